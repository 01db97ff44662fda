// Part of the backend stand-in (see BackendStandIn.kt): the settings area. It serves, in memory,
// the account settings the settings screens call: the display name and email changes, the
// marketing (digest) preferences, the notification blocks, log out (the session ends) and account
// deletion (the account, its sessions and, when asked, its posts are gone).
package uk.co.valroro.standin.backend

import uk.co.valroro.standin.backend.BackendStandIn.Call
import uk.co.valroro.standin.backend.BackendStandIn.Failure
import uk.co.valroro.standin.backend.BackendStandIn.Reply

internal class SettingsArea(private val b: BackendStandIn) : BackendStandIn.Area {

    /** MarketingPreferences (wire names): the digest switches of one account. */
    private val marketing = HashMap<Long, LinkedHashMap<String, Boolean>>()

    /** NotificationBlocksDto (wire names): the notification types one account has blocked. */
    private val blocks = HashMap<Long, LinkedHashMap<String, Boolean>>()

    override fun route(method: String, call: Call): Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == p[it] }
        return when {
            method == "POST" && matches("api", "v2", "account", "display_name") -> displayName(call)
            method == "POST" && matches("api", "v2", "account", "email") -> email(call)
            method == "GET" && matches("api", "v2", "account", "marketing_preferences") -> marketingOut(b.requireAccount(call))
            method == "PATCH" && matches("api", "v2", "account", "marketing_preferences") -> updateMarketing(call)
            method == "GET" && matches("api", "v1", "notification_blocks") -> blocksOut(b.requireAccount(call))
            method == "POST" && matches("api", "v1", "notification_blocks") -> updateBlocks(call)
            method == "DELETE" && matches("api", "v1", "session") -> logOut(call)
            method == "DELETE" && matches("api", "v2", "account") -> deleteAccount(call)
            else -> null
        }
    }

    private fun displayName(call: Call): Reply {
        val account = b.requireAccount(call)
        val name = with(b) { call.body.string("display_name") }?.trim().orEmpty()
        if (name.isEmpty()) throw Failure(422, mapOf("display_name" to "blank"))
        if (b.accounts.values.any { it.id != account.id && it.displayName.equals(name, ignoreCase = true) }) {
            throw Failure(422, mapOf("display_name" to "not_available"))
        }
        account.displayName = name
        return Reply(200, emptyMap<String, Any>())
    }

    private fun email(call: Call): Reply {
        val account = b.requireAccount(call)
        val email = b.normalize(with(b) { call.body.string("email") }.orEmpty())
        if (!BackendStandIn.EMAIL.matches(email)) throw Failure(422, mapOf("email" to "invalid"))
        if (b.accounts.values.any { it.id != account.id && it.email == email }) throw Failure(422, mapOf("email" to "not_available"))
        account.email = email
        return Reply(200, mapOf("email" to mapOf("requires_confirmation" to false)))
    }

    private fun marketingOf(accountId: Long) = marketing.getOrPut(accountId) {
        linkedMapOf("global_opt_in" to false, "digest_email" to false, "global_opt_in_can_ask" to true, "global_opt_in_can_ask_modal" to false)
    }

    private fun marketingOut(account: BackendStandIn.Account) = Reply(200, mapOf("marketing_preferences" to marketingOf(account.id)))

    /** DigestEmailRequestDto sends only the switches it sets; each known one is stored. */
    private fun updateMarketing(call: Call): Reply {
        val account = b.requireAccount(call)
        val prefs = marketingOf(account.id)
        val body = call.body.get("marketing_preferences")?.takeIf { it.isJsonObject }?.asJsonObject ?: call.body
        for ((key, value) in body.entrySet()) {
            if (key !in prefs) throw Failure(422, mapOf(key to "unknown"))
            if (!value.isJsonPrimitive || !value.asJsonPrimitive.isBoolean) throw Failure(422, mapOf(key to "invalid_type"))
            prefs[key] = value.asBoolean
        }
        if (prefs.getValue("global_opt_in")) prefs["global_opt_in_can_ask"] = false
        return marketingOut(account)
    }

    private fun blocksOf(accountId: Long) = blocks.getOrPut(accountId) { LinkedHashMap(BLOCK_TYPES.associateWith { false }) }

    private fun blocksOut(account: BackendStandIn.Account) = Reply(200, mapOf("notification_blocks" to blocksOf(account.id)))

    private fun updateBlocks(call: Call): Reply {
        val account = b.requireAccount(call)
        val sent = call.body.get("notification_blocks")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw Failure(422, mapOf("notification_blocks" to "blank"))
        val current = blocksOf(account.id)
        for ((type, value) in sent.entrySet()) {
            if (type !in current) throw Failure(422, mapOf(type to "unknown"))
            if (!value.isJsonPrimitive || !value.asJsonPrimitive.isBoolean) throw Failure(422, mapOf(type to "invalid_type"))
            current[type] = value.asBoolean
        }
        return Reply(204, null)
    }

    /** Ends the session the call carries; the device it names no longer gets this account's pushes. */
    private fun logOut(call: Call): Reply {
        val account = b.requireAccount(call)
        call.param("registration_id")?.let { account.deviceTokens.remove(it) }
        b.sessions.remove(call.header("X-Secret-Id"))
        return Reply(204, null)
    }

    /** DeleteBody: {"delete_content": true|false}; the errors come back as DeleteAccountResponse reads them. */
    private fun deleteAccount(call: Call): Reply {
        val account = b.requireAccount(call)
        val value = call.body.get("delete_content")
        when {
            value == null || value.isJsonNull -> return deleteError("missing")
            !value.isJsonPrimitive || !value.asJsonPrimitive.isBoolean -> return deleteError("invalid_type")
        }
        if (value.asBoolean) b.posts.values.removeIf { it.authorId == account.id }
        b.sessions.values.removeIf { it.accountId == account.id }
        b.accounts.remove(account.id)
        b.activities.remove(account.id)
        b.groups.values.forEach { it.members.remove(account.id); it.admins.remove(account.id) }
        marketing.remove(account.id)
        blocks.remove(account.id)
        return Reply(204, null)
    }

    private fun deleteError(error: String) =
        Reply(422, mapOf("errors" to mapOf("delete_content" to listOf(mapOf("error" to error)))))

    companion object {
        /** The wire names of NotificationBlocksDto. */
        val BLOCK_TYPES = listOf(
            "artist_post/new", "user_post/new_comment", "user_post/friend_comment", "friendship/request",
            "conversation/new_message", "livestream/start", "mention/new",
        )
    }
}
