/*
 * Fronts a Retrofit account API and keeps the signed-in Account cached both in memory and in a
 * local store. On construction it reads the stored account on the io scheduler into a replaying
 * subject, and getOrLoad serves that cached value or falls back to a network fetch. The calls that
 * fetch or update the user (loadUser, updateCustomUserValues, updateUser) attach the user's groups
 * from GroupsRepository, save the result to the store and push it to the subject, so later reads
 * see it. The login calls write the converted token into LoginDataVault, while the marketing,
 * badge and referral calls pass server data through with light mapping.
 */
package uk.co.valroro.disciple.core.repository.account

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import org.joda.time.DateTime
import retrofit2.Retrofit
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.value.BadgesResponse
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter
import uk.co.valroro.disciple.core.repository.account.dto.AccountInviteLinkDto
import uk.co.valroro.disciple.core.repository.account.dto.DigestEmailRequestDto
import uk.co.valroro.disciple.core.repository.account.dto.EmailParamDto
import uk.co.valroro.disciple.core.repository.account.dto.LoginParamDto
import uk.co.valroro.disciple.core.repository.account.dto.MagicLinkParamDto
import uk.co.valroro.disciple.core.repository.account.dto.PasswordResetParamDto
import uk.co.valroro.disciple.core.repository.account.dto.RegisterParamDto
import uk.co.valroro.disciple.core.repository.account.dto.UpdateAccountRequestDto
import uk.co.valroro.disciple.core.repository.account.model.entity.MailingItem
import uk.co.valroro.disciple.core.repository.account.model.entity.MarketingPreferences
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.authToken

