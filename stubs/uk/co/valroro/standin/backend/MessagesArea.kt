// Part of the backend stand-in (see BackendStandIn.kt): direct messages (ConversationServiceRetrofit,
// ViewModelMessages.ConversationsApi), in memory. A conversation holds its members, their messages
// (listed newest first) and each member's last read message; a sent message is then listed, a blank
// one is refused, a member who leaves is gone from it. Seeds the member's conversations with
// Alice (two unread messages) and Bob.
package uk.co.valroro.standin.backend

import java.time.Instant
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class MessagesArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Message(val id: Long, val conversationId: Long, val authorId: Long, val content: String, val sentAt: Instant)

    class Conversation(val id: Long, members: Collection<Long>) {
        val members = LinkedHashSet(members)
        val messages = ArrayList<Message>() // oldest first
        val lastRead = HashMap<Long, Long>() // member id -> message id
        val lastActivity: Instant get() = messages.lastOrNull()?.sentAt ?: Instant.EPOCH
    }

    val conversations = LinkedHashMap<Long, Conversation>()
    private var nextConversationId = 1L
    private var nextMessageId = 1L
    private val friends: FriendsArea by lazy { b.areas.filterIsInstance<FriendsArea>().single() }

    init {
        val member = account("member@example.com")
        val alice = account("alice@example.com")
        val bob = account("bob@example.com")
        val now = Instant.now()
        start(listOf(member.id, bob.id)).also { post(it, member, "See you at the meetup, Bob!", now.minusSeconds(7200)) }
        start(listOf(member.id, alice.id)).also {
            post(it, alice, "Hi! Are you coming on Saturday?", now.minusSeconds(600))
            post(it, alice, "I can bring the speakers.", now.minusSeconds(300))
        }
    }

    private fun account(email: String): Account = b.accounts.values.firstOrNull { it.email == email }
        ?: b.addAccount(email, null, email.substringBefore('@').replaceFirstChar { it.uppercase() }, "user", onboardingCompleted = true)

    private fun start(members: Collection<Long>) = Conversation(nextConversationId++, members).also { conversations[it.id] = it }

    private fun post(conversation: Conversation, author: Account, content: String, at: Instant = Instant.now()): Message {
        val message = Message(nextMessageId++, conversation.id, author.id, content, at)
        conversation.messages += message
        conversation.lastRead[author.id] = message.id
        return message
    }

    private fun messageOut(viewer: Account, message: Message) = linkedMapOf(
        "id" to message.id.toString(), "conversation_id" to message.conversationId.toString(), "content" to message.content,
        "sent_at" to b.time(message.sentAt), "author" to friends.friendOut(viewer, b.accounts.getValue(message.authorId)),
    )

    private fun conversationOut(viewer: Account, conversation: Conversation) = linkedMapOf(
        "id" to conversation.id.toString(), "locked" to false,
        "memberships" to conversation.members.map { id ->
            mapOf("last_read_message_id" to conversation.lastRead[id]?.toString(), "user" to friends.friendOut(viewer, b.accounts.getValue(id)))
        },
        "last_message" to conversation.messages.lastOrNull()?.let { messageOut(viewer, it) },
    )

    private fun mine(call: Call, id: String): Pair<Account, Conversation> {
        val viewer = b.requireAccount(call)
        val conversation = id.toLongOrNull()?.let { conversations[it] }
        if (conversation == null || viewer.id !in conversation.members) throw Failure(404, mapOf("conversation" to "not_found"))
        return viewer to conversation
    }

    private fun Call.text(name: String): String? = with(b) { body.string(name) }

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v1", "conversations") -> list(call)
            method == "POST" && matches("api", "v1", "conversations") -> create(call)
            method == "GET" && matches("api", "v1", "conversations", "*") -> mine(call, p[3]).let { (viewer, c) ->
                Reply(200, mapOf("conversation" to conversationOut(viewer, c)))
            }
            method == "GET" && matches("api", "v1", "conversations", "*", "messages") -> messages(call, p[3])
            method == "POST" && matches("api", "v1", "conversations", "*", "messages") -> send(call, p[3])
            method == "DELETE" && matches("api", "v1", "conversations", "*", "membership") -> leave(call, p[3])
            method == "POST" && matches("api", "v1", "messages", "*", "mark_as_read") -> markRead(call, p[3])
            else -> null
        }
    }

    /** ConversationsDto: the viewer's conversations, the latest message first. */
    private fun list(call: Call): Reply {
        val viewer = b.requireAccount(call)
        val own = conversations.values.filter { viewer.id in it.members }.sortedByDescending { it.lastActivity }
        val (slice, meta) = friends.page(call, own, "/api/v1/conversations")
        return Reply(200, mapOf("conversations" to slice.map { conversationOut(viewer, it) }, "meta" to meta))
    }

    /** The conversation of exactly these members is reused; otherwise a new one starts. */
    private fun create(call: Call): Reply {
        val viewer = b.requireAccount(call)
        val ids = call.body.getAsJsonArray("recipient_ids")?.mapNotNull { it.asString.toLongOrNull() }.orEmpty().toSet() - viewer.id
        if (ids.isEmpty()) throw Failure(422, mapOf("recipient_ids" to "blank"))
        if (ids.any { it !in b.accounts }) throw Failure(404, mapOf("recipient_ids" to "not_found"))
        val members = ids + viewer.id
        conversations.values.firstOrNull { it.members == members }?.let {
            return Reply(200, mapOf("conversation" to conversationOut(viewer, it)))
        }
        return Reply(201, mapOf("conversation" to conversationOut(viewer, start(members))))
    }

    /** MessagesResponseDto: newest first, a page at a time. */
    private fun messages(call: Call, id: String): Reply {
        val (viewer, conversation) = mine(call, id)
        val (slice, meta) = friends.page(call, conversation.messages.reversed(), "/api/v1/conversations/$id/messages")
        return Reply(200, mapOf("messages" to slice.map { messageOut(viewer, it) }, "meta" to meta))
    }

    private fun send(call: Call, id: String): Reply {
        val (viewer, conversation) = mine(call, id)
        val content = call.text("content")?.trim().orEmpty()
        if (content.isEmpty()) throw Failure(422, mapOf("content" to "blank"))
        val message = post(conversation, viewer, content)
        return Reply(201, mapOf("message" to messageOut(viewer, message)))
    }

    private fun leave(call: Call, id: String): Reply {
        val (viewer, conversation) = mine(call, id)
        conversation.members -= viewer.id
        conversation.lastRead -= viewer.id
        return Reply(204, null)
    }

    private fun markRead(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val conversation = conversations.values.firstOrNull { c -> viewer.id in c.members && c.messages.any { it.id.toString() == id } }
            ?: throw Failure(404, mapOf("message" to "not_found"))
        val read = conversation.lastRead[viewer.id]
        if (read == null || read < id.toLong()) conversation.lastRead[viewer.id] = id.toLong()
        return Reply(204, null)
    }
}
