// Part of the backend stand-in (see BackendStandIn.kt), not of the app: the walls' and posts' area.
// It serves, in memory and in the shapes of the app's DTOs, hashtag walls and a member's recent
// posts, post edits (by their author only), post likes and who liked, poll votes, share links, reports, post notification blocks,
// pins, commenting, unpublishing and deleting (only the author or a group admin may), and a group's
// membership requests (approved, which records the join as GroupsArea does, or declined by its admins).
package uk.co.valroro.standin.backend

import java.time.Instant
import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Post
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class PostsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    private val groups: GroupsArea by lazy { b.areas.filterIsInstance<GroupsArea>().single() }

    /** A poll: each question is one answer that members vote for; one vote per member and poll. */
    internal class Poll(val id: Long, val questions: List<Question>) {
        fun out(viewer: Account) = mapOf(
            "id" to id,
            "results_hidden_until_finished" to false,
            "results_hidden_until_voted" to false,
            "questions" to questions.map {
                mapOf("id" to it.id, "content" to it.content, "voted" to (viewer.id in it.voters), "votes_count" to it.voters.size)
            },
        )
    }

    companion object {
        fun videoUrl(b: BackendStandIn, id: Long) = "http://127.0.0.1:${b.port}/media/videos/$id.wav"

        /** VideoDto: the post's video with its one version and thumbnail. */
        fun videoOut(b: BackendStandIn, id: Long): Map<String, Any?> {
            val version = mapOf("base_url" to videoUrl(b, id), "thumbnail_url" to "http://127.0.0.1:${b.port}/media/stickers/blue.png", "width" to 64, "height" to 64)
            return mapOf(
                "id" to id, "thumbnail_url" to "http://127.0.0.1:${b.port}/media/stickers/blue.png",
                "thumbnail_dimensions" to mapOf("width" to 64, "height" to 64),
                "versions" to mapOf("low_quality" to version, "medium_quality" to version, "high_quality" to version),
            )
        }

        /** One second of silence, 8 kHz mono 16-bit PCM, as a WAV file. */
        fun wav(): ByteArray {
            val samples = 8000
            val data = samples * 2
            val out = java.nio.ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            out.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
            out.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            out.put("data".toByteArray()).putInt(data)
            return out.array()
        }
    }

    internal class Question(val id: Long, val content: String) {
        val voters = LinkedHashSet<Long>()
    }

    private val blockedNotifications = HashMap<Long, MutableSet<Long>>() // account id -> post ids
    private val reports = ArrayList<Map<String, Any>>()
    private val shareLinks = LinkedHashMap<String, Long>() // code -> post id

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v2", "hashtags", "*", "posts") -> hashtagPosts(call, p[3])
            method == "GET" && matches("api", "v1", "videos", "*") -> {
                val account = b.requireAccount(call)
                val id = p[3].toLongOrNull()
                if (id == null || b.posts.values.none { it.videoId == id && b.isReadable(account, it) }) throw Failure(404, mapOf("video" to "not_found"))
                // VideoRepository: the playable file is where the 302 points.
                Reply(302, null, mapOf("Location" to videoUrl(b, id)))
            }
            method == "GET" && matches("media", "videos", "*") -> {
                val id = p[2].removeSuffix(".wav").toLongOrNull()
                if (id == null || b.posts.values.none { it.videoId == id }) throw Failure(404, mapOf("video" to "not_found"))
                Reply(200, wav(), mapOf("Content-Type" to "audio/wav"))
            }
            method == "GET" && matches("api", "v2", "users", "*", "recent_posts") -> recentPostsBy(call, p[3])
            method == "GET" && matches("api", "v2", "account", "poll_votes") -> pollVotes(call)
            method == "POST" && matches("api", "v1", "polling", "questions", "*", "vote") -> vote(call, p[4])
            method == "POST" && matches("api", "v1", "posts", "*", "like") -> like(call, p[3], true)
            method == "DELETE" && matches("api", "v1", "posts", "*", "like") -> like(call, p[3], false)
            method == "GET" && matches("api", "v2", "posts", "*", "liking_users") ->
                membersOut(call, readablePost(call, p[3]).likedBy.map { b.accounts.getValue(it) })
            method == "POST" && matches("api", "v1", "posts", "*", "post_share_links") -> shareLink(call, p[3])
            method == "POST" && matches("api", "v1", "posts", "*", "reports") -> report(call, p[3])
            method == "GET" && matches("api", "v1", "posts", "*", "post_notification_block") -> {
                val account = b.requireAccount(call)
                val post = readablePost(call, p[3])
                Reply(200, mapOf("post_notification_block" to (post.id in blockedNotifications[account.id].orEmpty())))
            }
            method == "POST" && matches("api", "v1", "posts", "*", "post_notification_block") -> blockNotifications(call, p[3], true)
            method == "DELETE" && matches("api", "v1", "posts", "*", "post_notification_block") -> blockNotifications(call, p[3], false)
            method == "PUT" && matches("api", "v2", "posts", "*", "pin") -> pin(call, p[3])
            method == "PUT" && matches("api", "v2", "posts", "*", "commenting") -> commenting(call, p[3])
            method == "POST" && matches("api", "v2", "posts", "*", "unpublish") -> {
                val post = moderatedPost(call, p[3])
                post.unpublished = true
                Reply(204, null)
            }
            method == "PATCH" && matches("api", "v2", "posts", "*") -> editPost(call, p[3])
            method == "DELETE" && matches("api", "v1", "posts", "*") -> deletePost(call, p[3])
            method == "GET" && matches("api", "v2", "new_members") -> {
                b.requireAccount(call)
                membersOut(call, b.accounts.values.reversed())
            }
            method == "GET" && matches("api", "v2", "groups", "*", "membership_requests") -> membershipRequests(call, p[3])
            method == "POST" && matches("api", "v2", "groups", "*", "membership_requests", "*", "approve") -> answerRequest(call, p[3], p[5], true)
            method == "POST" && matches("api", "v2", "groups", "*", "membership_requests", "*", "ignore") -> answerRequest(call, p[3], p[5], false)
            else -> null
        }
    }

    // ---- reading -------------------------------------------------------------------------------

    /** A published post of a group the account may read; anything else is not found. */
    private fun readablePost(call: Call, id: String): Post {
        val account = b.requireAccount(call)
        val post = id.toLongOrNull()?.let { b.posts[it] } ?: throw Failure(404, mapOf("post" to "not_found"))
        b.readableGroup(account, post.groupKey)
        if (!post.isPublished(Instant.now()) && post.authorId != account.id) throw Failure(404, mapOf("post" to "not_found"))
        return post
    }

    /** A post that the account may moderate: an admin of its group. */
    private fun moderatedPost(call: Call, id: String): Post {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        if (account.id !in b.groups.getValue(post.groupKey).admins) throw Failure(403, mapOf("post" to "not_allowed"))
        return post
    }

    private fun hashtagPosts(call: Call, text: String): Reply {
        val account = b.requireAccount(call)
        val tag = "#" + text.removePrefix("#").lowercase()
        if (tag.length < 2) throw Failure(404, mapOf("hashtag" to "not_found"))
        val now = Instant.now()
        val tagged = b.posts.values
            .filter { post ->
                post.isPublished(now) && b.isReadable(account, post) &&
                    BackendStandIn.HASHTAG.findAll(post.content).any { it.value.lowercase() == tag }
            }
            .sortedByDescending { it.publishedAt }
        return Reply(200, b.postsPage(tagged, account, call))
    }

    private fun recentPostsBy(call: Call, userId: String): Reply {
        val account = b.requireAccount(call)
        val author = userId.toLongOrNull()?.let { b.accounts[it] } ?: throw Failure(404, mapOf("user" to "not_found"))
        val now = Instant.now()
        val recent = b.posts.values
            .filter { it.authorId == author.id && it.isPublished(now) && b.isReadable(account, it) }
            .sortedByDescending { it.publishedAt }
        return Reply(200, b.postsPage(recent, account, call))
    }

    // ---- post actions ----------------------------------------------------------------------------

    private fun like(call: Call, id: String, liked: Boolean): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        if (liked) post.likedBy += account.id else post.likedBy -= account.id
        return Reply(if (liked) 201 else 204, null)
    }

    /** VotesResponseDto: this account's votes among the asked questions. */
    private fun pollVotes(call: Call): Reply {
        val account = b.requireAccount(call)
        val asked = call.params("question_ids[]").map { it.toLongOrNull() ?: throw Failure(422, mapOf("question_ids" to "invalid")) }.toSet()
        val votes = b.posts.values.mapNotNull { it.poll }.flatMap { it.questions }
            .filter { it.id in asked && account.id in it.voters }
            .map { BackendStandIn.VoteOut(it.id, it.id) }
        return Reply(200, mapOf("votes" to votes))
    }

    /** PollVoteResponseDto: the vote moves to this answer; the poll comes back with its counts. */
    private fun vote(call: Call, questionId: String): Reply {
        val account = b.requireAccount(call)
        val id = questionId.toLongOrNull() ?: throw Failure(404, mapOf("question" to "not_found"))
        val post = b.posts.values.firstOrNull { post -> post.poll?.questions?.any { it.id == id } == true }
            ?: throw Failure(404, mapOf("question" to "not_found"))
        readablePost(call, post.id.toString())
        val poll = post.poll!!
        poll.questions.forEach { it.voters -= account.id }
        poll.questions.first { it.id == id }.voters += account.id
        return Reply(201, mapOf("poll" to poll.out(account)))
    }

    private fun shareLink(call: Call, id: String): Reply {
        b.requireAccount(call)
        val post = readablePost(call, id)
        if (post.exclusive) throw Failure(422, mapOf("post" to "not_shareable"))
        val code = b.token(6)
        shareLinks[code] = post.id
        val link = mapOf("url" to "http://127.0.0.1:${b.port}/p/$code", "post_id" to post.id, "code" to code)
        return Reply(201, mapOf("post_share_link" to link))
    }

    private fun report(call: Call, id: String): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        val reason = with(b) { call.body.string("reason") }?.trim().orEmpty()
        val report = mapOf(
            "id" to reports.size + 1, "author_id" to account.id, "reportable_type" to "Post", "reportable_id" to post.id, "reason" to reason,
        )
        reports += report
        return Reply(201, mapOf("report" to report))
    }

    private fun blockNotifications(call: Call, id: String, blocked: Boolean): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        val set = blockedNotifications.getOrPut(account.id) { LinkedHashSet() }
        if (blocked) set += post.id else set -= post.id
        return Reply(if (blocked) 201 else 204, null)
    }

    /** `pinned_until` a time pins the post on top of its wall; null unpins it. */
    private fun pin(call: Call, id: String): Reply {
        val post = moderatedPost(call, id)
        val until = call.body.get("pinned_until")
        post.pinned = until != null && !until.isJsonNull
        return Reply(204, null)
    }

    private fun commenting(call: Call, id: String): Reply {
        val post = moderatedPost(call, id)
        post.commentingEnabled = with(b) { call.body.bool("commenting_enabled") } ?: throw Failure(422, mapOf("commenting_enabled" to "blank"))
        return Reply(204, null)
    }

    /** ModifyPostBody from the post's author: its text and its schedule change (none given: published); the app reads no body back. */
    private fun editPost(call: Call, id: String): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        if (post.authorId != account.id) throw Failure(403, mapOf("post" to "not_allowed"))
        val content = with(b) { call.body.string("content") }?.trim().orEmpty().ifEmpty { throw Failure(422, mapOf("content" to "blank")) }
        val scheduledAt = b.scheduledAt(call)
        post.content = content
        post.scheduledAt = scheduledAt
        return Reply(204, null)
    }

    private fun deletePost(call: Call, id: String): Reply {
        val account = b.requireAccount(call)
        val post = readablePost(call, id)
        if (post.authorId != account.id && account.id !in b.groups.getValue(post.groupKey).admins) {
            throw Failure(403, mapOf("post" to "not_allowed"))
        }
        b.posts.remove(post.id)
        return Reply(204, null)
    }

    // ---- people -----------------------------------------------------------------------------------

    internal fun participantOut(account: Account) = mapOf(
        "id" to account.id, "display_name" to account.displayName, "relationship" to "no_relation",
        "accepts_friend_requests" to true, "followed" to false, "followable" to false, "verified" to (account.role == "administrator"),
        "friends_count" to 0, "followers_count" to 0, "followed_users_count" to 0,
        "posts_count" to b.posts.values.count { it.authorId == account.id },
    )

    private fun membersOut(call: Call, list: List<Account>): Reply {
        b.requireAccount(call)
        return Reply(200, mapOf("users" to list.map(::participantOut), "meta" to mapOf("total_count" to list.size)))
    }

    private fun adminGroup(call: Call, key: String): BackendStandIn.Group {
        val account = b.requireAccount(call)
        val group = b.readableGroup(account, key)
        if (account.id !in group.admins) throw Failure(403, mapOf("group" to "not_an_admin"))
        return group
    }

    private fun membershipRequests(call: Call, key: String): Reply {
        val group = adminGroup(call, key)
        val viewer = b.requireAccount(call)
        val requests = group.requests.map {
            mapOf("group" to b.groupOut(group, viewer), "user" to participantOut(b.accounts.getValue(it)))
        }
        return Reply(200, mapOf("group_membership_requests" to requests, "meta" to mapOf("total_count" to requests.size)))
    }

    private fun answerRequest(call: Call, key: String, userId: String, approve: Boolean): Reply {
        val group = adminGroup(call, key)
        val id = userId.toLongOrNull()
        if (id == null || !group.requests.remove(id)) throw Failure(404, mapOf("membership_request" to "not_found"))
        if (approve) {
            group.members += id
            groups.joinedAt[key to id] = Instant.now()
        }
        return Reply(204, null)
    }
}

