/*
 * Works out a State and posts it to state, which observers read on the main thread. checkAppState
 * first cancels any check still running. With no auth token it answers Ok at once. Otherwise it
 * asks isPremiumApp and, for a premium app only, the paywall; the lookup runs on the io scheduler
 * and the result or error is set on the main thread.
 */
package uk.co.valroro.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import uk.co.valroro.feature.configuration.domain.IsPremiumApp
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.auth.LoginDataVault
import javax.inject.Inject
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError

/**
 * Checks, each time the app comes back to the foreground, that a signed-in user of a premium app
 * still holds a plan; without one the app must show the paywall again.
 */
class AppStateViewModel @Inject constructor(
    private val getPaywall: GetPaywall,
    private val isPremiumApp: IsPremiumApp,
    private val loginDataVault: LoginDataVault,
) : ViewModel() {

    sealed interface State {
        /** Nothing to do: signed out, free app, or a plan is held. */
        object Ok : State

        /** A premium app without a purchased plan. */
        object PaywallRequired : State

        /**
         * Carries the failure from the premium or paywall lookup unchanged.
         */
        data class Error(val throwable: Throwable) : State
    }

    private val stateData = MutableLiveData<State>()
    val state: LiveData<State> = stateData
    /**
     * Starts as an already disposed handle, so the first dispose() in checkAppState or onCleared
     * has nothing to cancel.
     */
    private var disposable: Disposable = Disposables.disposed()

    fun checkAppState() {
        // Only the latest check may set the state; an earlier one still in flight is cancelled
        // here.
        disposable.dispose()
        // Signed-out users are sent to sign in by the session handling, not by this check.
        if (loginDataVault.getAuthToken() == null) {
            stateData.value = State.Ok
            return
        }
        disposable = isPremiumApp()
            .flatMap { premium ->
                if (premium) {
                    // Only the paywall's hasPurchasedPlan decides between Ok and PaywallRequired.
                    getPaywall.optionalIfBillingError().map { paywall -> if (paywall.hasPurchasedPlan()) State.Ok else State.PaywallRequired }
                } else {
                    // A non-premium app is Ok without asking for the paywall.
                    Single.just<State>(State.Ok)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { stateData.value = State.Error(it) },
                onSuccess = { stateData.value = it },
            )
    }

    override fun onCleared() {
        disposable.dispose()
    }
}
