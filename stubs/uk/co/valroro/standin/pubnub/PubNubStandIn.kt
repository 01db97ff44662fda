// Stand-in for PubNub's subscribe network (ps.pndsn.com, the PubNub SDK's origin), not part of the app:
// served through OutsideServers on 443. It does the work of the calls the SDK makes for a subscriber:
// a subscribe (GET /v2/subscribe/{sub key}/{channels}/0, tt=0 to start) answers the current timetoken,
// and a later one (tt=<timetoken>) waits until a message is published on one of its channels after that
// timetoken, or answers none after a short hold (the SDK then subscribes again); presence leave and
// heartbeat are acknowledged. Messages come from the backend stand-in (what its server publishes, e.g.
// a processed avatar on users.<id>), for the subscribe key the backend's configuration names, and from
// the apps: a publish (GET /publish/{pub key}/{sub key}/0/{channel}/0/{message}) with the publish key
// the backend hands out. Who is on a channel (here now) is each uuid that subscribed to it and has not
// left it.
package uk.co.valroro.standin.pubnub

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.onPublish
import uk.co.valroro.standin.tls.OutsideServers

class PubNubStandIn(backend: BackendStandIn, private val subscribeKey: String, private val publishKey: String? = null) : OutsideServers.Site {

    class Message(val channel: String, val payload: JsonElement, val timetoken: Long)

    private val gson = Gson()
    private val lock = ReentrantLock()
    private val published = lock.newCondition()
    private val messages = ArrayList<Message>()
    private var lastTimetoken = 0L
    private val present = HashMap<String, MutableSet<String>>() // channel -> uuids subscribed to it

    override val hosts = setOf(HOST)

    init {
        backend.onPublish { channel, payload -> publish(channel, gson.toJsonTree(payload)) }
    }

    /** Publishes [payload] on [channel]: waiting and later subscribers to it receive it. */
    fun publish(channel: String, payload: JsonElement): Long = lock.withLock {
        val timetoken = nextTimetoken()
        messages += Message(channel, payload, timetoken)
        published.signalAll()
        timetoken
    }

    /** Every message published so far, oldest first. */
    fun published(): List<Message> = lock.withLock { messages.toList() }

    /** PubNub timetokens: 17 digits, tenths of a microsecond since the epoch, rising. */
    private fun nextTimetoken(): Long {
        lastTimetoken = maxOf(lastTimetoken + 1, System.currentTimeMillis() * 10_000)
        return lastTimetoken
    }

    override fun handle(call: OutsideServers.Call): OutsideServers.Reply {
        val p = call.path.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }
        // The subscribe key is the third part of a path, but the fourth of a presence path (v2/presence/sub-key/{key}).
        val key = if (p.getOrNull(1) == "presence") p.getOrNull(3) else p.getOrNull(2)
        if (p.size >= 3 && key != subscribeKey) return error(400, "Invalid Subscribe Key")
        val uuid = call.param("uuid") ?: ""
        return when {
            call.method == "GET" && p.size == 5 && p[0] == "v2" && p[1] == "subscribe" && p[4] == "0" -> {
                val channels = p[3].split(',').toSet()
                // Presence here is only this channel-to-uuid record. Nothing is ever published on
                // the -pnpres channels, so their subscribers get none of the join or leave events
                // PubNub sends, and heartbeats never time a uuid out.
                lock.withLock { channels.filterNot { it.endsWith(PRESENCE_SUFFIX) }.forEach { present.getOrPut(it) { HashSet() } += uuid } }
                subscribe(channels, call.param("tt")?.toLongOrNull() ?: 0L)
            }
            call.method == "GET" && p.size == 7 && p[0] == "v2" && p[1] == "presence" && p[6] in setOf("leave", "heartbeat") -> {
                if (p[6] == "leave") lock.withLock { p[5].split(',').forEach { present[it]?.remove(uuid) } }
                OutsideServers.Reply(200, gson.toJson(mapOf("status" to 200, "message" to "OK", "service" to "Presence")))
            }
            call.method == "GET" && p.size == 6 && p[0] == "v2" && p[1] == "presence" && p[2] == "sub_key" && p[4] == "channel" ->
                hereNow(p[5].split(','))
            call.method == "GET" && p.size == 7 && p[0] == "publish" && p[3] == "0" && p[5] == "0" -> {
                if (publishKey == null || p[1] != publishKey) return error(400, "Invalid Key")
                val timetoken = publish(p[4], JsonParser.parseString(p[6]))
                OutsideServers.Reply(200, gson.toJson(listOf(1, "Sent", timetoken.toString())))
            }
            else -> error(404, "Not Found")
        }
    }

    /** Who is on [channels]: one channel's occupancy and uuids at the top level, several under payload.channels. */
    private fun hereNow(channels: List<String>): OutsideServers.Reply = lock.withLock {
        val here = channels.associateWith { present[it].orEmpty().sorted() }
        val body = if (channels.size == 1) {
            mapOf("status" to 200, "message" to "OK", "occupancy" to here.values.single().size, "uuids" to here.values.single(), "service" to "Presence")
        } else {
            mapOf("status" to 200, "message" to "OK", "service" to "Presence", "payload" to mapOf(
                "channels" to here.filterValues { it.isNotEmpty() }.mapValues { mapOf("occupancy" to it.value.size, "uuids" to it.value) },
                "total_channels" to here.count { it.value.isNotEmpty() }, "total_occupancy" to here.values.sumOf { it.size },
            ))
        }
        OutsideServers.Reply(200, gson.toJson(body))
    }

    private fun subscribe(channels: Set<String>, since: Long): OutsideServers.Reply = lock.withLock {
        if (since == 0L) return envelope(nextTimetoken(), emptyList())
        val deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(HOLD_MS)
        var due = messages.filter { it.timetoken > since && it.channel in channels }
        while (due.isEmpty()) {
            val left = deadline - System.nanoTime()
            if (left <= 0) return envelope(since, emptyList())
            published.awaitNanos(left)
            due = messages.filter { it.timetoken > since && it.channel in channels }
        }
        return envelope(due.last().timetoken, due)
    }

    private fun envelope(timetoken: Long, due: List<Message>) = OutsideServers.Reply(200, gson.toJson(mapOf(
        "t" to mapOf("t" to timetoken.toString(), "r" to REGION),
        "m" to due.map {
            // The publisher field i is always "server", also for messages the apps publish, where
            // PubNub gives the publishing client's uuid.
            mapOf(
                "a" to "1", "f" to 0, "i" to "server", "k" to subscribeKey, "c" to it.channel, "b" to it.channel,
                "d" to it.payload, "p" to mapOf("t" to it.timetoken.toString(), "r" to REGION),
            )
        },
    )))

    private fun error(status: Int, message: String) =
        OutsideServers.Reply(status, gson.toJson(mapOf("status" to status, "error" to true, "message" to message, "service" to "Access Manager")))

    companion object {
        const val HOST = "ps.pndsn.com"
        private const val REGION = 1
        // An idle subscribe is held only two seconds before it answers empty, where PubNub holds
        // one for several minutes.
        private const val HOLD_MS = 2_000L
        private const val PRESENCE_SUFFIX = "-pnpres"
    }
}
