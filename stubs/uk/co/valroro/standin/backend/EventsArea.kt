// Part of the backend stand-in (see BackendStandIn.kt): events (EventsServiceRetrofit) and their
// attendees (MembersServiceRetrofit.getEventMembers), in memory. Upcoming and past events are told
// apart by their time; an RSVP (going / interested / not going) is kept per account and counted in
// the event's going users and the viewer's going friends; a past event takes no RSVP. One event's
// ticket button is restricted to the "gold" plan, which no account owns.
package uk.co.valroro.standin.backend

import java.time.Duration
import java.time.Instant
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class EventsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Button(val id: Int, val title: String, val url: String, val plans: List<String>)

    class Event(
        val id: String, val title: String, val venue: String, val location: String, val at: Instant,
        val description: String, val type: String, val buttons: List<Button>,
    ) {
        val rsvps = LinkedHashMap<Long, String>() // account id -> going, interested, not_going
    }

    val events = LinkedHashMap<String, Event>()
    private val friends: FriendsArea by lazy { b.areas.filterIsInstance<FriendsArea>().single() }

    init {
        val now = Instant.now()
        listOf(
            Event("1", "Summer Meetup", "Riverside Hall", "Leeds", now.plus(Duration.ofDays(20)),
                "Our yearly meetup with live music.", "gig",
                listOf(Button(1, "Tickets", "https://tickets.example.com/summer", listOf("gold")))),
            Event("2", "Open Mic Night", "The Corner Bar", "York", now.plus(Duration.ofDays(6)),
                "Bring a song or a poem.", "other",
                listOf(Button(2, "Sign-up sheet", "https://example.com/open-mic", emptyList()))),
            Event("3", "Spring Party", "Old Mill", "Hull", now.minus(Duration.ofDays(40)),
                "Thanks to everyone who came!", "other", emptyList()),
        ).forEach { events[it.id] = it }
        // Alice is going to both upcoming events; the team to the meetup.
        b.accounts.values.firstOrNull { it.email == "alice@example.com" }?.let { alice ->
            events.getValue("1").rsvps[alice.id] = "going"
            events.getValue("2").rsvps[alice.id] = "going"
        }
        b.accounts.values.firstOrNull { it.role == "administrator" }?.let { events.getValue("1").rsvps[it.id] = "going" }
    }

    private fun upcoming(event: Event) = event.at.isAfter(Instant.now())

    private fun eventOut(event: Event) = linkedMapOf(
        "id" to event.id, "title" to event.title, "venue" to event.venue, "location" to event.location,
        "at" to b.time(event.at), "has_time" to true, "description" to event.description, "event_type" to event.type,
        "images" to emptyList<Any>(), "rsvpable" to upcoming(event), "online_only" to false,
        "buttons" to event.buttons.map { button ->
            mapOf(
                "id" to button.id, "title" to button.title, "url" to button.url, "secret" to false,
                "subscription_plan_restrictions" to button.plans.map { plan ->
                    mapOf("subscription" to mapOf("name" to plan, "title" to plan.replaceFirstChar { it.uppercase() }))
                },
            )
        },
    )

    private fun event(id: String) = events[id] ?: throw Failure(404, mapOf("event" to "not_found"))

    private fun going(event: Event) = event.rsvps.filterValues { it == "going" }.keys.map { b.accounts.getValue(it) }

    private fun Call.text(name: String): String? = with(b) { body.string(name) }

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v2", "events") -> list(call)
            method == "GET" && matches("api", "v2", "events", "rsvps") -> eventRsvps(call)
            method == "GET" && matches("api", "v2", "account", "event_rsvps") -> accountRsvps(call)
            method == "GET" && matches("api", "v2", "events", "*") -> {
                b.requireAccount(call)
                Reply(200, mapOf("event" to eventOut(event(p[3]))))
            }
            method == "PUT" && matches("api", "v2", "events", "*", "rsvp") -> rsvp(call, p[3])
            method == "GET" && matches("api", "v2", "events", "*", "going_users") -> goingUsers(call, p[3])
            else -> null
        }
    }

    /** EventsDto: upcoming events soonest first, or past ones latest first. */
    private fun list(call: Call): Reply {
        b.requireAccount(call)
        val chosen = when (call.param("direction")) {
            "future" -> events.values.filter(::upcoming).sortedBy { it.at }
            "past" -> events.values.filterNot(::upcoming).sortedByDescending { it.at }
            else -> throw Failure(422, mapOf("direction" to "invalid"))
        }
        return Reply(200, mapOf("events" to chosen.map(::eventOut)))
    }

    private fun asked(call: Call) = call.params("event_ids[]").mapNotNull { events[it] }

    /** EventsRsvpDto: who is going, and which of them are the viewer's friends. */
    private fun eventRsvps(call: Call): Reply {
        val viewer = b.requireAccount(call)
        return Reply(200, mapOf("event_rsvps" to asked(call).map { event ->
            val goingFriends = going(event).filter { friends.areFriends(viewer.id, it.id) }
            mapOf(
                "event_id" to event.id, "going_users_count" to going(event).size, "going_friends_count" to goingFriends.size,
                "going_friends" to goingFriends.map { mapOf("id" to it.id, "display_name" to it.displayName, "relationship" to "friend") },
            )
        }))
    }

    /** UserEventsRsvpDto: the viewer's own answers. */
    private fun accountRsvps(call: Call): Reply {
        val viewer = b.requireAccount(call)
        return Reply(200, mapOf("event_rsvps" to asked(call).mapNotNull { event ->
            event.rsvps[viewer.id]?.let { mapOf("id" to event.id.toInt() * 100000 + viewer.id.toInt(), "user_id" to viewer.id, "event_id" to event.id, "value" to it) }
        }))
    }

    private fun rsvp(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val event = event(id)
        val value = call.text("value")
        if (value !in RSVP_VALUES) throw Failure(422, mapOf("value" to "invalid"))
        if (!upcoming(event)) throw Failure(422, mapOf("event" to "not_rsvpable"))
        event.rsvps[viewer.id] = value!!
        return Reply(204, null)
    }

    /** GetMembersResponseDto: the members going, as participants. */
    private fun goingUsers(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val people: List<Account> = going(event(id)).sortedBy { it.displayName }
        val (slice, meta) = friends.page(call, people, "/api/v2/events/$id/going_users")
        return Reply(200, mapOf("users" to slice.map { participantOut(viewer, it) }, "meta" to meta))
    }

    private fun participantOut(viewer: Account, other: Account) = friends.friendOut(viewer, other).let { out ->
        LinkedHashMap<String, Any?>(out).apply {
            this["id"] = other.id
            this["followed"] = (viewer.id to other.id) in friends.follows
            this["followable"] = viewer.id != other.id
        }
    }

    companion object {
        val RSVP_VALUES = setOf("going", "interested", "not_going")
    }
}