@Singleton
class AccountRepository @Inject constructor(
        retrofit: Retrofit,
        private val groupsRepository: GroupsRepository,
        private val loginDataVault: LoginDataVault,
        private val accountStoreProxy: AccountStoreProxy,
        private val accountConverter: AccountConverter)
{
    private val accountService = retrofit.create<AccountServiceRetrofit>(AccountServiceRetrofit::class.java)
    /**
     * Holds the most recent Account, and its value stays null until the store read or a network
     * fetch emits. It is a var so that clear() can swap in an empty subject.
     */
    private var accountBehaviorSubject = BehaviorSubject.create<Account>()
    /**
     * Starts as an already-disposed placeholder so the field is non-null before load() assigns the
     * real subscription.
     */
    private var loadDisposable: Disposable = Disposables.disposed()

    init {
        // The read is asynchronous, so latestUserInstance() can still return null right after
        // construction until the store emits.
        load()
    }

    internal fun save(acc: Account) {
        accountStoreProxy.save(acc);
    }

    private fun load() {
        // A read error is only logged and leaves the subject empty, which sends getOrLoad to the
        // network.
        loadDisposable = accountStoreProxy.read()
                .subscribeOn(Schedulers.io())
                .subscribe({ acc ->  accountBehaviorSubject.onNext(acc)}
                , { e -> Timber.e(e, "Failed to load account")})
    }

    /**
     * Returns null when nothing has been loaded yet or after clear().
     */
    fun latestUserInstance(): Account? {
        return accountBehaviorSubject.value
    }

    fun getOrLoad(): Single<Account> {
        // defer moves the cache check to subscription time, so a Single built before the cache
        // filled still picks up the cached value.
        return Single.defer({
            val latest = latestUserInstance()
            if (latest != null) {
                return@defer Single.just(latest)
            }
            else {
                return@defer loadUser()
            }
        })
    }

    fun loadUser(): Single<Account> {
        // The account is converted with an empty group list first, and accessibleGroups is filled
        // in once the groups request finishes.
        return accountService.getAccount()
                .map { e ->  accountConverter.convertAccount(e.user, ArrayList()) }
                .flatMap { acc ->
                    groupsRepository.loadAccountGroups()
                            .doOnError { e -> Timber.e(e, "Failed to fetch user groups")}
                            .onErrorReturn { e -> listOf() }
                            .map { groups ->
                                acc.accessibleGroups = ArrayList(groups)
                                // Saving happens after the groups are attached, so the stored copy
                                // includes them. If the groups request fails, the error is
                                // swallowed and the account is stored with an empty list instead
                                // of failing the whole load.
                                save(acc)
                                acc
                            }
                }
                .doOnSuccess(accountBehaviorSubject::onNext)
    }

    fun getBadges(userId: String): Single<BadgesResponse> {
        return accountService.getBadges(userId)
    }

    fun loadCustomUserFields(): Single<ArrayList<CustomUserField>> {
        return accountService.customUserFields()
                .map { response -> ArrayList(response.customUserFields.map { e -> accountConverter.convertCustomUserField(e)})}
    }

    fun updateCustomUserValues(values: JsonObject): Single<Account> {
        // Unlike loadUser, a failure in either the account or the groups request fails this whole
        // Single.
        val account = Singles.zip(accountService.getAccount(), groupsRepository.loadAccountGroups(), { accountDto, groups ->
            val user = accountConverter.convertAccount(accountDto.user, ArrayList(groups))
            save(user)
            accountBehaviorSubject.onNext(user)
            user
        })

        // andThen subscribes the refetch only after the update completes, so the cached account
        // reflects the new values.
        return accountService.updateCustomUserValues(values).andThen(account)
    }

    /// magic link
    fun magicLinkLoginRequestCode(email: String): Single<String> {
        // Emits the same email back once the request completes, so the caller can show where the
        // code was sent.
        return accountService.magicLinks(EmailParamDto(email)).toSingle({ email })
    }

    fun magicLinkLogin(code: String): Single<AuthenticationToken> {
        // The token is written to the vault as a side effect on success only.
        return accountService.magicSessions(MagicLinkParamDto(code))
                .map { e -> accountConverter.convertAuthenticationToken(e.authenticationToken) }
                .doOnSuccess { t -> loginDataVault.authToken = t }
    }
    /// end magic link

    fun login(email: String, password: String): Single<AuthenticationToken> {
        // The token is stored inside map, on the io scheduler, before it reaches the subscriber.
        return accountService
                .login(LoginParamDto(email, password))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { e ->
                    val token = accountConverter.convertAuthenticationToken(e.authenticationToken)
                    loginDataVault.authToken = token
                    token
                }
    }

    fun register (email: String, password: String, latitude: Int, longitude: Int): Single<Account> {
        // Registering neither stores a token nor caches or saves the returned account.
        return accountService
                .register(RegisterParamDto(email, password, latitude, longitude))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .map { e -> accountConverter.convertAccount(e.user) }
    }

    fun clear() {
        // A BehaviorSubject cannot drop its value, so a fresh empty one replaces it and the next
        // getOrLoad goes to the network.
        accountBehaviorSubject = BehaviorSubject.create<Account>()
        accountStoreProxy.clear();
    }

    fun logout(registrationId: String): Completable {
        return accountService.logout(registrationId)
    }

    fun requestPasswordReset(email: String): Completable {
        return accountService.requestPasswordReset(PasswordResetParamDto(email))
    }

    fun changeDisplayEmail(email: String): Single<Boolean> {
        // Emits whether the server requires the new email address to be confirmed.
        return accountService.changeDisplayEmail(EmailParamDto(email)).map { e -> e.email.requiresConfirmation }
    }

    fun completeOnboarding(): Completable {
        return accountService.completeOnboarding("")
    }

    fun updateUser (
            dob: DateTime?,
            gender: String?,
            name: String?,
            username: String?,
            avatar: String?,
            tos: Boolean
    ): Single<Account> {
        // Like updateCustomUserValues, the result is combined with a fresh group list, then saved
        // and cached. A failure in either request fails the call.
        val item = accountService.updateUserAccount(UpdateAccountRequestDto(dob, gender, name, username, avatar, tos))
        return Singles.zip(item, groupsRepository.loadAccountGroups(), { accountDto, groups ->
            val result = accountConverter.convertAccount(accountDto.user, ArrayList(groups))
            save(result)
            accountBehaviorSubject.onNext(result)
            result
        })
    }

    /// marketing
    fun getDigestEmailStatus(): Single<MarketingPreferences> {
        // The response is reduced to its marketingPreferences part.
        val result = accountService.getDigestEmailStatus().map({
            e -> e.marketingPreferences
        })

        return result
    }

    fun getMailingList(): Single<List<MailingItem>> {
        // The converter turns the raw mailing response into the list of items.
        return accountService.getMailingList()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map { accountConverter.convertMailingResponse(it) }

    }

    fun setDigestEmailStatus(
            globalOptInAsked: Boolean?,
            globalOptInAskedModal: Boolean?,
            globalOptOut: Boolean?,
            globalOptIn: Boolean?,
            digestEmail: Boolean?
    ): Single<MarketingPreferences>{
        // The nullable flags are packed into a DTO, which is sent as a map. The reply is reduced
        // to the updated preferences.
        return accountService.setDigestEmailStatus(
                DigestEmailRequestDto(
                        globalOptInAsked,
                        globalOptInAskedModal,
                        globalOptOut,
                        globalOptIn,
                        digestEmail)
                .toHashMap())
                .map { e -> e.marketingPreferences }
    }

    fun registerMailingList(ids: List<String>): Single<List<String>> {
        val todoList: MutableList<Completable> = mutableListOf()
        // One request per id. For example, ["a", "b"] gives two Completables.
        ids.forEach { id -> todoList.add(accountService.registerMailingList(id, "")) }

        // merge subscribes to all requests together, and the ids are emitted only after every
        // request completes. An empty list completes at once with an empty result, while any
        // single failure fails the whole Single even if other ids already succeeded.
        return Completable.merge(todoList)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .toSingle { ids }
    }
    /// end marketing

    /// referral
    fun referralInviteLink(): Single<AccountInviteLinkDto> {
        // Returns the DTO unconverted.
        return accountService.referralInviteLink()
    }
    /// end referral
}
