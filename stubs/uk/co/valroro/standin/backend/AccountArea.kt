// Part of the backend stand-in (see BackendStandIn.kt), not of the app: the account area of the
// start path. It serves the welcome video (a short silent WAV made here) and the onboarding legal
// page, password-reset requests, the onboarding profile (PUT /api/v1/account, custom user fields
// and values, mailing lists, complete_onboarding, the walkthrough page), email confirmation and the
// avatar (published to the app over PubNub once processed),
// from its in-memory data. The public extensions at the bottom are the test side's calls: what a
// user does outside the app (clicks the confirmation link) or what the server does on its own
// (a session ends).
package uk.co.valroro.standin.backend

import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.Instant

internal class AccountArea(private val b: BackendStandIn) : BackendStandIn.Area {

    internal class CustomField(
        val id: Int, val title: String, val valueType: String, val mandatory: Boolean, val showOnOnboarding: Boolean,
    )

    internal class MailingList(val id: Int, val name: String, val checkedByDefault: Boolean) {
        val registered = LinkedHashSet<Long>() // account ids
    }

    /** The accounts' avatars: account id -> the uploaded image's URL. */
    val avatars = HashMap<Long, String>()

    /** Where the server publishes to the apps (PubNub): the PubNub stand-in sets it ([onPublish]); with none, no app hears. */
    var publish: (channel: String, payload: Any) -> Unit = { _, _ -> }

    /** Emails "sent" (password resets, confirmation links), as "kind:email", oldest first. */
    val outbox = ArrayList<String>()

    val customFields = listOf(
        CustomField(1, "City", "short_text", mandatory = true, showOnOnboarding = true),
        CustomField(2, "Favourite song", "short_text", mandatory = false, showOnOnboarding = true),
        CustomField(3, "Member number", "number", mandatory = false, showOnOnboarding = false),
    )