// ---- seeding, for tests and the start class -------------------------------------------------------

/** Adds a post by the account of [authorEmail] to [groupKey], liked by [likedBy]; returns its id. */
fun BackendStandIn.seedPost(
    groupKey: String, authorEmail: String, content: String, likedBy: List<String> = emptyList(),
    pollAnswers: List<String> = emptyList(), button: Pair<String, String>? = null, requiredPlans: List<String> = emptyList(),
    ageMinutes: Long = 0, videoId: Long? = null, scheduledInMinutes: Long? = null,
): Long = synchronized(lock) {
    val author = accounts.values.first { it.email == normalize(authorEmail) }
    val scheduledAt = scheduledInMinutes?.let { Instant.now().plusSeconds(it * 60) }
    val post = Post(nextPostId++, groupKey, author.id, content, false, Instant.now().minusSeconds(ageMinutes * 60), scheduledAt)
    posts[post.id] = post
    likedBy.forEach { email -> post.likedBy += accounts.values.first { it.email == normalize(email) }.id }
    if (pollAnswers.isNotEmpty()) {
        post.poll = PostsArea.Poll(post.id, pollAnswers.mapIndexed { i, answer -> PostsArea.Question(post.id * 100 + i + 1, answer) })
    }
    post.actionButton = button?.let { (text, url) -> mapOf("id" to post.id, "text" to text, "url" to url, "secret" to false) }
    post.requiredPlans = requiredPlans
    post.videoId = videoId
    post.id
}

