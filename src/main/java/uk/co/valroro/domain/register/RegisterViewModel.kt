/*
 * Backs a sign-in and registration screen: repository calls run as Rx streams, every subscription
 * goes into one CompositeDisposable, and results are posted to LiveData fields the screen
 * observes. A successful register starts login with the same credentials, and a successful email
 * or magic-link login starts refreshUserSession. That restores owned subscriptions, loads the
 * user, checks premium status and posts whether a paywall should be shown. Configuration is
 * fetched once when the view model is built, and onCleared disposes whatever is still pending.
 */
package uk.co.valroro.domain.register

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.sentry.Sentry
import java.lang.ref.WeakReference
import retrofit2.HttpException
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.account.model.value.RegisterError
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.feature.paywall.domain.clearCache
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.feature.policy.data.ReportLegalDocuments
import uk.co.valroro.lib.billingclient.RxBillingErrorExt.onBillingErrorComplete

class RegisterViewModel(
    private val accountRepository: AccountRepository,
    private val appRepository: AppRepository,
    private val getPaywall: GetPaywall,
    private val isPremiumApp: IsPremiumApp,
    private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
    private val reportLegalDocuments: ReportLegalDocuments,
    getConfiguration: GetConfiguration
) : ViewModel() {

    /**
     * Every subscription below is added here so onCleared can dispose all of them in one call.
     */
    private val disposables = CompositeDisposable()

    val configuration = MutableLiveData<Configuration>()
    val sessionUser = MutableLiveData<Account>()
    val registerError = MutableLiveData<RegisterError>()
    val loginError = MutableLiveData<Throwable>()
    val userAuthenticated = MutableLiveData<OnUserAuthenticated>()
    val premiumState = MutableLiveData<OnUserAuthenticated>()
    val legalError = MutableLiveData<Throwable>()
    val basicError = MutableLiveData<BasicError>()
    val toastMessage = MutableLiveData<Int>()

    init {
        // take(1) with firstOrError keeps only the first configuration; if the stream ends empty
        // or fails, the error is only logged and configuration stays unset.
        disposables += getConfiguration()
            .take(1L)
            .firstOrError()
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { configuration.postValue(it) }
            )
    }

    /**
     * Falls back to 0 when the registration has no legal data or no privacy policy; read fresh on
     * each access, including inside register.
     */
    val privacyPolicyVersion: Int get() =
        appRepository.appRegistration().legal()?.privacyPolicy?.version ?: 0

    val termsConditionsVersion: Int get() =
        appRepository.appRegistration().legal()?.termsConditions?.version ?: 0

    private fun logError(source: String, e: Throwable) {
        // Produces a tag such as the class's canonical name followed by "#register()", so reports
        // show which call failed.
        val message = "${RegisterViewModel::class.java.canonicalName}#$source"
        Timber.e(e, message)
        Sentry.captureException(e)
    }

    /**
     * Success posts nothing here; refreshUserSession later posts the outcome to userAuthenticated
     * or loginError.
     */
    fun login(email: String, password: String) {
        disposables += accountRepository
            .login(
                email = email,
                password = password
            )
            .subscribeBy(
                onError = { loginError.postValue(it) },
                onSuccess = { refreshUserSession() }
            )
    }

    fun loginMagicLink(code: String) {
        disposables += accountRepository
            .magicLinkLogin(code)
            .subscribeBy(
                onError = { loginError.postValue(it) },
                onSuccess = { refreshUserSession() }
            )
    }

    fun refreshUserSession() {
        // The chain reaches the view model only through this weak reference; if it is gone, the
        // premium check falls back to OnUserAuthenticated(false) and nothing is posted.
        val selfWeakRef = WeakReference(this)
        val refreshObservable = restoreOwnedSubscriptions().onBillingErrorComplete()
        val loadUserObservable = accountRepository.loadUser()

        // andThen starts loadUser only after the restore completes; flatMap then discards the
        // loaded value and replaces it with the premium check result.
        disposables += refreshObservable
            .andThen(loadUserObservable)
            .flatMap { selfWeakRef.get()?.checkIfAppPremium() ?: Single.just(OnUserAuthenticated(false)) }
            .doOnDispose { selfWeakRef.clear() }
            .subscribeBy(
                onError = {
                    selfWeakRef.get()?.loginError?.postValue(it)
                    selfWeakRef.clear()
                },
                onSuccess = {
                    selfWeakRef.get()?.userAuthenticated?.postValue(it)
                    selfWeakRef.clear()
                }
            )
    }

    /**
     * The legal versions are read when register is called, so a missing policy sends 0.
     */
    fun register(email: String, password: String) {
        disposables += accountRepository
            .register(
                email = email,
                password = password,
                privacyPolicyVersion,
                termsConditionsVersion
            ).subscribeBy(
                onError = {
                    when (it) {
                        is HttpException -> {
                            // HTTP failures reach the screen as registerError; any other error is
                            // logged, reported to Sentry and shown as basicError.
                            registerError.postValue(RegisterError.of(it))
                        }
                        else -> {
                            logError("register()", it)
                            basicError.postValue(BasicError(it))
                        }
                    }
                },
                onSuccess = {
                    login(email, password)
                }
            )
    }

    /**
     * Success needs no UI update; failures are only logged and reported, never posted to
     * legalError.
     */
    fun sendLegalDocuments() {
        disposables += reportLegalDocuments
            .report()
            .subscribe(
                // Nothing to do on success
                { },
                { logError("sendLegalDocuments()", it) }
            )
    }

    override fun onCleared() {
        // clear disposes pending streams but leaves the composite usable, unlike dispose.
        disposables.clear()
    }

    /**
     * showPaywall is true only when the app is premium and the freshly fetched paywall reports no
     * purchased plan; a non-premium app gives false.
     */
    private fun checkIfAppPremium(): Single<OnUserAuthenticated> {
        val selfWeakRef = WeakReference(this)
        return isPremiumApp()
            .flatMap {
                if (it) {
                    // If the view model has been collected by now, the elvis fallback yields false
                    // instead of fetching the paywall.
                    selfWeakRef.get()?.getPaywall?.clearCache()
                        ?.optionalIfBillingError()
                        ?.map { paywall -> OnUserAuthenticated(!paywall.hasPurchasedPlan()) }
                        ?: Single.just(OnUserAuthenticated(false))
                } else {
                    Single.just(OnUserAuthenticated(false))
                }
            }
            .doOnDispose { selfWeakRef.clear() }
    }

    /**
     * Posted to userAuthenticated; showPaywall tells the screen whether to open the paywall after
     * authentication.
     */
    data class OnUserAuthenticated(val showPaywall: Boolean)
}
