/*
 * Describes a link button on an event, whose list of required subscription plans marks it as
 * premium.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

data class EventButton(
    override val id: String,
    val title: String,
    val url: String,
    val secret: Boolean = false,
    val requiredPlans: List<SubscriptionPlan> = emptyList()
) : WithEntityId {

    /**
     * Any required plan at all makes the button premium.
     */
    val premium: Boolean
        get() = requiredPlans.isNotEmpty()
}
