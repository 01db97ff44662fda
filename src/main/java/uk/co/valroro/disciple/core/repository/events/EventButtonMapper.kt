/*
 * Converts an event button DTO into an EventButton entity, filling absent fields with defaults and
 * asking GetRequiredSubscription which plans the given paywall requires for that button.
 */
package uk.co.valroro.disciple.core.repository.events

import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.events.model.entity.EventButton
import uk.co.valroro.disciple.core.service.events.dto.EventButtonDto
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

class EventButtonMapper @Inject constructor(
    private val getRequiredSubscription: GetRequiredSubscription
) {
    /**
     * Returns null when the DTO has no id; title and url default to empty strings and secret to
     * false.
     */
    fun map(dto: EventButtonDto, paywall: Paywall): EventButton? {
        return with(dto) {
            EventButton(
                id?.toString() ?: return null,
                title ?: "",
                url ?: "",
                secret ?: false,
                getRequiredSubscription.resolveRequiredPlans(paywall, this)
            )
        }
    }
}
