// Stand-in for the app's backend, which can't be had. It is not part of the app: a small in-memory
// HTTP server (plain JDK com.sun.net.httpserver + Gson) that serves the endpoints of the start and
// sign-in path and of the main screen's first tabs, in the shapes of the app's Retrofit DTOs
// (Gson, LOWER_CASE_WITH_UNDERSCORES as lib/network/NetworkModule). It does the real work: a
// magic-link code requested for an email signs that email in, a wrong code is refused, a session
// is checked on every call by the X-Secret-Id / X-Secret headers that AuthenticationToken sends,
// and a created post is then listed. The app finds it through the string resource
// `disciple_server` (http://127.0.0.1:8089). The code "sent" by email is read with lastCodeFor().
package uk.co.valroro.standin.backend

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.SecureRandom
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs an in-memory HTTP server that parses and answers every request while holding one lock, so
 * the account, group, post, session and code maps and the request log change one call at a time.
 * handle turns the URI and body into a Call, and route matches the method and path segments ("*"
 * matches any one segment) against its own endpoints, then asks each Area in list order. A thrown
 * Failure, or any other exception, becomes a JSON error reply with its status. Handlers find the
 * caller through currentAccount or requireAccount, which look up the session from the secret-id
 * header and check its secret and expiry.
 */
class BackendStandIn {

    internal val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .disableHtmlEscaping()
        .create()
    internal val random = SecureRandom()
    internal val lock = Any()

    private var server: HttpServer? = null
    private var executor: ExecutorService? = null

    /** The port the server listens on once started. */
    var port: Int = DEFAULT_PORT
        private set

    /** The Giphy API key this server looks GIFs up with: the app's `giphy_api_key`, handed over by the test. */
    var giphyKey: String = ""

    // ---- data -------------------------------------------------------------------------------

    internal class Account(
        val id: Long,
        var email: String,
        var password: String?,
        var displayName: String,
        val role: String,
        var onboardingCompleted: Boolean,
    ) {
        var agreedPrivacyPolicyVersion: Int? = null
        var agreedTermsConditionsVersion: Int? = null
        val deviceTokens = LinkedHashMap<String, String>() // registration_id -> token
        var notificationsEnabled = true
        var emailConfirmed = true
        val customUserValues = LinkedHashMap<Int, String>() // custom user field id -> value
    }

    internal class Group(
        val key: String,
        val name: String,
        val description: String,
        val membershipType: String, // Mandatory (every account is a member), Public, Private
        val postingPermission: String, // everyone, admins_only
    ) {
        val members = LinkedHashSet<Long>()
        val admins = LinkedHashSet<Long>()
        var layout = "classic" // or "immersive"
        val requests = LinkedHashSet<Long>() // accounts asking to join a private group
        var highlightMembers = false // its info shows its admins and new members
    }

    internal class Post(
        val id: Long,
        val groupKey: String,
        val authorId: Long,
        var content: String,
        val exclusive: Boolean,
        val createdAt: Instant,
        var scheduledAt: Instant?,
    ) {
        val likedBy = LinkedHashSet<Long>()
        var commentsCount = 0
        var pinned = false
        var commentingEnabled = true
        var unpublished = false
        var poll: PostsArea.Poll? = null
        var actionButton: Map<String, Any?>? = null
        var requiredPlans: List<String> = emptyList() // subscription plan names that may read it
        var videoId: Long? = null
        val images = ArrayList<Any>() // ImageDto shapes (MediaArea)
        val videos = ArrayList<Any>() // VideoDto shapes (MediaArea)
        val publishedAt: Instant get() = scheduledAt ?: createdAt
        fun isPublished(now: Instant) = !unpublished && scheduledAt?.isAfter(now) != true
    }

    internal class Activity(val id: Long, val text: String, val action: String, val happenedAt: Instant) {
        var seen = false
        var fresh = true // counted as new until the notification centre resets the counter
    }

    internal class MagicCode(val code: String, val accountId: Long, val expiresAt: Instant) {
        var used = false
    }

    internal class Session(val secretId: String, val accountId: Long) {
        var secret: String = ""
        var refreshToken: String = ""
        var expiresAt: Instant = Instant.EPOCH
        var previous: Pair<String, String>? = null // secret and refresh token before the last rotation
        var rotatedAt: Instant = Instant.EPOCH
    }

    internal val accounts = LinkedHashMap<Long, Account>()
    internal val groups = LinkedHashMap<String, Group>()
    internal val posts = LinkedHashMap<Long, Post>()
    internal val activities = LinkedHashMap<Long, MutableList<Activity>>() // account id -> newest first
    internal val magicCodes = LinkedHashMap<String, MagicCode>()
    internal val lastCodeByEmail = HashMap<String, String>()
    internal val sessions = HashMap<String, Session>()
    internal val requestLog = ArrayList<String>()
    internal var nextAccountId = 1L
    internal var nextPostId = 1L
    internal var nextActivityId = 1L
    internal var loginUsingMagicLinks = true