    val mailingLists = listOf(
        MailingList(1, "Weekly news", checkedByDefault = false),
        MailingList(2, "Event announcements", checkedByDefault = true),
    )

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("media", "welcome.wav") -> BackendStandIn.Reply(200, BackendStandIn.Bytes("audio/wav", WELCOME_WAV))
            method == "GET" && matches("legal", "onboarding") -> BackendStandIn.Reply(200, ONBOARDING_PAGE)
            method == "GET" && matches("webview", "walkthrough") -> walkthrough(call)
            method == "POST" && matches("api", "v1", "passwords") -> passwordReset(call)
            method == "PUT" && matches("api", "v1", "account") -> updateAccount(call)
            method == "GET" && matches("api", "v2", "custom_user_fields") -> customUserFields(call)
            method == "PATCH" && matches("api", "v2", "account", "custom_user_values") -> customUserValues(call)
            method == "GET" && matches("api", "v2", "mailing_lists") -> mailingListsOf(call)
            method == "POST" && matches("api", "v2", "mailing_lists", "*", "registration") -> registerMailingList(call, p[3])
            method == "POST" && matches("api", "v2", "account", "complete_onboarding") -> completeOnboarding(call)
            method == "POST" && matches("api", "v1", "account", "confirmations", "resend") -> resendConfirmation(call)
            method == "POST" && matches("api", "v1", "account", "avatar") -> avatar(call)
            else -> null
        }
    }

    private fun string(call: BackendStandIn.Call, name: String): String? = with(b) { call.body.string(name) }

    /** PasswordResetParamDto: a known account gets a reset email; an unknown address is refused. */
    private fun passwordReset(call: BackendStandIn.Call): BackendStandIn.Reply {
        val email = b.normalize(string(call, "email") ?: "")
        if (b.accounts.values.none { it.email == email }) throw BackendStandIn.Failure(422, mapOf("email" to "not_found"))
        outbox += "password_reset:$email"
        return BackendStandIn.Reply(204, null)
    }

    /**
     * UpdateAccountRequestDto → AccountResponseDto. The display name is 3 to 26 characters and
     * unique; the email is changed elsewhere (a change-email request), so a different one here is
     * refused.
     */
    private fun updateAccount(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val errors = LinkedHashMap<String, String>()
        val name = string(call, "display_name")?.trim()
        if (name != null) {
            when {
                name.length < 3 -> errors["display_name"] = "too_short"
                name.length > 26 -> errors["display_name"] = "too_long"
                b.accounts.values.any { it.id != account.id && it.displayName.equals(name, ignoreCase = true) } -> errors["display_name"] = "taken"
            }
        }
        val email = string(call, "email")?.let(b::normalize)
        if (email != null && email != account.email) errors["email"] = if (BackendStandIn.EMAIL.matches(email)) "not_changeable" else "invalid"
        if (errors.isNotEmpty()) throw BackendStandIn.Failure(422, errors)
        if (name != null) account.displayName = name
        return BackendStandIn.Reply(200, mapOf("user" to b.accountOut(account)))
    }

    /** CustomUserFieldsDto. */
    private fun customUserFields(call: BackendStandIn.Call): BackendStandIn.Reply {
        b.requireAccount(call)
        return BackendStandIn.Reply(200, mapOf("custom_user_fields" to customFields.map {
            mapOf(
                "id" to it.id, "title" to it.title, "short_title" to it.title, "value_type" to it.valueType,
                "mandatory" to it.mandatory, "show_on_onboarding" to it.showOnOnboarding, "public" to true, "searchable" to false,
                "choices" to emptyList<Any>(),
            )
        }))
    }

    /** {"values": {"<field id>": value or null}}: a null clears a value; a mandatory field can't be cleared. */
    private fun customUserValues(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val values = call.body.get("values")?.takeIf { it.isJsonObject }?.asJsonObject
            ?: throw BackendStandIn.Failure(422, mapOf("values" to "blank"))
        val changes = LinkedHashMap<Int, String?>()
        val errors = LinkedHashMap<String, String>()
        for ((key, value) in values.entrySet()) {
            val field = customFields.firstOrNull { it.id.toString() == key }
            if (field == null) {
                errors[key] = "not_found"
                continue
            }
            val text = if (value == null || value.isJsonNull) null else value.asString.trim().ifEmpty { null }
            when {
                text == null && field.mandatory -> errors[key] = "blank"
                text != null && field.valueType == "number" && text.toBigIntegerOrNull() == null -> errors[key] = "not_a_number"
                else -> changes[field.id] = text
            }
        }
        if (errors.isNotEmpty()) throw BackendStandIn.Failure(422, errors)
        changes.forEach { (id, text) -> if (text == null) account.customUserValues.remove(id) else account.customUserValues[id] = text }
        return BackendStandIn.Reply(204, null)
    }

    /** MailingResponseDto: opt_out is the box shown checked (the account is on the list, or the list is opt-out). */
    private fun mailingListsOf(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        return BackendStandIn.Reply(200, mapOf("mailing_lists" to mailingLists.map {
            mapOf("id" to it.id, "name" to it.name, "opt_out" to (account.id in it.registered || it.checkedByDefault))
        }))
    }

    private fun registerMailingList(call: BackendStandIn.Call, id: String): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val list = mailingLists.firstOrNull { it.id.toString() == id } ?: throw BackendStandIn.Failure(404, mapOf("mailing_list" to "not_found"))
        list.registered += account.id
        return BackendStandIn.Reply(201, null)
    }

    private fun completeOnboarding(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val missing = customFields.filter { it.mandatory && it.id !in account.customUserValues }
        if (missing.isNotEmpty()) throw BackendStandIn.Failure(422, missing.associate { it.id.toString() to "blank" })
        account.onboardingCompleted = true
        return BackendStandIn.Reply(204, null)
    }

    /**
     * {"file_url": the uploaded image}: it becomes the account's avatar once processed (a moment later,
     * off the request), and the processed avatar ({"avatar": ImageDto}) is published on the account's
     * users.<id> channel under the configuration's PubNub prefix. A URL of no upload of the account is a 400.
     */
    private fun avatar(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val url = string(call, "file_url") ?: throw BackendStandIn.Failure(400, mapOf("error" to "invalid_url"))
        if (!b.uploads.isUploaded(account, url)) throw BackendStandIn.Failure(400, mapOf("error" to "does_not_exist"))
        val prefix = (b.configOverrides["pubnub"] as? Map<*, *>)?.get("prefix") as? String
        val publish = publish
        Thread {
            Thread.sleep(AVATAR_PROCESSING_MS)
            synchronized(b.lock) { avatars[account.id] = url }
            if (prefix != null) publish("${prefix}users.${account.id}", mapOf("avatar" to b.uploads.imageOut(account.id, url)))
        }.apply { isDaemon = true }.start()
        return BackendStandIn.Reply(204, null)
    }

    private fun resendConfirmation(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        if (account.emailConfirmed) throw BackendStandIn.Failure(422, mapOf("email" to "already_confirmed"))
        outbox += "confirmation:${account.email}"
        return BackendStandIn.Reply(204, null)
    }

    /**
     * The walkthrough page the onboarding web view loads; its finish button posts the finish
     * message to the app's "nativeWebViewEventBus" listener.
     */
    private fun walkthrough(call: BackendStandIn.Call): BackendStandIn.Reply = BackendStandIn.Reply(200, """
        <html><body><h1>Welcome to the community</h1><p>Here is how it works.</p>
        <button id="finish" onclick="nativeWebViewEventBus.postMessage(JSON.stringify({type: 'webview-walkthrough-finish', finish_button_deeplink: null}))">Finish</button>
        </body></html>
    """.trimIndent())

    companion object {
        private const val AVATAR_PROCESSING_MS = 2_000L
        const val ONBOARDING_PAGE = "<html><body><h1>Before you start</h1><p>Terms and conditions, version 1.</p>" +
            "<p>Privacy policy, version 1.</p></body></html>"

        /** One second of silence: PCM 16-bit mono, 8 kHz, in a RIFF/WAVE file. */
        val WELCOME_WAV: ByteArray = run {
            val rate = 8000
            val data = ByteArray(rate * 2)
            val header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()); putInt(36 + data.size); put("WAVE".toByteArray())
                put("fmt ".toByteArray()); putInt(16); putShort(1); putShort(1); putInt(rate); putInt(rate * 2); putShort(2); putShort(16)
                put("data".toByteArray()); putInt(data.size)
            }
            ByteArrayOutputStream().apply { write(header.array()); write(data) }.toByteArray()
        }
    }
}

