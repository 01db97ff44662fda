// Part of the backend stand-in (see BackendStandIn.kt): friendships, friend requests, follows,
// ignores and reports between accounts (FriendRequestsRepository.Api, ConversationServiceRetrofit's
// friends, FriendsAndFollowingsServiceRetrofit, FriendAccountRepository.Api),
// in memory. The app names the other member in every friend-request call ({id} is the user's id:
// the sender's for accept / ignore, the receiver's for cancel). Seeds the member's friends Alice and
// Bob, requests from Carol and Dave, followers of the team account, and a day-old post each by Alice
// and the member.
package uk.co.valroro.standin.backend

import uk.co.valroro.standin.backend.BackendStandIn.Account
import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class FriendsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Request(val id: Long, val senderId: Long, val receiverId: Long) {
        var state = "pending" // pending, accepted, ignored, cancelled
    }

    val friendships = HashSet<Pair<Long, Long>>() // both directions stored
    val requests = ArrayList<Request>()
    val follows = LinkedHashSet<Pair<Long, Long>>() // follower -> followed
    val ignored = HashSet<Pair<Long, Long>>() // who -> whom
    val reports = ArrayList<Pair<Long, Long>>() // reporter -> reported
    private var nextRequestId = 1L

    init {
        val member = b.accounts.values.first { it.email == BackendStandIn.SEEDED_EMAIL }
        val team = b.accounts.values.first { it.role == "administrator" }
        val alice = person("alice@example.com", "Alice Archer")
        val bob = person("bob@example.com", "Bob Baker")
        befriend(member.id, alice.id)
        befriend(member.id, bob.id)
        for ((email, name) in listOf("carol@example.com" to "Carol Cole", "dave@example.com" to "Dave Dunn")) {
            requests += Request(nextRequestId++, person(email, name).id, member.id)
        }
        // The team account has more followers than one page holds.
        follows += member.id to team.id
        for (i in 1..FOLLOWERS_SEEDED) follows += person("fan$i@example.com", "Fan %02d".format(i)).id to team.id
        follows += team.id to alice.id
        // A day-old post each by Alice and the member on the community wall (no one is notified of old posts).
        val community = BackendStandIn.COMMUNITY
        for ((author, text) in listOf(alice to "Who's up for a jam session on Sunday?", member to "Looking forward to the meetup!")) {
            val post = BackendStandIn.Post(b.nextPostId++, community, author.id, text, false, java.time.Instant.now().minus(java.time.Duration.ofDays(1)), null)
            b.posts[post.id] = post
        }
    }

    private fun person(email: String, name: String): Account =
        b.accounts.values.firstOrNull { it.email == email } ?: b.addAccount(email, null, name, "user", onboardingCompleted = true)

    fun befriend(a: Long, c: Long) {
        friendships += a to c
        friendships += c to a
    }

    fun areFriends(a: Long, c: Long) = (a to c) in friendships

    fun pending(senderId: Long, receiverId: Long) = requests.firstOrNull { it.senderId == senderId && it.receiverId == receiverId && it.state == "pending" }

    /** The viewer's relationship to [other], as the app's Relationship names it. */
    fun relationship(viewer: Account, other: Account): String = when {
        viewer.id == other.id -> "self"
        areFriends(viewer.id, other.id) -> "friend"
        pending(viewer.id, other.id) != null -> "outgoing_friend_request"
        pending(other.id, viewer.id) != null -> "incoming_friend_request"
        else -> "no_relation"
    }

    fun friendsOf(id: Long) = friendships.filter { it.first == id }.map { it.second }
    fun followersOf(id: Long) = follows.filter { it.second == id }.map { it.first }
    fun followedBy(id: Long) = follows.filter { it.first == id }.map { it.second }

    /** FriendDto (conversation and friends lists). */
    fun friendOut(viewer: Account, other: Account) = linkedMapOf(
        "id" to other.id.toString(), "display_name" to other.displayName, "relationship" to relationship(viewer, other),
        "accepts_friends_requests" to true, "verified" to (other.role == "administrator"),
        "friends_count" to friendsOf(other.id).size, "followers_count" to followersOf(other.id).size,
        "followed_users_count" to followedBy(other.id).size, "posts_count" to b.posts.values.count { it.authorId == other.id },
    )

    /** RequestUserDto. */
    private fun requestUserOut(viewer: Account, other: Account) = linkedMapOf(
        "id" to other.id, "display_name" to other.displayName, "verified" to (other.role == "administrator"),
        "relationship" to relationship(viewer, other), "accepts_friends_requests" to true,
    )

    private fun requestOut(viewer: Account, request: Request) = linkedMapOf(
        "id" to request.id, "state" to request.state,
        "sender" to requestUserOut(viewer, b.accounts.getValue(request.senderId)),
        "receiver" to requestUserOut(viewer, b.accounts.getValue(request.receiverId)),
    )

    /** One page of [items] (1-based page, per_page from the call or [defaultPer]) with the next page's link. */
    fun <T> page(call: Call, items: List<T>, basePath: String, defaultPer: Int = PER_PAGE): Pair<List<T>, Map<String, Any?>> {
        val page = call.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val per = call.param("per_page")?.toIntOrNull()?.takeIf { it > 0 } ?: defaultPer
        val slice = items.drop((page - 1) * per).take(per)
        val extra = call.query.filterKeys { it != "page" && it != "per_page" }.flatMap { (k, vs) -> vs.map { "$k=$it" } }
        val next = if (page * per < items.size) {
            "http://127.0.0.1:${b.port}$basePath?" + (extra + listOf("page=${page + 1}", "per_page=$per")).joinToString("&")
        } else {
            null
        }
        return slice to mapOf("next" to next, "total_count" to items.size)
    }

    private fun other(id: String): Account =
        id.toLongOrNull()?.let { b.accounts[it] } ?: throw Failure(404, mapOf("user" to "not_found"))

    private fun Call.text(name: String): String? = with(b) { body.string(name) }

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v1", "friendships") -> friendships(call)
            method == "DELETE" && matches("api", "v1", "friendships", "*") -> unfriend(call, p[3])
            method == "GET" && matches("api", "v1", "friend_requests") -> incomingRequests(call)
            method == "POST" && matches("api", "v1", "friend_requests") -> sendRequest(call)
            method == "POST" && matches("api", "v1", "friend_requests", "*", "accept") -> answer(call, p[3], accept = true)
            method == "POST" && matches("api", "v1", "friend_requests", "*", "ignore") -> answer(call, p[3], accept = false)
            method == "DELETE" && matches("api", "v1", "friend_requests", "*") -> cancelRequest(call, p[3])
            method == "PUT" && matches("api", "v2", "followed_users", "*") -> follow(call, p[3], true)
            method == "DELETE" && matches("api", "v2", "followed_users", "*") -> follow(call, p[3], false)
            method == "POST" && matches("api", "v1", "accounts", "*", "ignore") -> ignore(call, p[3])
            method == "POST" && matches("api", "v1", "accounts", "*", "reports") -> report(call, p[3])
            method == "GET" && matches("api", "v1", "accounts", "*") -> account(call, p[3])
            method == "GET" && matches("api", "v2", "users", "*", "badges") -> badges(call, p[3])
            method == "GET" && matches("api", "v2", "users", "*", "recent_posts") -> recentPosts(call, p[3])
            method == "GET" && matches("api", "v2", "users", "*", "followed_users") -> followList(call, p[3], followers = false)
            method == "GET" && matches("api", "v2", "users", "*", "following_users") -> followList(call, p[3], followers = true)
            else -> null
        }
    }

    private fun friendships(call: Call): Reply {
        val viewer = b.requireAccount(call)
        val query = call.param("query")?.trim()?.lowercase().orEmpty()
        val friends = friendsOf(viewer.id).map { b.accounts.getValue(it) }
            .filter { query.isEmpty() || it.displayName.lowercase().contains(query) }
            .sortedBy { it.displayName }
        val (slice, meta) = page(call, friends, "/api/v1/friendships")
        return Reply(200, mapOf("friendships" to slice.map { mapOf("friend" to friendOut(viewer, it)) }, "meta" to meta))
    }

    private fun unfriend(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val other = other(id)
        if (!areFriends(viewer.id, other.id)) throw Failure(404, mapOf("friendship" to "not_found"))
        friendships -= viewer.id to other.id
        friendships -= other.id to viewer.id
        return Reply(204, null)
    }

    private fun incomingRequests(call: Call): Reply {
        val viewer = b.requireAccount(call)
        val direction = call.param("direction") ?: "incoming"
        val state = call.param("state") ?: "pending"
        val mine = requests.filter { (if (direction == "incoming") it.receiverId else it.senderId) == viewer.id && it.state == state }
        val (slice, meta) = page(call, mine, "/api/v1/friend_requests")
        return Reply(200, mapOf("friend_requests" to slice.map { requestOut(viewer, it) }, "meta" to meta))
    }

    private fun sendRequest(call: Call): Reply {
        val viewer = b.requireAccount(call)
        val receiver = call.text("recipient_id")?.let { other(it) } ?: throw Failure(422, mapOf("recipient" to "blank"))
        when {
            receiver.id == viewer.id -> throw Failure(422, mapOf("sender" to "cannot_send_to_itself"))
            areFriends(viewer.id, receiver.id) || pending(viewer.id, receiver.id) != null || pending(receiver.id, viewer.id) != null ->
                throw Failure(422, mapOf("friend_request" to "already_exists"))
            (receiver.id to viewer.id) in ignored -> throw Failure(422, mapOf("friend_request" to "ignored"))
        }
        val request = Request(nextRequestId++, viewer.id, receiver.id)
        requests += request
        b.addActivity(receiver, "${viewer.displayName} sent you a friend request", "/users/${viewer.id}")
        return Reply(201, mapOf("friend_request" to requestOut(viewer, request)))
    }

    private fun answer(call: Call, senderId: String, accept: Boolean): Reply {
        val viewer = b.requireAccount(call)
        val sender = other(senderId)
        val request = pending(sender.id, viewer.id) ?: throw Failure(404, mapOf("friend_request" to "not_found"))
        request.state = if (accept) "accepted" else "ignored"
        if (accept) {
            befriend(viewer.id, sender.id)
            b.addActivity(sender, "${viewer.displayName} accepted your friend request", "/users/${viewer.id}")
        }
        return Reply(204, null)
    }

    private fun cancelRequest(call: Call, receiverId: String): Reply {
        val viewer = b.requireAccount(call)
        val request = pending(viewer.id, other(receiverId).id) ?: throw Failure(404, mapOf("friend_request" to "not_found"))
        request.state = "cancelled"
        return Reply(204, null)
    }

    private fun follow(call: Call, id: String, follow: Boolean): Reply {
        val viewer = b.requireAccount(call)
        val other = other(id)
        if (other.id == viewer.id) throw Failure(422, mapOf("user" to "cannot_be_self"))
        if (follow) follows += viewer.id to other.id else follows -= viewer.id to other.id
        return Reply(204, null)
    }

    private fun ignore(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val other = other(id)
        if (other.id == viewer.id) throw Failure(422, mapOf("user" to "cannot_be_self"))
        ignored += viewer.id to other.id
        requests.filter { it.senderId == other.id && it.receiverId == viewer.id && it.state == "pending" }.forEach { it.state = "ignored" }
        return Reply(204, null)
    }

    private fun report(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        reports += viewer.id to other(id).id
        return Reply(201, null)
    }

    /** FriendAccountDto: another member as the viewer sees them, with a pending request or the friendship. */
    private fun account(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val other = other(id)
        if ((other.id to viewer.id) in ignored) throw Failure(404, mapOf("user" to "not_found"))
        val out = LinkedHashMap<String, Any?>(friendOut(viewer, other))
        out.remove("accepts_friends_requests")
        out["id"] = other.id
        out["accepts_friend_requests"] = true
        out["followed"] = (viewer.id to other.id) in follows
        out["followable"] = viewer.id != other.id
        (pending(viewer.id, other.id) ?: pending(other.id, viewer.id))?.let { out["friend_request"] = requestOut(viewer, it) }
        if (areFriends(viewer.id, other.id)) out["friendship"] = mapOf("id" to other.id, "friend" to requestUserOut(viewer, other))
        return Reply(200, mapOf("user" to out))
    }

    /** BadgesResponse: the badges a member earned (the team's founder badge, a friend badge for three friends). */
    private fun badges(call: Call, id: String): Reply {
        b.requireAccount(call)
        val user = other(id)
        val earned = ArrayList<Map<String, Any?>>()
        if (user.role == "administrator") earned += badgeOut(1, "Founder", "Started this community", "founder")
        if (friendsOf(user.id).size >= 2) earned += badgeOut(2, "Friendly", "Has two friends or more", "friendly")
        return Reply(200, mapOf("badges" to earned))
    }

    private fun badgeOut(id: Int, name: String, description: String, key: String) = mapOf(
        "id" to id.toString(), "name" to name, "description" to description, "key" to key, "position" to id,
        "icon_url" to mapOf("original" to "http://127.0.0.1:${b.port}/badges/$key.svg"),
    )

    /** PostsResponseDto: the member's published posts in groups the viewer may read, newest first. */
    private fun recentPosts(call: Call, id: String): Reply {
        val viewer = b.requireAccount(call)
        val user = other(id)
        val now = java.time.Instant.now()
        val readable = b.posts.values.filter { post ->
            post.authorId == user.id && post.isPublished(now) &&
                b.groups[post.groupKey]?.let { it.membershipType != "Private" || b.isMember(viewer, it) } == true
        }.sortedByDescending { it.publishedAt }
        return Reply(200, b.postsPage(readable, viewer))
    }

    /** The users following the user (following_users) or the users they follow (followed_users). */
    private fun followList(call: Call, id: String, followers: Boolean): Reply {
        val viewer = b.requireAccount(call)
        val user = other(id)
        val ids = if (followers) followersOf(user.id) else followedBy(user.id)
        val people = ids.map { b.accounts.getValue(it) }.sortedBy { it.displayName }
        val (slice, meta) = page(call, people, "/api/v2/users/${user.id}/" + if (followers) "following_users" else "followed_users")
        return Reply(200, mapOf("users" to slice.map { friendOut(viewer, it) }, "meta" to meta))
    }

    companion object {
        const val PER_PAGE = 20
        const val FOLLOWERS_SEEDED = 25
    }
}
