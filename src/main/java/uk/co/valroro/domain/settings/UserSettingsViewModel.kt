/*
 * Drives a user settings screen through three LiveData streams: flags built from the app's
 * registration, features and legal config; the signed-in account; and the subscription rows. On
 * creation it publishes flags from config it already holds, then reloads the config and the user
 * at the same time. A reload that shows a paid app goes on to fetch the paywall and derive the
 * subscription rows, and onPurchaseSuccess repeats that step. ManageSubscriptionUrl turns an
 * Android purchase that has a manage URL into bold, coloured link text.
 */
package uk.co.valroro.domain.settings

import android.app.Application
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import androidx.core.text.bold
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.feature.theme.ThemeColor

class UserSettingsViewModel(
    private val application: Application,
    private val accountRepository: AccountRepository,
    private val appRepository: AppRepository,
    private val getPaywall: GetPaywall,
    private val manageSubscriptionUrl: ManageSubscriptionUrl,
) : ViewModel() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Result carries either a value or an error, so the screen can show a failure in place of the
     * rows.
     */
    private val subscriptionStateData: MutableLiveData<Result<SubscriptionState>> = MutableLiveData()
    val subscriptionState: LiveData<Result<SubscriptionState>> = subscriptionStateData

    private val viewStateData: MutableLiveData<Result<ViewState>> = MutableLiveData()
    val viewState: LiveData<Result<ViewState>> = viewStateData

    private val userData = MutableLiveData<Result<Account>>()
    val user: LiveData<Result<Account>> = userData

    init {
        // Publishing flags from config already held lets the screen draw before the network
        // reload. Without remote config, nothing is published until loadState succeeds.
        if (appRepository.hasRemoteConfiguration()) {
            (viewState as MutableLiveData).value = Result.success(buildViewState())
        }

        // Runs even when cached flags were just published, so the screen catches up with the
        // server.
        loadState()
    }

    override fun onCleared() {
        disposables.clear()
    }

    private fun loadState() {
        refreshConfiguration()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { state ->
                    if (state.supportsSubscription) {
                        // The paywall is fetched only for apps that are not free, and the fetch
                        // runs before the new flags are published.
                        loadSubscriptionState()
                    }
                    val oldState = viewStateData.value?.getOrNull()
                    if (oldState != state) {
                        viewStateData.value = Result.success(state)
                    }
                },
                onError = {
                    viewStateData.value = Result.failure(it)
                    Timber.e(it, "loadUser()")
                }
            )
            .addTo(disposables)

        // Runs alongside the config reload and does not depend on it. A user failure leaves
        // viewState untouched.
        accountRepository.loadUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onSuccess = { user ->
                    userData.value = Result.success(user)
                },
                onError = {
                    userData.value = Result.failure(it)
                    Timber.e(it, "loadUser()")
                }
            )
            .addTo(disposables)
    }

    private fun refreshConfiguration(): Single<ViewState> {
        // The loaded value is discarded. The state is rebuilt by reading appRepository again after
        // the load completes.
        return appRepository.loadConfiguration()
            .map { buildViewState() }
    }

    private fun buildViewState(): ViewState {
        val registration = appRepository.appRegistration()
        val features = appRepository.appFeatures()
        val legal = registration.legal()
        // Each legal flag is true only when legal and its url exist and the url is not blank. A
        // null legal, a null url, "" or "   " all give false.
        return ViewState(
            usesMagicLink = registration.loginUsingMagicLinks(),
            supportsSubscription = !registration.freeApplication(),
            supportsEmailNotification = features.isEmailNotificationEnabled(),
            supportsTermsAndConditions = !legal?.termsConditions?.url.isNullOrBlank(),
            supportsPrivacyPolicy = !legal?.privacyPolicy?.url.isNullOrBlank(),
        )
    }

    /**
     * A purchase made from the paywall changes the user's plans, so the subscription rows are
     * loaded again to show the new plan and its manage link.
     */
    fun onPurchaseSuccess() {
        loadSubscriptionState()
    }

    private fun loadSubscriptionState() {
        optionalIfBillingError(getPaywall)
            .map { paywall -> buildSubscriptionState(paywall) }
            .subscribeBy(
                onSuccess = {
                    subscriptionStateData.value = Result.success(it)
                },
                onError = {
                    subscriptionStateData.value = Result.failure(it)
                    Timber.e(it, "loadSubscriptionState()")
                }
            )
            .addTo(disposables)
    }

    private fun buildSubscriptionState(paywall: Paywall): SubscriptionState {
        // For example, plans [A purchased elsewhere, B purchased on Android] give B; [A purchased
        // elsewhere] gives A; no purchased plans give null.
        val purchasedPlans = paywall.plans.filter { it.isPurchased }
        // Prefer a plan bought on Android, otherwise any purchased plan
        val onAndroid = purchasedPlans.find { it.purchaseState is PurchasedOnAndroid }
            ?: purchasedPlans.firstOrNull()

        // The title is one of two strings, chosen by whether any purchased plan was found.
        val title = application.getString(if (onAndroid == null) R.string.h1 else R.string.v4)
        val summary: CharSequence? = if (onAndroid != null) {
            // When the fallback plan was not bought on Android, buildLinkText returns null. The
            // summary is then null while isSubscribed is true.
            manageSubscriptionUrl.buildLinkText(purchasedPlan = onAndroid)
        } else null

        return SubscriptionState(
            isSubscribed = onAndroid != null,
            title = title,
            summary = summary,
        )
    }

    class ManageSubscriptionUrl(
        private val application: Application
    ) {
        fun buildLinkText(purchasedPlan: Paywall.Plan): CharSequence? {
            // The link is built only for an Android purchase with a non-blank manage URL. Every
            // other case returns null.
            if (purchasedPlan.purchaseState !is PurchasedOnAndroid) return null
            val manageUrl = purchasedPlan.manageSubscriptionUrl
            if (manageUrl.isNullOrBlank()) return null

            val foregroundColor = ThemeColor.POST_TEXT.colorInt(application)
            return SpannableStringBuilder().apply {
                // Taking length while the builder is still empty records 0 as the start for both
                // spans.
                val foreground = ForegroundColorSpan(foregroundColor).run {
                    length to this
                }
                val urlSpan = URLSpan(manageUrl).run {
                    length to this
                }

                // The bold label is the only text appended, so it alone sets the final length.
                bold {
                    append(application.getString(R.string.l2))
                }

                // With a label of n characters, the link covers [0, n). INCLUSIVE_EXCLUSIVE means
                // text later inserted at the start joins the span, but text appended at the end
                // does not.
                setSpan(urlSpan.second, urlSpan.first, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // The colour covers the same range as the link, so the whole label is drawn in the
                // theme's post-text colour.
                setSpan(foreground.second, foreground.first, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * summary holds the manage link and is null when no link could be built.
     */
    data class SubscriptionState(
        val isSubscribed: Boolean,
        val title: CharSequence?,
        val summary: CharSequence?,
    )

    data class ViewState(
        val usesMagicLink: Boolean,
        val supportsSubscription: Boolean,
        val supportsEmailNotification: Boolean,
        val supportsTermsAndConditions: Boolean,
        val supportsPrivacyPolicy: Boolean,
    )
}
