/*
 * Exposes subscription events as read-only LiveData while callers post into the private stream. It
 * also checks email confirmation through the injected CheckConfirmedEmail.
 */
package uk.co.valroro.kernel.subscription

import androidx.lifecycle.LiveData
import uk.co.valroro.feature.account.data.CheckConfirmedEmail
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

class SubscriptionVM(
    private val checkConfirmedEmail: CheckConfirmedEmail
) {
    private val events = SingleLiveData<SubscriptionVMEvents>()
    val liveEvents: LiveData<SubscriptionVMEvents> = events

    /**
     * Posting goes through postValue, so the event reaches observers asynchronously on the main
     * thread.
     */
    fun postEvent(event: SubscriptionVMEvents) = events.postValue(event)

    fun showConfirmEmailDialog() = events.postValue(SubscriptionVMEvents.ConfirmEmailDialog)
    fun isEmailConfirmed() = checkConfirmedEmail.isConfirmed()
}
