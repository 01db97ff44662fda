/*
 * Retrofit declaration of the v2 events HTTP API with RxJava return types: Single for reads, and
 * Completable for the RSVP update, which has no response body to parse.
 */
package uk.co.valroro.disciple.core.repository.events

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.disciple.core.service.events.dto.EventResponseDto
import uk.co.valroro.disciple.core.service.events.dto.EventRsvpRequestDto
import uk.co.valroro.disciple.core.service.events.dto.EventsDto
import uk.co.valroro.disciple.core.service.events.dto.EventsRsvpDto
import uk.co.valroro.disciple.core.service.events.dto.UserEventsRsvpDto

interface EventsServiceRetrofit {
    @GET("/api/v2/events")
    fun getEvents(@retrofit2.http.Query("direction") direction: String): Single<EventsDto>
    @GET("/api/v2/events/{event_id}")
    fun getEvent(@Path("event_id") eventId: String): Single<EventResponseDto>
    /**
     * Each id in the list becomes its own repeated event_ids[] query parameter, so RSVPs for
     * several events come back in one request.
     */
    @GET("/api/v2/events/rsvps")
    fun getEventRsvps(@retrofit2.http.Query("event_ids[]") eventIds: List<String>): Single<EventsRsvpDto>
    @GET("/api/v2/account/event_rsvps")
    fun getUserEventRsvps(@retrofit2.http.Query("event_ids[]") eventIds: List<String>): Single<UserEventsRsvpDto>
    /**
     * The event id fills the path segment, and the request DTO is serialized as the PUT body.
     */
    @PUT("/api/v2/events/{event_id}/rsvp")
    fun updateEventRsvp(@Path("event_id") eventId: String, @Body eventRsvpRequestDto: EventRsvpRequestDto): Completable
}
