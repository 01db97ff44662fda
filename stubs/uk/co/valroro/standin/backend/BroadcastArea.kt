// Part of the backend stand-in (see BackendStandIn.kt): the live streams that a member who may stream
// (an artist or an administrator) broadcasts to a group of theirs, as domain/livechat/data/LiveStreamApi
// calls them (LivestreamDto shapes, the state changes as forms): a stream is created for a group
// (POST /api/v2/livestreams, type "bambuser") with the Bambuser application id to broadcast with, goes
// to standby (PATCH) and live with the broadcaster's broadcast id (PUT), and is told its current viewer
// count; only its owner changes it. The PubNub publish key that the app publishes the stream's control
// messages with is served once a test names it ([pubNubPublishKey]); with none, the call is a 404.
package uk.co.valroro.standin.backend

import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class BroadcastArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Stream(val id: Long, val groupKey: String, val ownerId: Long) {
        var broadcastId: String? = null
        var pushEnabled: Boolean? = null
        var viewers = 0L
        val states = ArrayList<String>() // every state it was put in, oldest first
    }

    val streams = LinkedHashMap<Long, Stream>()
    private var nextId = 1L
    var publishKey: String? = null

    override fun route(method: String, call: BackendStandIn.Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "POST" && matches("api", "v2", "livestreams") -> create(call)
            (method == "PATCH" || method == "PUT") && matches("api", "v2", "livestreams", "*") -> changeState(call, p[3], method == "PUT")
            method == "POST" && matches("api", "v2", "livestreams", "*", "viewers") -> viewers(call, p[3])
            method == "GET" && matches("api", "v2", "pubnub_publish_key") -> {
                b.requireAccount(call)
                val key = publishKey ?: throw Failure(404, mapOf("pubnub_publish_key" to "not_found"))
                Reply(200, mapOf("pubnub_publish_key" to key))
            }
            else -> null
        }
    }

    private fun create(call: BackendStandIn.Call): Reply {
        val account = b.requireAccount(call)
        if (account.role !in STREAMING_ROLES) throw Failure(403, mapOf("livestream" to "not_allowed"))
        val groupKey = with(b) { call.body.string("group_key") } ?: throw Failure(422, mapOf("group_key" to "blank"))
        val group = b.groups[groupKey] ?: throw Failure(422, mapOf("group_key" to "not_found"))
        if (!b.isMember(account, group)) throw Failure(422, mapOf("group_key" to "not_a_member"))
        if (with(b) { call.body.string("type") } != TYPE) throw Failure(422, mapOf("type" to "not_supported"))
        val stream = Stream(nextId++, group.key, account.id)
        streams[stream.id] = stream
        return Reply(201, mapOf("livestream" to out(stream)))
    }

    private fun changeState(call: BackendStandIn.Call, id: String, put: Boolean): Reply {
        val stream = owned(call, id)
        val state = with(b) { call.body.string("state") }
        if (state !in setOf("standby", "live")) throw Failure(422, mapOf("state" to "invalid"))
        val broadcastId = with(b) { call.body.string("broadcast_id") }
        if (state == "live" && broadcastId.isNullOrBlank()) throw Failure(422, mapOf("broadcast_id" to "blank"))
        // A PUT replaces what the stream was told; a PATCH changes only the fields it carries.
        if (put || broadcastId != null) stream.broadcastId = broadcastId
        with(b) { call.body.bool("push_enabled") }.let { if (put || it != null) stream.pushEnabled = it }
        stream.states += state!!
        return Reply(200, mapOf("livestream" to out(stream)))
    }

    private fun viewers(call: BackendStandIn.Call, id: String): Reply {
        val stream = owned(call, id)
        val count = with(b) { call.body.primitive("count") }?.asString?.toLongOrNull()?.takeIf { it >= 0 }
            ?: throw Failure(422, mapOf("count" to "invalid"))
        stream.viewers = count
        return Reply(204, null)
    }

    private fun owned(call: BackendStandIn.Call, id: String): Stream {
        val account = b.requireAccount(call)
        val stream = id.toLongOrNull()?.let { streams[it] } ?: throw Failure(404, mapOf("livestream" to "not_found"))
        if (stream.ownerId != account.id) throw Failure(403, mapOf("livestream" to "not_owner"))
        return stream
    }

    private fun out(stream: Stream) = mapOf(
        "id" to stream.id,
        "group_key" to stream.groupKey,
        "resource_uri" to stream.broadcastId?.let { "$RESOURCE_BASE$it" },
        "broadcast_application_id" to BROADCAST_APPLICATION_ID,
        "view_application_id" to VIEW_APPLICATION_ID,
    )

    companion object {
        val STREAMING_ROLES = setOf("artist", "administrator")
        const val TYPE = "bambuser"
        const val BROADCAST_APPLICATION_ID = "standin-broadcast-application"
        const val VIEW_APPLICATION_ID = "standin-view-application"
        const val RESOURCE_BASE = "https://cdn.bambuser.net/broadcasts/"
    }
}

private val BackendStandIn.broadcastArea get() = areas.filterIsInstance<BroadcastArea>().single()

/** Serves [key] as the PubNub publish key from now on (null: none, a 404). */
fun BackendStandIn.pubNubPublishKey(key: String?) = synchronized(lock) { broadcastArea.publishKey = key }

/** A live stream as the stand-in holds it: its group, the states it was put in, its broadcast id and push flag, its viewer count. */
class LiveStreamRecord(val id: Long, val groupKey: String, val states: List<String>, val broadcastId: String?, val pushEnabled: Boolean?, val viewers: Long)

/** The live streams created so far, oldest first. */
fun BackendStandIn.liveStreams(): List<LiveStreamRecord> = synchronized(lock) {
    broadcastArea.streams.values.map { LiveStreamRecord(it.id, it.groupKey, it.states.toList(), it.broadcastId, it.pushEnabled, it.viewers) }
}
