// Part of the backend stand-in (see BackendStandIn.kt), not of the app: watching live streams
// (LiveStreamApi's stream and viewer count, ChatServiceRetrofit's chat sessions and messages), in
// memory. A stream belongs to a group and is live or not; while it is live, its broadcaster's
// heartbeat ("Streaming" on the configuration's control_v2 channel, as ArtistBroadcastActivityVM
// publishes it) is published through the PubNub stand-in every second, and its playlist (the
// resource_uri the Bambuser player loads) is served. A chat message sent is stored, listed newest
// first and published on the stream's livestreams.<id> channel; a blank one is refused. When the
// configuration's `livestream` names required plans, an account that owns none of them gets no
// stream URL (404) and no chat session (must_be_premium). Seeds stream 1 (community, live) and
// stream 2 (announcements, not live yet), each with two chat messages.
package uk.co.valroro.standin.backend

import java.time.Instant
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class LiveArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Stream(val id: Long, val groupKey: String) {
        var live = false
        var viewers: Long? = null // the last count its broadcaster posted
        val messages = ArrayList<ChatMessage>() // oldest first
    }

    class ChatMessage(val id: Long, val uuid: String, val streamId: Long, val authorId: Long, val content: String, val sentAt: Instant)

    class ChatSession(val id: Long, val accountId: Long) {
        var lastPing: Instant = Instant.now()
    }

    val streams = LinkedHashMap<Long, Stream>()
    val sessions = LinkedHashMap<Long, ChatSession>()
    /** Plan names the configuration's `livestream` requires (empty: every member may watch). */
    var requiredPlans: List<String> = emptyList()
    private var nextMessageId = 1L
    private var nextSessionId = 1L
    private var heartbeat: Thread? = null

    init {
        val team = b.accounts.values.first { it.role == "administrator" }
        val now = Instant.now()
        addStream(1, BackendStandIn.COMMUNITY).also {
            post(it, team, "Welcome to the live show!", "seed-1", now.minusSeconds(120))
            post(it, team, "First song coming up.", "seed-2", now.minusSeconds(60))
            goLive(it)
        }
        addStream(2, BackendStandIn.ANNOUNCEMENTS).also {
            post(it, team, "Q&A starts at eight.", "seed-3", now.minusSeconds(300))
            post(it, team, "Send us your questions.", "seed-4", now.minusSeconds(240))
        }
        b.menuSections += mapOf("type" to "live", "title" to "Live")
    }

    fun addStream(id: Long, groupKey: String) = Stream(id, groupKey).also { streams[id] = it }

    fun goLive(stream: Stream) {
        stream.live = true
        if (heartbeat == null) {
            heartbeat = Thread({ while (true) { Thread.sleep(HEARTBEAT_MS); beat() } }, "live-stream-heartbeat").apply { isDaemon = true; start() }
        }
    }

    /** Publishes "Streaming" for each live stream on the control_v2 channel (with none configured, no app hears). */
    private fun beat() {
        val (channel, live) = synchronized(b.lock) {
            val pubnub = b.configOverrides["pubnub"] as? Map<*, *>
            val channel = pubnub?.get("channel_control_v2")?.let { "${pubnub["prefix"] ?: ""}$it" }
            channel to streams.values.filter { it.live }.map { it.id to it.groupKey }
        }
        val publish = synchronized(b.lock) { b.areas.filterIsInstance<AccountArea>().single().publish }
        if (channel != null) live.forEach { (id, group) ->
            publish(channel, mapOf("action" to "Streaming", "group_id" to group, "stream_id" to id.toString()))
        }
    }

    private fun post(stream: Stream, author: Account, content: String, uuid: String, at: Instant = Instant.now()): ChatMessage {
        stream.messages.firstOrNull { it.uuid == uuid && it.authorId == author.id }?.let { return it } // a resend of the same message
        return ChatMessage(nextMessageId++, uuid, stream.id, author.id, content, at).also { stream.messages += it }
    }

    /** ChatMessageDto */
    private fun messageOut(message: ChatMessage): Map<String, Any?> {
        val author = b.accounts.getValue(message.authorId)
        return linkedMapOf(
            "id" to message.id.toString(), "uuid" to message.uuid, "livestream_id" to message.streamId.toString(),
            "content" to message.content, "sent_at" to b.time(message.sentAt),
            "author" to mapOf("id" to author.id, "display_name" to author.displayName, "verified" to (author.role == "administrator")),
        )
    }

    private fun mayWatch(account: Account): Boolean {
        val owned = b.areas.filterIsInstance<PurchasesArea>().single().ownedPlans[account.id].orEmpty()
        return requiredPlans.isEmpty() || requiredPlans.any { it in owned }
    }

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        // Streams this area does not hold are left to the other areas (and are a 404 if none has them).
        val stream = if (p.size >= 4 && p[0] == "api" && p[2] == "livestreams") p[3].toLongOrNull()?.let { streams[it] } else null
        return when {
            method == "GET" && matches("api", "v2", "livestreams", "*") && stream != null -> streamOut(call, stream)
            method == "POST" && matches("api", "v2", "livestreams", "*", "viewers") && stream != null -> viewers(call, stream)
            method == "GET" && matches("api", "v2", "livestreams", "*", "messages") && stream != null -> history(call, stream)
            method == "POST" && matches("api", "v2", "livestreams", "*", "messages") && stream != null -> send(call, stream)
            method == "POST" && matches("api", "v1", "chat_sessions") -> newSession(call)
            method == "POST" && matches("api", "v1", "chat_sessions", "*", "ping") -> ping(call, p[3])
            method == "GET" && matches("livestreams", "*", "playlist.m3u8") -> playlist(p[1])
            else -> null
        }
    }

    /** LiveStreamResponseDto: where the Bambuser player finds the stream. */
    private fun streamOut(call: Call, stream: Stream): Reply {
        val account = b.requireAccount(call)
        if (!mayWatch(account)) throw Failure(404, mapOf("livestream" to "not_found"))
        return Reply(200, mapOf("livestream" to mapOf(
            "id" to stream.id, "group_key" to stream.groupKey,
            "resource_uri" to "http://127.0.0.1:${b.port}/livestreams/${stream.id}/playlist.m3u8",
            "broadcast_application_id" to BROADCAST_APPLICATION_ID, "view_application_id" to VIEW_APPLICATION_ID,
        )))
    }

    /** The stream's HLS playlist, served while it is live. */
    private fun playlist(id: String): Reply? {
        val stream = id.toLongOrNull()?.let { streams[it] } ?: return null
        if (!stream.live) throw Failure(404, mapOf("livestream" to "offline"))
        val text = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n"
        return Reply(200, BackendStandIn.Bytes("application/vnd.apple.mpegurl", text.toByteArray()))
    }

    /** ViewerCountDto {"count": n}. */
    private fun viewers(call: Call, stream: Stream): Reply {
        b.requireAccount(call)
        val count = with(b) { call.body.string("count") }?.toLongOrNull()?.takeIf { it >= 0 }
            ?: throw Failure(422, mapOf("count" to "invalid"))
        stream.viewers = count
        return Reply(204, null)
    }

    private fun newSession(call: Call): Reply {
        val account = b.requireAccount(call)
        if (!mayWatch(account)) throw Failure(403, mapOf("user" to "must_be_premium"))
        val session = ChatSession(nextSessionId++, account.id).also { sessions[it.id] = it }
        return Reply(201, mapOf("chat_session" to mapOf("id" to session.id)))
    }

    private fun ping(call: Call, id: String): Reply {
        val account = b.requireAccount(call)
        val session = id.toLongOrNull()?.let { sessions[it] }?.takeIf { it.accountId == account.id }
            ?: throw Failure(404, mapOf("chat_session" to "not_found"))
        session.lastPing = Instant.now()
        return Reply(204, null)
    }

    /** ChatHistoryResponseDto, newest first (the app adds later messages at the top). */
    private fun history(call: Call, stream: Stream): Reply {
        b.requireAccount(call)
        return Reply(200, mapOf("livestream_messages" to stream.messages.reversed().map(::messageOut)))
    }

    /** A form of uuid and content; the message is then listed and published on the stream's channel. */
    private fun send(call: Call, stream: Stream): Reply {
        val account = b.requireAccount(call)
        if (!mayWatch(account)) throw Failure(403, mapOf("user" to "must_be_premium"))
        val content = with(b) { call.body.string("content") }?.trim().orEmpty()
        if (content.isEmpty()) throw Failure(422, mapOf("content" to "blank"))
        val uuid = with(b) { call.body.string("uuid") } ?: throw Failure(422, mapOf("uuid" to "missing"))
        val message = post(stream, account, content, uuid)
        val prefix = (b.configOverrides["pubnub"] as? Map<*, *>)?.get("prefix") as? String
        val publish = b.areas.filterIsInstance<AccountArea>().single().publish
        val out = messageOut(message)
        if (prefix != null) Thread { publish("${prefix}livestreams.${stream.id}", mapOf("object" to listOf(out))) }.apply { isDaemon = true }.start()
        return Reply(201, mapOf("livestream_message" to out))
    }

    companion object {
        private const val HEARTBEAT_MS = 1_000L
        const val VIEW_APPLICATION_ID = "standin-view-application"
        const val BROADCAST_APPLICATION_ID = "standin-broadcast-application"
    }
}

private val BackendStandIn.liveArea get() = areas.filterIsInstance<LiveArea>().single()

/** The artist goes live on stream [id] (from another device): its heartbeat is published from now on. */
fun BackendStandIn.goLive(id: Long) = synchronized(lock) { liveArea.goLive(liveArea.streams.getValue(id)) }

/** Live streams need one of [plans] (names of the paywall's plans), as the configuration's `livestream` says. */
fun BackendStandIn.liveStreamsNeed(vararg plans: String) {
    val titles = synchronized(lock) {
        liveArea.requiredPlans = plans.toList()
        areas.filterIsInstance<PurchasesArea>().single().plans.associate { it.name to it.title }
    }
    configure("livestream", mapOf("subscription_plan_restrictions" to plans.map { mapOf("subscription" to mapOf("name" to it, "title" to titles.getValue(it))) }))
}

/** The chat messages of stream [id], oldest first, as "author: content". */
fun BackendStandIn.chatOf(id: Long): List<String> = synchronized(lock) {
    liveArea.streams.getValue(id).messages.map { "${accounts.getValue(it.authorId).displayName}: ${it.content}" }
}