private val BackendStandIn.accountArea get() = areas.filterIsInstance<AccountArea>().single()

private fun BackendStandIn.accountOf(email: String) = accounts.values.first { it.email == normalize(email) }

/** Emails the stand-in "sent" so far, as "kind:email" (password_reset, confirmation). */
fun BackendStandIn.outbox(): List<String> = synchronized(lock) { accountArea.outbox.toList() }

/** Adds an account like [BackendStandIn.seedAccount] whose email is not confirmed yet. */
fun BackendStandIn.seedUnconfirmedAccount(email: String, password: String?, displayName: String): Long {
    val id = seedAccount(email, password, displayName)
    synchronized(lock) { accounts.getValue(id).emailConfirmed = false }
    return id
}

/** The account of [email] holds [value] for custom field [fieldId] (as filled in earlier). */
fun BackendStandIn.setCustomUserValue(email: String, fieldId: Int, value: String) = synchronized(lock) {
    accountOf(email).customUserValues[fieldId] = value
}

/** The PubNub stand-in hears what the server publishes to the apps. */
fun BackendStandIn.onPublish(publish: (channel: String, payload: Any) -> Unit) = synchronized(lock) { accountArea.publish = publish }

/** The avatar URL of the account of [email], once processed; null before. */
fun BackendStandIn.avatarOf(email: String): String? = synchronized(lock) { accountArea.avatars[accountOf(email).id] }

/** The user opens the link of the confirmation email. */
fun BackendStandIn.confirmEmail(email: String) = synchronized(lock) { accountOf(email).emailConfirmed = true }

/** The account's display name, custom values and mailing lists as the stand-in holds them. */
fun BackendStandIn.profileOf(email: String): Map<String, Any?> = synchronized(lock) {
    val account = accountOf(email)
    mapOf(
        "display_name" to account.displayName,
        "custom_user_values" to account.customUserValues.toMap(),
        "mailing_lists" to accountArea.mailingLists.filter { account.id in it.registered }.map { it.name },
        "onboarding_completed" to account.onboardingCompleted,
    )
}

/** Every session of [email] runs out now: the next call is refused (403) until the app refreshes it. */
fun BackendStandIn.expireSessions(email: String) = synchronized(lock) {
    val id = accountOf(email).id
    sessions.values.filter { it.accountId == id }.forEach { it.expiresAt = Instant.now().minusSeconds(1) }
}

/** Every session of [email] ends for good (e.g. revoked on another device): a refresh is refused too. */
fun BackendStandIn.revokeSessions(email: String) = synchronized(lock) {
    val id = accountOf(email).id
    sessions.values.removeIf { it.accountId == id }
}