    init {
        groups[COMMUNITY] = Group(COMMUNITY, "Community", "Everyone's wall", "Mandatory", "everyone")
        groups[ANNOUNCEMENTS] = Group(ANNOUNCEMENTS, "Announcements", "News from the team", "Public", "admins_only")
        val team = addAccount("team@example.com", null, "The Team", "administrator", onboardingCompleted = true)
        groups.values.forEach { it.members += team.id; it.admins += team.id }
        val member = seedAccount(SEEDED_EMAIL, SEEDED_PASSWORD, "Member")
        groups.getValue(ANNOUNCEMENTS).members += member
        createPost(team, groups.getValue(ANNOUNCEMENTS), "Welcome! This is where the team posts news.", false, null)
        createPost(team, groups.getValue(COMMUNITY), "Say hello to everyone here.", false, null)
    }

    // ---- public API for the start class and tests -----------------------------------------

    /** Starts listening on 127.0.0.1:[port]. */
    fun start(port: Int = DEFAULT_PORT): BackendStandIn {
        check(server == null) { "already started" }
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        val pool = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "backend-stand-in").apply { isDaemon = true }
        }
        http.executor = pool
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        server = http
        executor = pool
        this.port = http.address.port
        return this
    }

    fun stop() {
        server?.stop(0)
        executor?.shutdownNow()
        server = null
        executor = null
    }

    /** Every call served so far, as "METHOD /path status", oldest first. */
    fun requests(): List<String> = synchronized(lock) { requestLog.toList() }

    /** The last sign-in code "sent" to this email (stands in for the inbox), or null. */
    fun lastCodeFor(email: String): String? = synchronized(lock) { lastCodeByEmail[normalize(email)] }

    /** The names of the events in each analytics packet received, oldest first. */
    fun analyticsEvents(): List<List<String>> = synchronized(lock) {
        analytics.packets.map { packet -> packet.getAsJsonArray("events").map { it.asJsonObject.get("name").asString } }
    }

    /** The `app_version` of each analytics packet received, oldest first. */
    fun analyticsAppVersions(): List<String> = synchronized(lock) { analytics.packets.map { it.get("app_version").asString } }

    /** Takes the analytics collector down (503) or brings it back. */
    fun analyticsDown(down: Boolean) = synchronized(lock) { analytics.down = down }

    /** The id of the post whose text is [content]. */
    fun postIdOf(content: String): Long = synchronized(lock) { posts.values.first { it.content == content }.id }

    /** Serves `login_using_magic_links` as [enabled] from now on (true unless a test turns it off). */
    fun useMagicLinks(enabled: Boolean): BackendStandIn {
        synchronized(lock) { loginUsingMagicLinks = enabled }
        return this
    }

    /** Adds an account that has finished onboarding and can also sign in with its password. */
    fun seedAccount(email: String, password: String?, displayName: String): Long = synchronized(lock) {
        require(accounts.values.none { it.email == normalize(email) }) { "$email is taken" }
        addAccount(email, password, displayName, "user", onboardingCompleted = true).id
    }

    // ---- HTTP plumbing ------------------------------------------------------------------------

    internal class Reply(val status: Int, val body: Any?, val headers: Map<String, String> = emptyMap())

    /** A reply body served as is (a media file), with its content type. */
    internal class Bytes(val type: String, val data: ByteArray)

    /** A media file's bytes (an image, a video) served as they are. */
    internal class Media(val type: String, val bytes: ByteArray)

    /** A redirect (3xx) to [location], with no body. */
    internal class Redirect(val location: String)

    internal class Failure(val status: Int, val errors: Map<String, String>) : RuntimeException()

    internal class Call(
        val exchange: HttpExchange,
        val path: List<String>,
        val query: Map<String, List<String>>,
        val body: JsonObject,
    ) {
        fun param(name: String) = query[name]?.firstOrNull()
        fun params(name: String) = query[name].orEmpty()
        fun header(name: String): String? = exchange.requestHeaders.getFirst(name)
    }

    internal fun handle(exchange: HttpExchange) {
        // The request is logged under the same lock as its work, so no one sees the one without the other.
        val reply = synchronized(lock) {
            try {
                val call = Call(exchange, splitPath(exchange.requestURI.rawPath), parseQuery(exchange.requestURI.rawQuery), readBody(exchange))
                route(exchange.requestMethod.uppercase(), call)
            } catch (failure: Failure) {
                Reply(failure.status, mapOf("errors" to failure.errors))
            } catch (error: Exception) {
                Reply(500, mapOf("errors" to mapOf("server" to (error.message ?: error.javaClass.name))))
            }.also { requestLog += "${exchange.requestMethod} ${exchange.requestURI.rawPath} ${it.status}" }
        }
        try {
            reply.headers.forEach { (name, value) -> exchange.responseHeaders.set(name, value) }
            val body = reply.body
            if (body is Redirect) exchange.responseHeaders.set("Location", body.location)
            if (body == null || body is Redirect) {
                exchange.sendResponseHeaders(reply.status, -1)
            } else {
                val bytes = when (body) {
                    is Bytes -> body.data
                    is ByteArray -> body
                    is Media -> body.bytes
                    is String -> body.toByteArray(Charsets.UTF_8)
                    else -> gson.toJson(body).toByteArray(Charsets.UTF_8)
                }
                val type = when (body) {
                    is Bytes -> body.type
                    is ByteArray -> null
                    is Media -> body.type
                    is String -> "text/html; charset=utf-8"
                    else -> "application/json; charset=utf-8"
                }
                type?.let { exchange.responseHeaders.set("Content-Type", it) }
                exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
                exchange.responseBody.write(bytes)
            }
        } finally {
            exchange.close()
        }
    }

    internal fun route(method: String, call: Call): Reply {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        return when {
            method == "GET" && matches("api", "v1", "startup") -> startup(call)
            method == "GET" && matches("api", "v1", "configuration") -> Reply(200, configuration())
            method == "POST" && matches("api", "v2", "magic_links") -> magicLinks(call)
            method == "POST" && matches("api", "v2", "magic_sessions") -> magicSessions(call)
            method == "POST" && matches("api", "v1", "sessions") -> passwordSession(call)
            method == "POST" && matches("api", "v1", "sessions", "*", "refresh") -> refreshSession(call, p[3])
            method == "POST" && matches("api", "v1", "accounts") -> register(call)
            method == "GET" && matches("api", "v1", "account") -> Reply(200, mapOf("user" to accountOut(requireAccount(call))))
            method == "PATCH" && matches("api", "v2", "account", "legal_document_agreement") -> legalAgreement(call)
            method == "POST" && matches("api", "v1", "device_tokens") -> deviceToken(call)
            method == "PUT" && matches("api", "v2", "device", "notifications_toggle") -> notificationsToggle(call)
            method == "GET" && matches("api", "v3", "account", "groups") -> accountGroups(call)
            method == "GET" && matches("api", "v2", "account", "available_groups") -> availableGroups(call)
            method == "GET" && matches("api", "v2", "groups", "*") -> group(call, p[3])
            method == "GET" && matches("api", "v2", "walls", "*", "*") -> wallPosts(call, p[3], p[4])
            method == "GET" && matches("api", "v2", "recent_posts") -> oneFeed(call)
            method == "GET" && matches("api", "v2", "account", "scheduled_posts") -> scheduledPosts(call)
            method == "POST" && matches("api", "v1", "posts") -> createPost(call)
            method == "GET" && matches("api", "v2", "posts", "*") && p[3] != "badges" -> post(call, p[3])
            method == "GET" && matches("api", "v2", "posts", "badges") -> postBadges(call)
            method == "GET" && matches("api", "v2", "account", "likes") -> likes(call)
            method == "GET" && matches("api", "v2", "activities") -> activitiesList(call)
            method == "GET" && matches("api", "v2", "new_activities", "total_count") ->
                Reply(200, mapOf("total_count" to activitiesOf(requireAccount(call)).count { !it.seen && it.fresh }))
            method == "GET" && matches("legal", "*") && p[1] in LEGAL_PAGES -> Reply(200, LEGAL_PAGES.getValue(p[1]))
            else -> areas.firstNotNullOfOrNull { it.route(method, call) } ?: throw Failure(404, mapOf("path" to "not_found"))
        }
    }

    /** An area's endpoints and data, in a file of its own beside this one: it answers the calls it knows, null for the rest. */
    internal fun interface Area {
        fun route(method: String, call: Call): Reply?
    }

    /** Configuration keys that a test or an area serves over the defaults of [configuration]. */
    internal val configOverrides = LinkedHashMap<String, Any?>()

    /** Menu sections that areas serve in the configuration's `navigation` after the walls. */
    internal val menuSections = ArrayList<Map<String, Any?>>()

    internal val uploads = UploadArea(this)
    internal val analytics = AnalyticsArea(this)
    internal val areas: List<Area> = listOf(
        analytics,
        AccountArea(this),
        PostsArea(this),
        CommentsArea(this),
        GroupsArea(this),
        SearchArea(this),
        MediaArea(this),
        ActivitiesArea(this),
        FriendsArea(this),
        MessagesArea(this),
        EventsArea(this),
        MembersArea(this),
        PurchasesArea(this),
        uploads,
        SettingsArea(this),
        ArchiveArea(this),
        MusicArea(this),
        SsoArea(this),
        WebArea(this),
        CoursesArea(this),
        BroadcastArea(this),
        LiveArea(this),
    )

    /** Serves [value] under the configuration's top-level [key] from now on. */
    fun configure(key: String, value: Any?): BackendStandIn {
        synchronized(lock) { configOverrides[key] = value }
        return this
    }

    // ---- sessions -------------------------------------------------------------------------------

    /** The signed-in account, or null when the call carries no token; an unknown or expired token is a 403. */
    internal fun currentAccount(call: Call): Account? {
        val secretId = call.header("X-Secret-Id") ?: return null
        val session = sessions[secretId]
        if (session == null || session.secret != call.header("X-Secret") || session.expiresAt.isBefore(Instant.now())) {
            throw Failure(403, mapOf("session" to "invalid"))
        }
        return accounts.getValue(session.accountId)
    }

    internal fun requireAccount(call: Call): Account =
        currentAccount(call) ?: throw Failure(401, mapOf("session" to "missing"))

    internal fun newSession(account: Account): Session {
        val session = Session(token(16), account.id)
        rotate(session)
        sessions[session.secretId] = session
        return session
    }

    internal fun rotate(session: Session) {
        if (session.secret.isNotEmpty()) session.previous = session.secret to session.refreshToken
        session.rotatedAt = Instant.now()
        session.secret = token(24)
        session.refreshToken = token(24)
        session.expiresAt = Instant.now().plus(SESSION_LIFETIME).truncatedTo(ChronoUnit.SECONDS)
    }

    /** LoginResponseDto; the refresh path also reads it nested under "session". */
    internal fun tokenOut(session: Session) = mapOf(
        "authentication_token" to mapOf(
            "secret_id" to session.secretId,
            "secret" to session.secret,
            "refresh_token" to session.refreshToken,
            "expires" to session.expiresAt.toString(),
        )
    )

    internal fun passwordSession(call: Call): Reply {
        val email = normalize(call.body.string("email") ?: "")
        val password = call.body.string("password") ?: ""
        val account = accounts.values.firstOrNull { it.email == email }
        if (account?.password == null || account.password != password) {
            throw Failure(401, mapOf("session" to "Wrong email or password"))
        }
        return Reply(201, tokenOut(newSession(account)))
    }

    internal fun refreshSession(call: Call, secretId: String): Reply {
        val session = sessions[secretId]
        val presented = call.param("secret") to call.param("refresh_token")
        // Calls refused together each refresh with the credentials they were sent with: the ones
        // just rotated away still get the new token for a short while.
        if (session != null && presented == session.previous && session.rotatedAt.isAfter(Instant.now().minus(REFRESH_GRACE))) {
            return Reply(201, tokenOut(session) + mapOf("session" to tokenOut(session)))
        }
        if (session == null || presented != session.secret to session.refreshToken) {
            throw Failure(403, mapOf("session" to "invalid"))
        }
        rotate(session)
        return Reply(201, tokenOut(session) + mapOf("session" to tokenOut(session)))
    }

    // ---- magic links ----------------------------------------------------------------------------

    internal fun magicLinks(call: Call): Reply {
        val email = normalize(call.body.string("email") ?: "")
        if (!EMAIL.matches(email)) throw Failure(422, mapOf("email" to "invalid"))
        // An unknown address signs up: the account is made and then goes through onboarding.
        val account = accounts.values.firstOrNull { it.email == email }
            ?: addAccount(email, null, email.substringBefore('@'), "user", onboardingCompleted = false)
        var code: String
        do {
            code = (100000 + random.nextInt(900000)).toString()
        } while (magicCodes[code]?.let { !it.used && it.expiresAt.isAfter(Instant.now()) } == true)
        magicCodes[code] = MagicCode(code, account.id, Instant.now().plus(CODE_LIFETIME))
        lastCodeByEmail[email] = code
        return Reply(204, null)
    }

    internal fun magicSessions(call: Call): Reply {
        val magic = magicCodes[call.body.string("code")?.trim() ?: ""]
        when {
            magic == null || magic.used -> throw Failure(400, mapOf("magic_link" to "invalid"))
            magic.expiresAt.isBefore(Instant.now()) -> throw Failure(400, mapOf("magic_link" to "expired"))
        }
        magic!!.used = true
        return Reply(201, tokenOut(newSession(accounts.getValue(magic.accountId))))
    }

    // ---- accounts -------------------------------------------------------------------------------

    internal fun addAccount(email: String, password: String?, displayName: String, role: String, onboardingCompleted: Boolean): Account {
        val account = Account(nextAccountId++, normalize(email), password, displayName, role, onboardingCompleted)
        accounts[account.id] = account
        activities[account.id] = mutableListOf()
        addActivity(account, "Welcome to the community, ${account.displayName}!", "/groups/$COMMUNITY")
        return account
    }

    internal fun register(call: Call): Reply {
        val email = normalize(call.body.string("email") ?: "")
        val password = call.body.string("password") ?: ""
        val errors = LinkedHashMap<String, String>()
        when {
            !EMAIL.matches(email) -> errors["email"] = "invalid"
            accounts.values.any { it.email == email } -> errors["email"] = "not_available"
        }
        if (password.length < PASSWORD_MIN_LENGTH) errors["password"] = "too_short"
        if (errors.isNotEmpty()) throw Failure(422, errors)
        val account = addAccount(email, password, email.substringBefore('@'), "user", onboardingCompleted = false)
        call.body.int("accepted_privacy_policy_version")?.let { account.agreedPrivacyPolicyVersion = it }
        call.body.int("accepted_terms_and_conditions_version")?.let { account.agreedTermsConditionsVersion = it }
        return Reply(201, mapOf("user" to accountOut(account)))
    }

    internal fun legalAgreement(call: Call): Reply {
        val account = requireAccount(call)
        val privacy = call.body.int("accepted_privacy_policy_version")
        val terms = call.body.int("accepted_terms_and_conditions_version")
        if (privacy == null || terms == null) {
            throw Failure(422, mapOf("legal_document_agreement" to "versions_required"))
        }
        account.agreedPrivacyPolicyVersion = privacy
        account.agreedTermsConditionsVersion = terms
        return Reply(204, null)
    }

    internal fun deviceToken(call: Call): Reply {
        val account = requireAccount(call)
        val registrationId = call.body.string("registration_id")
        val token = call.body.string("token")
        if (registrationId.isNullOrBlank() || token.isNullOrBlank()) throw Failure(422, mapOf("token" to "blank"))
        accounts.values.forEach { it.deviceTokens.remove(registrationId) } // a device belongs to one account
        account.deviceTokens[registrationId] = token
        return Reply(201, null)
    }

    /** NotificationEnabledDto: the master push switch of the signed-in account. */
    internal fun notificationsToggle(call: Call): Reply {
        val account = requireAccount(call)
        account.notificationsEnabled = call.body.bool("notifications_enabled")
            ?: throw Failure(422, mapOf("notifications_enabled" to "blank"))
        return Reply(204, null)
    }

    internal fun startup(call: Call): Reply {
        val account = currentAccount(call) ?: return Reply(200, emptyMap<String, Any>())
        return Reply(200, StartupOut(
            user = StartupUserOut(account.role, account.onboardingCompleted),
            newActivitiesTotalCount = activitiesOf(account).count { !it.seen && it.fresh },
            walkthroughCompleted = false,
        ))
    }

    // ---- groups and posts -----------------------------------------------------------------------

    internal fun isMember(account: Account, group: Group) = group.membershipType == "Mandatory" || account.id in group.members

    internal fun isReadable(account: Account, post: Post) =
        groups[post.groupKey]?.let { it.membershipType != "Private" || isMember(account, it) } == true

    internal fun readableGroup(account: Account, key: String): Group {
        val group = groups[key] ?: throw Failure(404, mapOf("group" to "not_found"))
        if (group.membershipType == "Private" && !isMember(account, group)) throw Failure(404, mapOf("group" to "not_found"))
        return group
    }

    internal fun accountGroups(call: Call): Reply {
        val account = requireAccount(call)
        val mine = groups.values.filter { isMember(account, it) }.map { groupOut(it, account) }
        return Reply(200, mapOf("groups" to mine, "meta" to mapOf("total_count" to mine.size)))
    }

    /** Groups the account could join: not a member yet and not private. */
    internal fun availableGroups(call: Call): Reply {
        val account = requireAccount(call)
        val open = groups.values.filter { !isMember(account, it) && it.membershipType != "Private" }.map { groupOut(it, account) }
        return Reply(200, mapOf("groups" to open, "meta" to mapOf("total_count" to open.size)))
    }

    internal fun group(call: Call, key: String): Reply {
        val account = requireAccount(call)
        // A private group's info (not its posts) is shown to anyone, who may then ask to join.
        val group = groups[key]?.takeIf { it.membershipType == "Private" } ?: readableGroup(account, key)
        return Reply(200, mapOf("group" to groupOut(group, account)))
    }

    /** PostsResponseDto; with [call], one page of [POSTS_PAGE_SIZE] (query `page`) and the link of the next one. */
    internal fun postsPage(list: List<Post>, viewer: Account, call: Call? = null): Map<String, Any?> {
        val page = call?.param("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val shown = if (call == null) list else list.drop((page - 1) * POSTS_PAGE_SIZE).take(POSTS_PAGE_SIZE)
        val next = if (call != null && page * POSTS_PAGE_SIZE < list.size) {
            "http://127.0.0.1:$port${call.exchange.requestURI.rawPath}?page=${page + 1}"
        } else {
            null
        }
        return mapOf("posts" to shown.map { postOut(it, viewer) }, "meta" to mapOf("total_count" to list.size, "next" to next))
    }

    internal fun wallPosts(call: Call, key: String, sortType: String): Reply {
        val account = requireAccount(call)
        val group = readableGroup(account, key)
        val now = Instant.now()
        val published = posts.values.filter { it.groupKey == group.key && it.isPublished(now) }
        val sorted = when (sortType) {
            "recent_posts" -> published.sortedWith(compareByDescending<Post> { it.pinned }.thenByDescending { it.publishedAt })
            "hottest_posts" -> published.sortedWith(
                compareByDescending<Post> { it.pinned }.thenByDescending { it.likedBy.size * 2 + it.commentsCount }.thenByDescending { it.publishedAt }
            )
            else -> throw Failure(404, mapOf("sort_type" to "not_found"))
        }
        return Reply(200, postsPage(sorted, account, call))
    }

    internal fun oneFeed(call: Call): Reply {
        val account = requireAccount(call)
        val now = Instant.now()
        val feed = posts.values
            .filter { it.isPublished(now) && isMember(account, groups.getValue(it.groupKey)) }
            .sortedByDescending { it.publishedAt }
        return Reply(200, postsPage(feed, account, call))
    }

    /** The account's own posts still waiting for their time, soonest first. */
    internal fun scheduledPosts(call: Call): Reply {
        val account = requireAccount(call)
        val now = Instant.now()
        val waiting = posts.values.filter { it.authorId == account.id && !it.isPublished(now) }.sortedBy { it.publishedAt }
        return Reply(200, postsPage(waiting, account, call))
    }

    /** PostResponseDto: one post the account may read (its group readable; a scheduled one only by its author). */
    internal fun post(call: Call, id: String): Reply {
        val account = requireAccount(call)
        val post = id.toLongOrNull()?.let { posts[it] } ?: throw Failure(404, mapOf("post" to "not_found"))
        readableGroup(account, post.groupKey)
        if (!post.isPublished(Instant.now()) && post.authorId != account.id) throw Failure(404, mapOf("post" to "not_found"))
        return Reply(200, mapOf("post" to postOut(post, account)))
    }

    internal fun createPost(call: Call): Reply {
        val account = requireAccount(call)
        val key = call.body.string("wall") ?: throw Failure(422, mapOf("wall" to "blank"))
        val group = groups[key] ?: throw Failure(404, mapOf("wall" to "not_found"))
        if (!isMember(account, group)) throw Failure(422, mapOf("wall" to "not_a_member"))
        if (group.postingPermission == "admins_only" && account.id !in group.admins) {
            throw Failure(422, mapOf("wall" to "posting_not_allowed"))
        }
        if (call.body.bool("subscriber_only") == true) throw Failure(422, mapOf("subscriber_only" to "subscriptions_disabled"))
        for (media in listOf("videos", "attachments", "external_link_url", "livestream_id")) {
            val value = call.body.get(media)
            if (value != null && !value.isJsonNull && !(value.isJsonArray && value.asJsonArray.size() == 0)) {
                throw Failure(422, mapOf(media to "not_supported"))
            }
        }
        val content = call.body.string("content")?.trim().orEmpty()
        if (content.isEmpty()) throw Failure(422, mapOf("content" to "blank"))
        val scheduledAt = scheduledAt(call)
        val media = uploads.mediaOf(account, call.body)
        val post = createPost(account, group, content, call.body.bool("exclusive") ?: false, scheduledAt)
        uploads.keep(post.id, media)
        return Reply(201, mapOf("post" to postOut(post, account)))
    }

    /** A post body's `scheduled_at`: null when absent or not in the future, 422 when not a time. */
    internal fun scheduledAt(call: Call): Instant? = call.body.string("scheduled_at")?.let {
        try {
            OffsetDateTime.parse(it).toInstant()
        } catch (e: DateTimeParseException) {
            throw Failure(422, mapOf("scheduled_at" to "invalid"))
        }
    }?.takeIf { it.isAfter(Instant.now()) }

    internal fun createPost(author: Account, group: Group, content: String, exclusive: Boolean, scheduledAt: Instant?): Post {
        val post = Post(nextPostId++, group.key, author.id, content, exclusive, Instant.now(), scheduledAt)
        posts[post.id] = post
        if (scheduledAt == null) {
            accounts.values
                .filter { it.id != author.id && isMember(it, group) }
                .forEach { addActivity(it, "${author.displayName} posted in ${group.name}", "/posts/${post.id}") }
        }
        return post
    }

    internal fun postBadges(call: Call): Reply {
        requireAccount(call)
        // Badges are awarded to authors; this stand-in awards none, so each known post has an empty list.
        val ids = call.params("ids[]").mapNotNull { it.toLongOrNull() }.filter { it in posts }
        return Reply(200, mapOf("badges" to ids.map { PostBadgeOut(it.toString(), emptyList()) }))
    }

    internal fun likes(call: Call): Reply {
        val account = requireAccount(call)
        val type = call.param("likeable_type") ?: ""
        val liked = if (type == "Post") {
            call.params("likeable_ids[]").mapNotNull { it.toLongOrNull() }.filter { posts[it]?.likedBy?.contains(account.id) == true }
        } else if (type == "Asset") {
            areas.filterIsInstance<SearchArea>().first().likedArticles(account, call.params("likeable_ids[]").mapNotNull { it.toLongOrNull() })
        } else if (type == "Comment") {
            areas.filterIsInstance<CommentsArea>().first().likedBy(account, call.params("likeable_ids[]").mapNotNull { it.toLongOrNull() })
        } else {
            emptyList()
        }
        return Reply(200, mapOf("likes" to liked.map { LikeableOut(type, it) }))
    }

    // ---- activities (notification centre) -------------------------------------------------------

    internal fun activitiesOf(account: Account): List<Activity> = activities[account.id].orEmpty()

    internal fun addActivity(account: Account, text: String, action: String) {
        activities.getOrPut(account.id) { mutableListOf() }.add(0, Activity(nextActivityId++, text, action, Instant.now()))
    }

    internal fun activitiesList(call: Call): Reply {
        val account = requireAccount(call)
        return Reply(200, mapOf("activities" to activitiesOf(account).map {
            ActivityOut(it.id.toString(), it.seen, it.text, time(it.happenedAt), it.action, it.action)
        }))
    }

    // ---- response shapes (field names go through LOWER_CASE_WITH_UNDERSCORES) -------------------

    internal class StartupUserOut(val role: String, val onboardingCompleted: Boolean)
    internal class StartupOut(val user: StartupUserOut, val newActivitiesTotalCount: Int, val walkthroughCompleted: Boolean)

    internal class AgreedLegalOut(val privacyPolicyVersion: Int, val termsConditionsVersion: Int)
    internal class AccountOut(
        val id: Long, val email: String, val displayName: String, val relationship: String, val role: String,
        val canPush: Boolean, val accessibleWalls: List<String>, val verified: Boolean,
        val emailConfirmationRequired: Boolean, val emailConfirmed: Boolean, val followed: Boolean, val followable: Boolean,
        val friendsCount: Int, val followersCount: Int, val followedUsersCount: Int, val postsCount: Int,
        val customUserValues: List<Any>, val trialTaken: Boolean, val agreedLegal: AgreedLegalOut?, val onboardingCompleted: Boolean,
    )

    internal class GroupOut(
        val name: String, val key: String, val membershipType: String, val postingPermission: String,
        val hottestFilterEnabled: Boolean, val membersCount: Int, val userRole: String, val description: String,
        val layout: String, val membershipStatus: String, val membersViewable: Boolean, val onefeed: Boolean,
        val imageDefault: Boolean, val commentingEnabled: Boolean, val likingEnabled: Boolean, val sharingEnabled: Boolean,
        val highlightAdmins: Boolean, val highlightNewMembers: Boolean,
    )

    internal class AuthorOut(val id: Long, val displayName: String, val relationship: String, val acceptsFriendsRequests: Boolean, val verified: Boolean)
    internal class PostOut(
        val id: Long, val wall: String, val group: GroupOut, val author: AuthorOut, val content: String,
        val publishedAt: String, val scheduledAt: String?, val likesCount: Int, val commentsCount: Int, val shareLinksCount: Int,
        val liked: Boolean, val sponsored: Boolean, val exclusive: Boolean, val edited: Boolean, val pinned: Boolean,
        val commentable: Boolean, val likeable: Boolean, val shareable: Boolean, val commentingEnabled: Boolean,
        val hashtags: List<HashtagOut>? = null, val poll: Any? = null, val actionButton: Any? = null,
        val subscriptionPlanRestrictions: List<Any>? = null, val videos: List<Any>? = null, val mediaType: String? = null,
        val images: List<Any>? = null,
        val gifs: List<Any>? = null,
    )

    internal class HashtagOut(val text: String, val indices: List<Int>)

    internal class PostBadgeOut(val postId: String, val badges: List<Any>)
    internal class LikeableOut(val likeableType: String, val likeableId: Long)
    internal class VoteOut(val id: Long, val questionId: Long)
    internal class ActivityOut(val id: String, val seen: Boolean, val text: String, val happenedAt: String, val action: String, val actionV2: String)

    private val friends: FriendsArea by lazy { areas.filterIsInstance<FriendsArea>().single() }

    internal fun accountOut(account: Account) = AccountOut(
        id = account.id, email = account.email, displayName = account.displayName, relationship = "self", role = account.role,
        canPush = account.deviceTokens.isNotEmpty(),
        accessibleWalls = groups.values.filter { isMember(account, it) }.map { it.key },
        verified = false, emailConfirmationRequired = true, emailConfirmed = account.emailConfirmed, followed = false, followable = false,
        friendsCount = friends.friendsOf(account.id).size, followersCount = friends.followersOf(account.id).size,
        followedUsersCount = friends.followedBy(account.id).size,
        postsCount = posts.values.count { it.authorId == account.id },
        customUserValues = account.customUserValues.map { (id, value) -> mapOf("field_id" to id, "value" to value) }, trialTaken = false,
        agreedLegal = account.agreedPrivacyPolicyVersion?.let { privacy ->
            account.agreedTermsConditionsVersion?.let { terms -> AgreedLegalOut(privacy, terms) }
        },
        onboardingCompleted = account.onboardingCompleted,
    )

    internal fun groupOut(group: Group, viewer: Account) = GroupOut(
        name = group.name, key = group.key, membershipType = group.membershipType, postingPermission = group.postingPermission,
        hottestFilterEnabled = true,
        membersCount = if (group.membershipType == "Mandatory") accounts.size else group.members.size,
        userRole = if (viewer.id in group.admins) "admin" else "user",
        description = group.description, layout = group.layout,
        membershipStatus = if (isMember(viewer, group)) "member" else if (viewer.id in group.requests) "requested" else "not_member",
        membersViewable = true, onefeed = false, imageDefault = true,
        commentingEnabled = true, likingEnabled = true, sharingEnabled = true, highlightAdmins = group.highlightMembers, highlightNewMembers = group.highlightMembers,
    )

    internal fun postOut(post: Post, viewer: Account): PostOut {
        val author = accounts.getValue(post.authorId)
        return PostOut(
            id = post.id, wall = post.groupKey, group = groupOut(groups.getValue(post.groupKey), viewer),
            author = AuthorOut(author.id, author.displayName, if (author.id == viewer.id) "self" else "no_relation", true, author.role == "administrator"),
            content = post.content, publishedAt = time(post.publishedAt), scheduledAt = post.scheduledAt?.let(::time),
            likesCount = post.likedBy.size, commentsCount = post.commentsCount, shareLinksCount = 0,
            liked = viewer.id in post.likedBy, sponsored = false, exclusive = post.exclusive, edited = false, pinned = post.pinned,
            commentable = post.commentingEnabled, likeable = true, shareable = !post.exclusive, commentingEnabled = post.commentingEnabled,
            hashtags = HASHTAG.findAll(post.content).map { HashtagOut(it.value, listOf(it.range.first, it.range.last)) }.toList(),
            poll = post.poll?.out(viewer), actionButton = post.actionButton,
            subscriptionPlanRestrictions = post.requiredPlans.map { mapOf("subscription" to mapOf("name" to it, "title" to it)) }.ifEmpty { null },
            images = (post.images + uploads.imagesOut(post.id).orEmpty()).ifEmpty { null }, gifs = uploads.gifsOut(post.id),
            videos = (post.videoId?.let { listOf(PostsArea.videoOut(this, it)) }.orEmpty() + post.videos).ifEmpty { null },
            mediaType = "video".takeIf { post.videoId != null || post.videos.isNotEmpty() } ?: uploads.mediaTypeOf(post.id),
        )
    }

    /**
     * The served configuration: ConfigurationDto (disciple.core.service.config.dto) and ConfigDto
     * (feature.configuration.data) read the same document. Sign-in is by magic link (unless [useMagicLinks] turned it off), there are no
     * subscriptions and no forced trial, no walkthrough and no legal onboarding page; home is the
     * community wall.
     */
    internal fun configuration(): Map<String, Any?> {
        val legalBase = "http://127.0.0.1:$port/legal"
        return linkedMapOf(
            "login_using_magic_links" to loginUsingMagicLinks,
            "registration_invitation_only" to false,
            "subscriptions_enabled" to false,
            "forced_trial_enabled" to false,
            "post_search" to false,
            "walkthrough" to mapOf("enabled" to false),
            "openid_connect" to mapOf("enabled" to false),
            "password_validations" to mapOf("min_length" to PASSWORD_MIN_LENGTH),
            "min_supported_version" to mapOf("android" to "0"),
            "email_confirmation_enabled" to false,
            "email_notifications_enabled" to false,
            "friends_messaging_enabled" to false,
            "gif_upload_enabled" to false,
            "threaded_comments_enabled" to true,
            "new_members_in_activity_feed" to false,
            "analytics" to mapOf("id" to "stand-in", "url" to AnalyticsArea.url(this)),
            "legal" to mapOf(
                "privacy_policy" to mapOf("version" to 1, "url" to "$legalBase/privacy_policy"),
                "terms_conditions" to mapOf("version" to 1, "url" to "$legalBase/terms_conditions"),
            ),
            "colors" to linkedMapOf(
                "topBarBackground" to "#1E2A38", "topBarText" to "#FFFFFF", "topBarTint" to "#F2B134",
                "wallBackground" to "#F4F5F7", "wallText" to "#1E2A38", "wallDetail" to "#6B7785", "wallTint" to "#1E6FD9",
                "postBackground" to "#FFFFFF", "postText" to "#1E2A38", "postDetail" to "#6B7785", "postTint" to "#1E6FD9",
            ),
            "home_navigation_item" to mapOf("type" to "wall", "title" to "Home", "wall_id" to COMMUNITY),
            "navigation" to groups.values.map { mapOf("type" to "wall", "title" to it.name, "wall_id" to it.key) } + listOf(
                mapOf("type" to "onefeed", "title" to "All posts"),
                mapOf("type" to "immersive_wall", "title" to "Stories", "wall_id" to COMMUNITY),
            ) + menuSections,
        ) + configOverrides
    }

    // ---- helpers ----------------------------------------------------------------------------------

    internal fun token(bytes: Int): String {
        val buffer = ByteArray(bytes)
        random.nextBytes(buffer)
        return buffer.joinToString("") { "%02x".format(it) }
    }

    internal fun time(instant: Instant) = instant.truncatedTo(ChronoUnit.MILLIS).toString()

    internal fun normalize(email: String) = email.trim().lowercase()

    internal fun splitPath(raw: String) = raw.split('/').filter { it.isNotEmpty() }.map { URLDecoder.decode(it, "UTF-8") }

    internal fun parseQuery(raw: String?): Map<String, List<String>> {
        if (raw.isNullOrEmpty()) return emptyMap()
        return raw.split('&').filter { it.isNotEmpty() }.map { pair ->
            val name = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            val value = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
            name to value
        }.groupBy({ it.first }, { it.second })
    }

    internal fun readBody(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        if (text.isBlank()) return JsonObject()
        // A form (@FormUrlEncoded) is read as an object of its fields' strings.
        if (exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("application/x-www-form-urlencoded")) {
            return JsonObject().apply { parseQuery(text).forEach { (name, values) -> addProperty(name, values.first()) } }
        }
        val element: JsonElement = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw Failure(400, mapOf("body" to "invalid_json"))
        }
        // Bodies the app sends as "" (Completable posts) are a JSON string, not an object.
        return if (element.isJsonObject) element.asJsonObject else JsonObject()
    }

    internal fun JsonObject.primitive(name: String) = get(name)?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive
    internal fun JsonObject.string(name: String): String? = primitive(name)?.asString
    internal fun JsonObject.int(name: String): Int? = primitive(name)?.asString?.toIntOrNull()
    internal fun JsonObject.bool(name: String): Boolean? = primitive(name)?.let { if (it.isBoolean) it.asBoolean else it.asString.toBooleanStrictOrNull() }

    companion object {
        const val DEFAULT_PORT = 8089
        const val SEEDED_EMAIL = "member@example.com"
        const val SEEDED_PASSWORD = "password12"
        const val COMMUNITY = "community"
        const val ANNOUNCEMENTS = "announcements"
        private const val PASSWORD_MIN_LENGTH = 10 // RegistrationValidator.validatePassword: ten characters at least
        internal val SESSION_LIFETIME: Duration = Duration.ofDays(30)
        internal val CODE_LIFETIME: Duration = Duration.ofMinutes(15)
        internal val REFRESH_GRACE: Duration = Duration.ofSeconds(30)
        internal const val POSTS_PAGE_SIZE = 10
        internal val HASHTAG = Regex("#\\w+")
        internal val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        internal val LEGAL_PAGES = mapOf(
            "privacy_policy" to "<html><body><h1>Privacy policy</h1><p>Version 1.</p></body></html>",
            "terms_conditions" to "<html><body><h1>Terms and conditions</h1><p>Version 1.</p></body></html>",
        )
    }
}
