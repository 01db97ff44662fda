// Part of the backend stand-in (see BackendStandIn.kt): group membership and the members lists of
// a group, in the shapes of MembersServiceRetrofit / GroupsApi and their DTOs. It does the work:
// joining an open group makes the account a member, asking to join a private group records a
// request until it is cancelled, leaving drops the membership; the members lists follow. Each
// account also has its own referral link to invite others (AccountServiceRetrofit.referralInviteLink).
// A member counts as new for [NEW_DAYS] days after joining (members from before it kept no date are not new).
package uk.co.valroro.standin.backend

import java.time.Instant

internal class GroupsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    private val inviteCodes = HashMap<Long, String>() // account id -> referral code
    internal val joinedAt = HashMap<Pair<String, Long>, Instant>() // (group key, account id) -> when it joined

    init {
        // An open group and a private one that the seeded member has not joined; the team runs both.
        val team = b.accounts.values.first { it.role == "administrator" }
        for (group in listOf(
            BackendStandIn.Group(RUNNERS, "Runners", "Morning runs and race plans", "Public", "everyone"),
            BackendStandIn.Group(INSIDERS, "Insiders", "Early news for a few", "Private", "everyone"),
        )) {
            group.members += team.id
            group.admins += team.id
            b.groups[group.key] = group
        }
    }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        if (method == "GET" && p == listOf("api", "v2", "account", "referral_invite_link")) return inviteLink(call)
        if (p.size != 5 || p[0] != "api" || p[1] != "v2" || p[2] != "groups") return null
        val key = p[3]
        return when {
            method == "POST" && p[4] == "membership" -> join(call, key)
            method == "DELETE" && p[4] == "membership" -> leave(call, key)
            method == "DELETE" && p[4] == "membership_request" -> cancelRequest(call, key)
            method == "GET" && p[4] == "members" -> members(call, key) { group -> allMembers(group) }
            method == "GET" && p[4] == "admin_members" -> members(call, key) { group -> group.admins.toList() }
            method == "GET" && p[4] == "new_members" -> members(call, key) { group -> newMembers(group) }
            else -> null
        }
    }

    private fun group(key: String) = b.groups[key] ?: throw BackendStandIn.Failure(404, mapOf("group" to "not_found"))

    internal fun allMembers(group: BackendStandIn.Group): List<Long> =
        if (group.membershipType == "Mandatory") b.accounts.keys.toList() else group.members.toList()

    /** The members who joined in the last [NEW_DAYS] days, the newest first. */
    internal fun newMembers(group: BackendStandIn.Group): List<Long> {
        val since = Instant.now().minusSeconds(NEW_DAYS * 86_400)
        return allMembers(group).mapNotNull { id -> joinedAt[group.key to id]?.takeIf { it.isAfter(since) }?.let { id to it } }
            .sortedByDescending { it.second }.map { it.first }
    }

    /** GroupJoinRequestDto: an open group is joined at once, a private one gets a request. */
    private fun join(call: BackendStandIn.Call, key: String): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val group = group(key)
        if (b.isMember(account, group)) throw BackendStandIn.Failure(422, mapOf("membership" to "already_member"))
        return when (group.membershipType) {
            "Public" -> {
                group.members += account.id
                joinedAt[key to account.id] = Instant.now()
                BackendStandIn.Reply(201, mapOf("group_membership" to b.groupOut(group, account)))
            }
            "Private" -> {
                group.requests += account.id
                BackendStandIn.Reply(201, mapOf("group_membership_request" to mapOf(
                    "group" to b.groupOut(group, account),
                    "user" to participant(account),
                )))
            }
            else -> throw BackendStandIn.Failure(422, mapOf("membership" to "not_joinable"))
        }
    }

    private fun leave(call: BackendStandIn.Call, key: String): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val group = group(key)
        if (group.membershipType == "Mandatory") throw BackendStandIn.Failure(422, mapOf("membership" to "mandatory"))
        if (!group.members.remove(account.id)) throw BackendStandIn.Failure(404, mapOf("membership" to "not_found"))
        group.admins.remove(account.id)
        return BackendStandIn.Reply(204, null)
    }

    private fun cancelRequest(call: BackendStandIn.Call, key: String): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        if (!group(key).requests.remove(account.id)) throw BackendStandIn.Failure(404, mapOf("membership_request" to "not_found"))
        return BackendStandIn.Reply(204, null)
    }

    /** GetMembersResponseDto; a private group lists its members to its members only. */
    private fun members(call: BackendStandIn.Call, key: String, of: (BackendStandIn.Group) -> List<Long>): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val group = b.readableGroup(account, key)
        val ids = of(group)
        return BackendStandIn.Reply(200, mapOf(
            "users" to ids.map { participant(b.accounts.getValue(it)) },
            "meta" to mapOf("total_count" to ids.size),
        ))
    }

    /** AccountInviteLinkDto: the account's own link, the same each time it is asked for. */
    private fun inviteLink(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val code = inviteCodes.getOrPut(account.id) { b.token(6) }
        return BackendStandIn.Reply(200, mapOf("invite_link" to mapOf(
            "id" to account.id, "code" to code, "active" to true, "url" to "https://${INVITE_HOST}/invite/$code",
        )))
    }

    /** ParticipantDto */
    private fun participant(account: BackendStandIn.Account) = mapOf(
        "id" to account.id,
        "display_name" to account.displayName,
        "relationship" to "no_relation",
        "accepts_friend_requests" to true,
        "verified" to (account.role == "administrator"),
        "friends_count" to 0,
        "followers_count" to 0,
        "followed_users_count" to 0,
        "posts_count" to b.posts.values.count { it.authorId == account.id },
    )

    companion object {
        const val RUNNERS = "runners"
        const val INSIDERS = "insiders"
        const val INVITE_HOST = "invite.example.com"
        const val NEW_DAYS = 14L
    }
}

/** Group [key]'s info shows its admins and its new members. */
fun BackendStandIn.highlightMembers(key: String) = synchronized(lock) { groups.getValue(key).highlightMembers = true }

/** The account of [email] joined group [key] [daysAgo] days ago, as an admin when [admin]. */
fun BackendStandIn.seedGroupMember(key: String, email: String, daysAgo: Long, admin: Boolean = false) = synchronized(lock) {
    val id = accounts.values.first { it.email == normalize(email) }.id
    groups.getValue(key).members += id
    if (admin) groups.getValue(key).admins += id
    areas.filterIsInstance<GroupsArea>().single().joinedAt[key to id] = Instant.now().minusSeconds(daysAgo * 86_400)
}
