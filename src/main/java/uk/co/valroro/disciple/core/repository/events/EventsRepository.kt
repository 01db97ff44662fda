/*
 * Loads events from a Retrofit service, maps them into domain events using the paywall value, and
 * fills in RSVP details. Each read path first resolves the paywall through
 * getPaywall.optionalIfBillingError(), then runs its network calls on the io scheduler and
 * combines them with Single.zip. The list path puts future and past events under section headers
 * and keeps future rsvpable events as rsvpable. It then fetches RSVP data for those events in
 * chunks. updateRsvp sends the change and then reloads the event through getEvent, so callers
 * receive the event as the server returns it after the update.
 */
package uk.co.valroro.disciple.core.repository.events

import dagger.Reusable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.disciple.core.repository.events.model.value.EventDirection2
import uk.co.valroro.disciple.core.service.events.dto.EventRsvpDto
import uk.co.valroro.disciple.core.service.events.dto.UserEventRsvpDto
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError

@Reusable
class EventsRepository @Inject constructor(
    retrofit: Retrofit,
    private val eventMapper: EventMapper,
    private val accountConverter: AccountConverter,
    private val getPaywall: GetPaywall,
) {

    /**
     * Created once per repository from the injected Retrofit and shared by every request below.
     */
    private val eventsService: EventsServiceRetrofit = retrofit.create(EventsServiceRetrofit::class.java)

    fun getEvent(eventId: String): Single<Event2> {
        return getPaywall
            .optionalIfBillingError()
            .flatMap { paywall ->
                eventsService.getEvent(eventId)
                    .subscribeOn(Schedulers.io())
                    .flatMap { eventDto ->
                        Maybe.fromCallable {
                            // A missing event or a null mapping leaves this Maybe empty, so
                            // flatMapSingle emits a NoSuchElementException error instead of an
                            // event.
                            eventDto.event?.let { eventMapper.map(it, paywall) }
                        }
                            .flatMapSingle {
                                mergeRsvpSingleEvent(listOf(it.id), it)
                            }
                    }
            }
    }

    fun loadEvents(): Single<List<EventListEntry>> {
        return getPaywall
            .optionalIfBillingError()
            .flatMap { paywall ->
                val futureEvents = eventsService.getEvents("FUTURE".lowercase(Locale.getDefault()))
                    .subscribeOn(Schedulers.io())
                val pastEvents = eventsService.getEvents("PAST".lowercase(Locale.getDefault()))
                    .subscribeOn(Schedulers.io())

                Single.zip(futureEvents, pastEvents) { futureEventsDto, pastEventsDto ->

                    val futureEventsList = futureEventsDto.events?.mapNotNull {
                        // Events that the mapper turns into null are dropped rather than shown.
                        eventMapper.map(it, paywall)?.let(EventListEntry::EventEntry)
                    } ?: emptyList()

                    val pastEventsList = pastEventsDto.events?.mapNotNull {
                        eventMapper.map(it, paywall)?.let(EventListEntry::EventEntry)
                    } ?: emptyList()

                    // A header is added only for a section that has events. For example, 2 future
                    // events and 0 past events give [UpcomingHeader, E1, E2].
                    val eventsList = mutableListOf<EventListEntry>()
                    if (futureEventsList.isNotEmpty()) {
                        eventsList.add(EventListEntry.UpcomingHeader)
                        eventsList.addAll(futureEventsList)
                    }
                    if (pastEventsList.isNotEmpty()) {
                        eventsList.add(EventListEntry.PastHeader)
                        eventsList.addAll(pastEventsList)
                    }
                    eventsList
                }
            }
            .flatMap { eventList ->
                val ids = eventList.mapNotNull {
                    if (it is EventListEntry.EventEntry) {
                        if (it.event.eventDirection == EventDirection2.FUTURE && it.event.rsvpable) {
                            it.id
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                // Past events lose rsvpable here, so the list shows only future events as open for
                // RSVP; ids.contains scans the whole id list for each entry.
                val updatedEventList = eventList.map { entry ->
                    if (entry is EventListEntry.EventEntry && !ids.contains(entry.id)) {
                        entry.copy(event = entry.event.copy(rsvpable = false))
                    } else {
                        entry
                    }
                }

                // With no ids there is nothing to look up, so the network calls and the zip over
                // an empty chunk list are skipped.
                if (ids.isEmpty()) {
                    Single.just(updatedEventList)
                } else {
                    mergeRsvpEvents(updatedEventList, ids)
                }
            }
    }

    /**
     * andThen starts getEvent only after the update completes, so the update is written before the
     * event is read back.
     */
    fun updateRsvp(
        eventId: String,
        eventRsvp: EventRsvp,
    ): Single<Event2> {
        // fromCallable turns an exception thrown during conversion into an error on the returned
        // Single.
        return Single.fromCallable {
            eventMapper.convertEventRsvpToEventRsvpRequestDto(eventRsvp)
        }
            .flatMap { eventRsvpDto ->
                eventsService.updateEventRsvp(eventId, eventRsvpDto)
                    .subscribeOn(Schedulers.io())
                    .andThen(getEvent(eventId))
            }
    }

    /**
     * Ids are split into chunks of at most USER_IDS_UPPER_LIMIT, and each chunk makes two requests
     * that run in parallel. For example, 80 ids give chunks of 35, 35 and 10, which is six
     * requests; the results are zipped and flattened before being matched to entries.
     */
    private fun mergeRsvpEvents(
        events: List<EventListEntry>,
        eventIds: List<String>,
    ): Single<List<EventListEntry>> {

        return eventIds
            .chunked(USER_IDS_UPPER_LIMIT)
            .map { ids ->
                val userRsvpsSingle = eventsService
                    .getUserEventRsvps(ids)
                    .subscribeOn(Schedulers.io())
                val eventRsvpsSingle = eventsService
                    .getEventRsvps(ids)
                    .subscribeOn(Schedulers.io())

                Single.zip(userRsvpsSingle, eventRsvpsSingle) { userRsvps, eventRsvps ->
                    (userRsvps.eventRsvps ?: listOf()).toList() to (eventRsvps.eventRsvps ?: listOf()).toList()
                }
            }
            .let { singleList ->
                Single.zip(singleList) { list ->
                    val userRsvps = mutableListOf<UserEventRsvpDto>()
                    val eventRsvps = mutableListOf<EventRsvpDto>()

                    // The zip combiner takes an array of Any, so each chunk result is cast back to
                    // its pair; the cast does not check the generic types.
                    list.mapNotNull { it as? Pair<List<UserEventRsvpDto>, List<EventRsvpDto>> }
                        .forEach {
                            userRsvps.addAll(it.first)
                            eventRsvps.addAll(it.second)
                        }

                    // If an event id appears more than once, associateBy keeps the last value for
                    // it.
                    val userRsvpsMap = userRsvps.associateBy { it.eventId }
                    val eventRsvpsMap = eventRsvps.associateBy { it.eventId }

                    // Every event entry is rewritten, including entries that had no lookup.
                    // Without a summary it gets counts of 0, no friends and a null user state;
                    // headers pass through unchanged.
                    events.map { entry ->
                        if (entry is EventListEntry.EventEntry) {
                            val rsvp = userRsvpsMap[entry.id]
                            val eventRsvp = eventRsvpsMap[entry.id]
                            entry.copy(
                                event = entry.event.copy(
                                    rsvpGoingFriendsCount = eventRsvp?.goingFriendsCount ?: 0,
                                    rsvpGoingUsersCount = eventRsvp?.goingUsersCount ?: 0,
                                    rsvpGoingFriends = (eventRsvp?.goingFriends
                                        ?: listOf()).toList().map(accountConverter::convertAccount),
                                    userRsvpState = rsvp?.value
                                )
                            )
                        } else {
                            entry
                        }
                    }
                }
            }
    }

    private fun mergeRsvpSingleEvent(
        eventIds: List<String>,
        event: Event2,
    ): Single<Event2> {
        val userRsvpsSingle = eventsService
            .getUserEventRsvps(eventIds)
            .subscribeOn(Schedulers.io())
        val eventRsvpsSingle = eventsService
            .getEventRsvps(eventIds)
            .subscribeOn(Schedulers.io())

        return Single.zip(
            userRsvpsSingle,
            eventRsvpsSingle
        ) { userRsvpsDto, eventRsvpsDto ->
            val rsvp = (userRsvpsDto.eventRsvps ?: listOf()).toList().lastOrNull { it.eventId == event.id }
            val eventRsvp = (eventRsvpsDto.eventRsvps ?: listOf()).toList().lastOrNull { it.eventId == event.id }

            // Unlike the list path, a missing summary here keeps the event's existing counts and
            // friends and updates only the user's RSVP state.
            if (eventRsvp != null) {
                event.copy(
                    rsvpGoingFriendsCount = eventRsvp.goingFriendsCount ?: 0,
                    rsvpGoingUsersCount = eventRsvp.goingUsersCount ?: 0,
                    rsvpGoingFriends = (eventRsvp.goingFriends ?: listOf()).toList().map(accountConverter::convertAccount),
                    userRsvpState = rsvp?.value
                )
            } else {
                event.copy(userRsvpState = rsvp?.value)
            }
        }
    }

    private companion object {
        /**
         * The largest number of event ids sent in one RSVP request from mergeRsvpEvents.
         */
        @Deprecated("")
        const val USER_IDS_UPPER_LIMIT = 35
    }
}
