/*
 * Loads the delete-account page and runs account deletion, exposing both outcomes as LiveData of
 * Result. loadPage maps the paywall through DeleteAccountPageFactory into pageState, and
 * deleteAccount posts a single-use event on result so that it is handled only once. Every
 * subscription joins one CompositeDisposable, which is cleared when the view model is.
 */
package uk.co.valroro.feature.settings.account.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.feature.settings.account.domain.DeleteAccount
import uk.co.valroro.feature.settings.account.domain.DeleteAccountResult
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

class DeleteAccountViewModel(
    private val deleteAccountPageFactory: DeleteAccountPageFactory,
    private val getPaywall: GetPaywall,
    private val deleteAccountAction: DeleteAccount
) : ViewModel() {
    private val disposables = CompositeDisposable()

    private val mutablePageState = MutableLiveData<Result<DeleteAccountPage>>()
    val pageState: LiveData<Result<DeleteAccountPage>> = mutablePageState

    private val mutableDeleteResult = MutableLiveData<SingleUseEvent<Result<DeleteAccountResult>>>()
    val result: LiveData<SingleUseEvent<Result<DeleteAccountResult>>> = mutableDeleteResult

    /**
     * clear() disposes of running subscriptions, so no outcome is delivered after the view model
     * is gone, and the container stays reusable.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Each call starts a new deletion request; repeated calls run side by side, and each posts its
     * own event.
     */
    fun deleteAccount(anonymise: Boolean) {
        deleteAccountAction(anonymise)
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to delete account")
                    mutableDeleteResult.postEvent(Result.failure(it))
                },
                onSuccess = { mutableDeleteResult.postEvent(Result.success(it)) }
            )
            .addTo(disposables)
    }

    /**
     * Assigning value directly requires the emission to arrive on the main thread; an exception
     * from the page factory inside map also ends up as Result.failure.
     */
    fun loadPage() {
        getPaywall.optionalIfBillingError()
            .map { deleteAccountPageFactory.createPage(it) }
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to load paywall data")
                    mutablePageState.value = Result.failure(it)
                },
                onSuccess = {
                    mutablePageState.value = Result.success(it)
                }
            )
            .addTo(disposables)
    }

    companion object {
        /**
         * create ignores modelClass and returns whatever the provider yields; because the cast is
         * unchecked, a mismatched type is not caught here.
         */
        fun factory(viewModelProvider: Provider<out ViewModel>) = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
    }
}
