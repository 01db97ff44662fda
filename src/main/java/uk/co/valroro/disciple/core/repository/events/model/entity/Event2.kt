/*
 * Models one event with its venue, time, images, buttons and RSVP data, and derives display values
 * from those fields: whether it lies ahead or behind, a name and a venue-and-location label.
 */
package uk.co.valroro.disciple.core.repository.events.model.entity

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.events.model.value.EventDirection2
import uk.co.valroro.disciple.core.service.events.dto.EventTypeDto
import uk.co.valroro.feature.image.ui.Image

data class Event2(
    override val id: String,
    val location: String,
    val title: String,
    val venue: String,
    val at: DateTime,
    val hasTime: Boolean = false,
    val description: String,
    val ticketUrl: String,
    val eventType: EventTypeDto = EventTypeDto.GIG,
    val images: List<Image> = emptyList(),
    val buttons: List<EventButton> = emptyList(),
    val rsvpable: Boolean = false,
    val rsvpGoingFriendsCount: Int = 0,
    val rsvpGoingUsersCount: Int = 0,
    val rsvpGoingFriends: List<Account> = emptyList(),
    val userRsvpState: EventRsvp? = null,
    val timeZone: ApiTimeZone? = null,
    val isOnline: Boolean = false,
) : WithEntityId {
    val eventDirection: EventDirection2
        get() = if (at.isAfterNow) {
            EventDirection2.FUTURE
        } else {
            EventDirection2.PAST
        }

    val name: String
        get() {
            // Whitespace-only titles count as missing here.
            return if (title.isBlank()) {
                venue
            } else {
                title
            }
        }

    val venueAndLocation: String
        get() {
            // Venue "Hall" with location "Leeds" gives "Hall\nLeeds", while an empty venue yields
            // the location alone, an empty string when both are empty.
            return when {
                venue.isEmpty() -> location
                location.isNotEmpty() -> "$venue\n$location"
                else -> venue
            }
        }
}
