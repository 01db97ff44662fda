// Stand-in for PubNub's subscribe network (ps.pndsn.com, the PubNub SDK's origin), not part of the app:
// served through OutsideServers on 443. It does the work of the calls the SDK makes for a subscriber:
// a subscribe (GET /v2/subscribe/{sub key}/{channels}/0, tt=0 to start) answers the current timetoken,
// and a later one (tt=<timetoken>) waits until a message is published on one of its channels after that
// timetoken, or answers none after a short hold (the SDK then subscribes again); presence leave and
// heartbeat are acknowledged. Messages come from the backend stand-in (what its server publishes, e.g.
// a processed avatar on users.<id>), for the subscribe key the backend's configuration names.
package uk.co.valroro.standin.pubnub

import com.google.gson.Gson
import com.google.gson.JsonElement
import java.net.URLDecoder
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.onPublish
import uk.co.valroro.standin.tls.OutsideServers

class PubNubStandIn(backend: BackendStandIn, private val subscribeKey: String) : OutsideServers.Site {

    class Message(val channel: String, val payload: JsonElement, val timetoken: Long)

    private val gson = Gson()
    private val lock = ReentrantLock()
    private val published = lock.newCondition()
    private val messages = ArrayList<Message>()
    private var lastTimetoken = 0L

    override val hosts = setOf(HOST)

    init {
        backend.onPublish { channel, payload -> publish(channel, gson.toJsonTree(payload)) }
    }

    /** Publishes [payload] on [channel]: waiting and later subscribers to it receive it. */
    fun publish(channel: String, payload: JsonElement) = lock.withLock {
        messages += Message(channel, payload, nextTimetoken())
        published.signalAll()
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
        if (p.size >= 3 && p[2] != subscribeKey) return error(400, "Invalid Subscribe Key")
        return when {
            call.method == "GET" && p.size == 5 && p[0] == "v2" && p[1] == "subscribe" && p[4] == "0" ->
                subscribe(p[3].split(',').toSet(), call.param("tt")?.toLongOrNull() ?: 0L)
            call.method == "GET" && p.size == 7 && p[0] == "v2" && p[1] == "presence" && p[5] in setOf("leave", "heartbeat") ->
                OutsideServers.Reply(200, gson.toJson(mapOf("status" to 200, "message" to "OK", "service" to "Presence")))
            else -> error(404, "Not Found")
        }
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
        private const val HOLD_MS = 2_000L
    }
}
