/*
 * Decides which startup screen to show and publishes that choice through state. load fetches the
 * user, and loadNext then refreshes startup info and app configuration, whose errors are logged
 * and dropped, before picking a State. If there is a user and the vault returns a token, the
 * result is an authenticated state: home, or the paywall in premium apps without a purchased plan.
 * Otherwise it is an unauthenticated state built from the app registration and any deep link in
 * the intent given to setIntent. Every subscription goes into one CompositeDisposable that is
 * cleared in onCleared.
 */
package uk.co.valroro.activity

import android.app.Application
import android.content.Intent
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkRequestType
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.startup.StartupRepository
import uk.co.valroro.disciple.core.service.config.dto.LegalDto
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.theme.widget.themeFromContext

class StartupViewModel(
    private val accountRepository: AccountRepository,
    private val appRepository: AppRepository,
    private val getPaywall: GetPaywall,
    private val startupRepository: StartupRepository,
    private val isPremiumApp: IsPremiumApp,
    private val loginDataVault: LoginDataVault,
    private val application: Application,
    private val localDataStorage: LocalDataStorage,
    private val pushNotificationDeepLink: PushNotificationDeepLink,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory
) : ViewModel() {

    companion object {
        /**
         * Minimum gap between OS deprecation warnings: 14 days, or 1,209,600,000 ms.
         */
        private val deprecationWarningInterval = TimeUnit.DAYS.toMillis(14)
    }

    /**
     * Stays null until setIntent is called. While it is null, no deep-link arguments are resolved
     * and forceLoginPassword is false.
     */
    private var intent: Intent? = null
    private val disposables = CompositeDisposable()
    private val stateLiveData = MutableLiveData<State>()
    /**
     * Kept as a lambda, so the SDK level is read again on each isOsDeprecated call.
     */
    private var currentSdkInt: () -> Int = { Build.VERSION.SDK_INT }

    val state: LiveData<State> = stateLiveData

    fun setIntent(intent: Intent) {
        this.intent = intent
    }

    fun load() {
        // If loadUser fails, startup still goes on, using the repository's latest user instance,
        // which may be null.
        accountRepository.loadUser()
            .subscribeBy(onError = {
                Timber.e(it, "Failed to loadUser()")
                loadNext(accountRepository.latestUserInstance())
            }, onSuccess = {
                loadNext(it)
            })
            .addTo(disposables)
    }

    fun loadNext(user: Account?) {
        val observable =
            loadStartupData()
                .andThen(loadStartupState())
                .let { loadStartupObservable ->
                    if (user != null) {
                        // The token is read on the io scheduler. If getAuthToken returns null, the
                        // Maybe completes empty and switchIfEmpty falls back to the
                        // unauthenticated flow. Startup data is loaded only once on either path,
                        // because the fallback is subscribed only when the Maybe is empty.
                        loadAuthToken()
                            .doOnSuccess { stateLiveData.postValue(State.Loading(application.getString(R.string.E5))) }
                            .flatMap<State> { loadStartupData().andThen(authenticatedUserState()).toMaybe() }
                            .switchIfEmpty(loadStartupObservable)
                    } else {
                        // Without a user, this loading message is posted at once, before anything
                        // is subscribed. With a user, a loading message is posted only after a
                        // token is found.
                        stateLiveData.postValue(State.Loading(application.getString(R.string.D5)))
                        loadStartupObservable
                    }
                }

        // Errors reaching this point come from the token read or from state computation, since
        // loadStartupData swallows its own. The posted Error carries a retry that runs load again
        // from the start.
        observable
            .subscribeBy(onError = {
                stateLiveData.postValue(State.Error(it) { load() })
                Timber.e(it, "Failed to refreshConfiguration()")
            }, onSuccess = {
                stateLiveData.postValue(it)
            })
            .addTo(disposables)

    }

    /**
     * Runs in order: startup info first, then configuration. Both complete normally even when they
     * fail.
     */
    private fun loadStartupData() =
        fetchStartup()
            .andThen(fetchAppConfiguration())

    /**
     * The result value is discarded, and any error is logged and turned into completion, so this
     * fetch never stops startup.
     */
    private fun fetchStartup() =
        startupRepository.getStartupInfo()
            .doOnError { Timber.e(it, "Failed to load app configuration") }
            .ignoreElement()
            .onErrorComplete()

    /**
     * Theme colors are overridden on success before completion, so this happens before any state
     * from the chain is posted.
     */
    private fun fetchAppConfiguration() =
        appRepository.loadConfiguration()
            .doOnSuccess { application.themeFromContext().overrideColors(it.colors) }
            .doOnError { Timber.e(it, "Failed to load app configuration") }
            .ignoreElement()
            .onErrorComplete()

    private fun loadAuthToken(): Maybe<AuthenticationToken> =
        Maybe.fromCallable<AuthenticationToken> { loginDataVault.getAuthToken() }.subscribeOn(Schedulers.io())

    /**
     * Non-premium apps always open home. Premium apps open home only when the paywall reports a
     * purchased plan, and open the paywall otherwise.
     */
    private fun authenticatedUserState(): Single<State.AuthenticatedUser> {
        return isPremiumApp()
            .flatMap { premiumApp ->
                if (premiumApp) {
                    optionalIfBillingError(getPaywall)
                        .map { paywall ->
                            if (paywall.hasPurchasedPlan()) {
                                State.AuthenticatedUser.OpenHome
                            } else {
                                State.AuthenticatedUser.OpenPaywall
                            }
                        }
                } else {
                    Single.just(State.AuthenticatedUser.OpenHome)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    private fun loadStartupState(): Single<State> {
        return Single
            .fromCallable { computeStartupState() }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A deep link of type LOGIN_PASSWORD sets forceLoginPassword. A non-blank onboarding video URL
     * selects OpenVideo. A null, empty or whitespace-only URL such as "  " selects OpenImage.
     */
    private fun computeStartupState(): State {
        val args = intent?.let(::resolveDeepLinkArguments)
        val isForceLoginPassword =
            args?.type == DeepLinkRequestType.LOGIN_PASSWORD

        val registration = appRepository.appRegistration()
        val onboardingVideoUrl = registration.getOnboardingVideoUrl()
        return if (!onboardingVideoUrl.isNullOrBlank()) {
            State.UnauthenticatedUser.OpenVideo(
                onboardingVideoUrl,
                registration.loginUsingMagicLinks(),
                isForceLoginPassword,
                registration.legal()
            )
        } else {
            State.UnauthenticatedUser.OpenImage(
                registration.loginUsingMagicLinks(),
                isForceLoginPassword,
                registration.legal()
            )
        }
    }

    /**
     * Arguments from a push notification take priority. The factory lookup with the R.string.J1
     * value runs only when the push lookup returns null.
     */
    fun resolveDeepLinkArguments(intent: Intent): DeepLinkArguments? = pushNotificationDeepLink.extractArguments(intent)
        ?: deepLinkArgumentsFactory.findDeepLinkArguments(intent, application.getString(R.string.J1))

    fun markOsDeprecationWarningShown() {
        localDataStorage.setOsDeprecationLastWarningTime()
    }

    /**
     * True only when more than 14 days have passed since the last recorded warning and the SDK is
     * below Q. For example, 15 days on SDK 28 gives true, and 10 days gives false.
     */
    fun isOsDeprecated(): Boolean {
        return System.currentTimeMillis() - localDataStorage.getOsDeprecationLastWarningTime() > deprecationWarningInterval
                && currentSdkInt() < Build.VERSION_CODES.Q
    }

    /**
     * Disposes every subscription made by load and loadNext, so no callback posts state after the
     * ViewModel is cleared.
     */
    override fun onCleared() = disposables.clear()

    sealed class State {
        sealed class AuthenticatedUser : State() {
            object OpenHome : AuthenticatedUser()
            object OpenPaywall : AuthenticatedUser()
        }

        // hasOnboardingVideo is derived from legalDto's onboarding URL. It does not depend on the
        // registration video URL that chooses between OpenVideo and OpenImage.
        sealed class UnauthenticatedUser : State() {
            abstract val useMagicLink: Boolean
            abstract val forceLoginPassword: Boolean
            abstract val legalDto: LegalDto?

            val hasOnboardingVideo: Boolean
                get() = !legalDto?.onboarding?.url.isNullOrEmpty()

            data class OpenImage(
                override val useMagicLink: Boolean,
                override val forceLoginPassword: Boolean,
                override val legalDto: LegalDto?
            ) : UnauthenticatedUser()

            data class OpenVideo(
                val videoUri: String,
                override val useMagicLink: Boolean,
                override val forceLoginPassword: Boolean,
                override val legalDto: LegalDto?
            ) : UnauthenticatedUser()
        }

        // retryAction is nullable. loadNext always sets it to load.
        data class Error(val throwable: Throwable, val retryAction: (() -> Unit)?) : State()
        // The message comes from string resource E5 once a token is found, or from D5 when there
        // is no user.
        data class Loading(val message: String) : State()
    }
}
