/*
 * Holds the delete-account screen's content: optional subscription and content-deletion texts,
 * plus whether the CTA section shows; the defaults give an empty page.
 */
package uk.co.valroro.feature.settings.account.ui

data class DeleteAccountPage(
    val subscriptionInstructions: SubscriptionInstructions? = null,
    val deleteContentInstructions: DeleteContentInstructions? = null,
    val showCtaSection: Boolean = false
) {
    data class SubscriptionInstructions(
        val header: CharSequence,
        val footer: CharSequence,
        val cancelCta: CharSequence?
    )

    data class DeleteContentInstructions(
        val deleteAll: CharSequence,
        val anonymise: CharSequence
    )
}
