/*
 * Lets a paywall screen restore subscriptions and report the outcome in snackbars. startRestore
 * shows a progress snackbar and asks the view model to restore. The view model queries
 * subscription purchases with a billing client it creates for that call and closes the client when
 * the call ends. An empty purchase list becomes a NoPurchases error; otherwise
 * RestoreOwnedSubscriptions runs. The result is posted as an OnRestore to LiveData, which the
 * observer, registered on ON_CREATE, turns into a snackbar before calling the result's onConsumed
 * callback.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.android.billingclient.api.QueryPurchasesParams
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions
import uk.co.valroro.lib.billingclient.BillingClientRx
import uk.co.valroro.ui.Snackbars

internal class RestoreSubscriptionsAction(
    activity: ComponentActivity,
    private val viewModel: ViewModel,
) : LifecycleEventObserver {

    private val snackbars = Snackbars(activity)
    /**
     * Only one snackbar is kept, and each new message dismisses the current one first.
     */
    private var currentSnackbar: Snackbar? = null

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) =
        when (event) {
            // The LiveData observer is registered once per lifecycle, on ON_CREATE, and is bound
            // to source, so LiveData removes it when that lifecycle is destroyed.
            Lifecycle.Event.ON_CREATE -> viewModel.restoreResult.observe(source, Observer { restore ->
                restore?.throwable?.let {
                    // An empty purchase list gets a fixed message, and any other error is turned
                    // into text by the view model's mapper.
                    when (it) {
                        is NoPurchases -> {
                            currentSnackbar?.dismiss()
                            currentSnackbar = snackbars.showResourceWithOk(R.string.restore_no_active_subscriptions)
                        }

                        else -> {
                            val message = viewModel.mapErrorMessage(it)
                            currentSnackbar?.dismiss()
                            currentSnackbar = snackbars.showSnackbarNow(message)
                        }
                    }
                }
                restore?.done?.let {
                    currentSnackbar?.dismiss()
                    currentSnackbar = snackbars.showResourceWithOk(R.string.restore_success)
                }
                // This posts an all-null OnRestore, so a later observer gets nothing to show and
                // the same result is not reported twice.
                restore?.onConsumed?.invoke()
            })
            else -> Unit
        }

    fun startRestore() { // is it the responsibility of the view to display feedback to the user?
        currentSnackbar?.dismiss()
        currentSnackbar = snackbars.showResourceWithOk(R.string.restore_doing)
        viewModel.restore()
    }

    /**
     * Raised inside the restore chain when the purchase query returns no subscriptions.
     */
    internal class NoPurchases : IllegalStateException()

    @HiltViewModel
    internal class ViewModel @Inject constructor(
        private val restoreOwnedSubscriptions: RestoreOwnedSubscriptions,
        private val billingClientFactory: BillingClientRx.Factory,
        private val paywallErrorMapper: PaywallErrorMapper,
    ) : androidx.lifecycle.ViewModel() {

        val restoreResult = MutableLiveData<OnRestore>()
        /**
         * Starts out disposed, so onCleared works even if restore was never called.
         */
        private var disposable = Disposables.disposed()

        override fun onCleared() = disposable.dispose()

        fun mapErrorMessage(throwable: Throwable) = paywallErrorMapper.toErrorMessage(throwable)

        fun restore() {
            // A new client is made for each restore and closed when the chain completes, fails or
            // is disposed.
            val billingClient = billingClientFactory.create()
            // "subs" is the Play Billing product type for subscriptions.
            val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
            disposable = billingClient.queryPurchases(params)
                .flatMapCompletable { purchases ->
                    if (purchases.isEmpty()) Completable.error(NoPurchases())
                    else restoreOwnedSubscriptions.invoke()
                }
                .doOnDispose { billingClient.close() }
                .doOnComplete { billingClient.close() }
                .doOnError { billingClient.close() }
                .subscribeBy(
                    onError = {
                        restoreResult.postValue(OnRestore(throwable = it) {
                            // postValue is used because the Rx callbacks are not guaranteed to run
                            // on the main thread.
                            restoreResult.postValue(OnRestore())
                        })
                    },
                    onComplete = {
                        restoreResult.postValue(OnRestore(done = true) {
                            restoreResult.postValue(OnRestore())
                        }
                        )
                    }
                )
        }

        /**
         * done is true on success, throwable is set on failure, and both are null for the cleared
         * state, which the observer ignores.
         */
        data class OnRestore(
            val done: Boolean? = null,
            val throwable: Throwable? = null,
            val onConsumed: (() -> Unit)? = null,
        )
    }
}
