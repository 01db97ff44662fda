/*
 * Sends each render to either the single-tier or the multi-tier container and merges the events of
 * both into one stream.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.lifecycle.MediatorLiveData

class StatePaywallContainer(
    private val singleTier: PaywallContainer,
    private val multiTier: PaywallContainer
) : PaywallContainer {
    /**
     * Starts as singleTier, so the first multi-tier entity dismisses singleTier before rendering
     * multiTier.
     */
    private var current: PaywallContainer = singleTier
    /**
     * Any event from either child is re-emitted unchanged.
     */
    override val events = MediatorLiveData<PaywallContainer.Event>().apply {
        addSource(singleTier.events) {
            setValue(it)
        }
        addSource(multiTier.events) {
            setValue(it)
        }
    }

    override fun render(paywallEntity: PaywallUIEntity) {
        val last = current
        val next = if (paywallEntity.isSingleTier) singleTier else multiTier
        // Example: with current singleTier and isSingleTier false, this calls singleTier.dismiss,
        // then multiTier.render, and then records multiTier as current.
        if (last == next) {
            last.render(paywallEntity)
        } else {
            last.dismiss()
            next.render(paywallEntity)
            current = next
        }
    }

    override fun dismiss() {
        current.dismiss()
    }
}
