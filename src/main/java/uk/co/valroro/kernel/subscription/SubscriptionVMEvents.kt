/*
 * Events SubscriptionVM posts, where navigate defaults to doing nothing.
 */
package uk.co.valroro.kernel.subscription

sealed class SubscriptionVMEvents {
    data class SubscriptionDialog(val requiredSubscriptions: List<AccountSubscription>, val navigate: () -> Unit = {}) : SubscriptionVMEvents()
    object ConfirmEmailDialog : SubscriptionVMEvents()
}