/** Adds a group whose admin is the account of [adminEmail]; [membershipType] Public or Private. */
fun BackendStandIn.seedGroup(key: String, name: String, membershipType: String, adminEmail: String, layout: String = "classic") = synchronized(lock) {
    val admin = accounts.values.first { it.email == normalize(adminEmail) }
    groups[key] = BackendStandIn.Group(key, name, "$name's wall", membershipType, "everyone").also {
        it.members += admin.id
        it.admins += admin.id
        it.layout = layout
    }
}

/** The account of [email] becomes a member of group [key]. */
fun BackendStandIn.joinGroup(key: String, email: String) = synchronized(lock) {
    groups.getValue(key).members += accounts.values.first { it.email == normalize(email) }.id
}

/** Whether the stand-in still holds the post [id]. */
fun BackendStandIn.hasPost(id: Long): Boolean = synchronized(lock) { id in posts }

/** The state of post [id] as the stand-in holds it: likes, pinned, commenting, published, poll votes. */
fun BackendStandIn.postState(id: Long): Map<String, Any?> = synchronized(lock) {
    val post = posts.getValue(id)
    mapOf(
        "likes" to post.likedBy.size, "pinned" to post.pinned, "commenting" to post.commentingEnabled,
        "published" to post.isPublished(Instant.now()), "votes" to post.poll?.questions?.map { it.voters.size },
    )
}

/** Whether the account of [email] is a member of group [key]. */
fun BackendStandIn.isMemberOf(key: String, email: String): Boolean = synchronized(lock) {
    isMember(accounts.values.first { it.email == normalize(email) }, groups.getValue(key))
}
