/*
 * Turns event DTOs into Event2 entities and turns an EventRsvp back into a request DTO. Mapping
 * hands images to ImageMapper, buttons to EventButtonMapper with the same paywall, and the time
 * zone to TimeZoneDto.Mapper, with defaults for absent fields.
 */
package uk.co.valroro.disciple.core.repository.events

import javax.inject.Inject
import org.joda.time.DateTime
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.disciple.core.service.events.dto.EventDto
import uk.co.valroro.disciple.core.service.events.dto.EventRsvpRequestDto
import uk.co.valroro.disciple.core.service.events.dto.EventTypeDto
import uk.co.valroro.disciple.core.service.events.dto.RsvpValue
import uk.co.valroro.disciple.core.service.events.dto.TimeZoneDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.domain.Paywall

class EventMapper @Inject constructor(
    private val imageMapper: ImageMapper,
    private val eventButtonMapper: EventButtonMapper,
    private val timeZoneMapper: TimeZoneDto.Mapper
) {
    /**
     * A null input or a parse failure, which is logged via Timber, yields the current time, so a
     * bad date never aborts mapping.
     */
    private fun parseDateOrNow(string: String?) = try {
        string?.let { DateTime.parse(it) } ?: DateTime.now()
    } catch (ex: IllegalStateException) {
        Timber.e(ex, "Failed to deserialize the string")
        DateTime.now()
    } catch (ex: IllegalArgumentException) {
        Timber.e(ex, "Failed to deserialize the string")
        DateTime.now()
    }
    /**
     * Relies on RsvpValue having a constant with the same name as each EventRsvp constant;
     * otherwise valueOf throws IllegalArgumentException.
     */
    fun convertEventRsvpToEventRsvpRequestDto(eventRsvp: EventRsvp): EventRsvpRequestDto {
        return EventRsvpRequestDto(RsvpValue.valueOf(eventRsvp.name))
    }
    /**
     * Returns null for a missing id. Null image and button entries are dropped, buttons whose own
     * mapping returns null are skipped, and eventType falls back to OTHER.
     */
    fun map(dto: EventDto, paywall: Paywall): Event2? {
        return with(dto) {
            Event2(
                id ?: return null,
                location ?: "",
                title ?: "",
                venue ?: "",
                parseDateOrNow(at),
                hasTime ?: false,
                description ?: "",
                ticketUrl ?: "",
                eventType ?: EventTypeDto.OTHER,
                 (images ?: emptyList())
                    .filterNotNull().map { imageMapper.toImage(it) },
                (buttons ?: emptyList()).filterNotNull().mapNotNull { eventButtonMapper.map(it, paywall) },
                rsvpable ?: false,
                         timeZone = timeZoneMapper.map(atTimeZone),
                isOnline = isOnline ?: false
            )
        }
    }
}
