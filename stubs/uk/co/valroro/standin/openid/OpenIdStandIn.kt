// Stand-in for the community's OpenID Connect provider (the host that the configuration's
// `openid_connect.host` names; the app reaches it with AppAuth). It is not part of the app: served
// through OutsideServers on 443 at [HOST]. It does the work: the discovery document names its
// endpoints; [approve] is the user's sign-in at the authorization endpoint (the browser's page): it
// checks the client and redirect uri and answers the redirect with a one-time code bound to the PKCE
// challenge; POST /token exchanges that code (client secret and code verifier checked) for an access
// token; GET /userinfo tells whose token it is, and refuses a token of a member whose sign-in the
// provider has withdrawn ([withdraw]).
package uk.co.valroro.standin.openid

import android.net.Uri
import com.google.gson.Gson
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import uk.co.valroro.standin.tls.OutsideServers

class OpenIdStandIn(val clientId: String, private val clientSecret: String, val redirectUri: String) : OutsideServers.Site {

    private class Grant(val email: String, val redirectUri: String, val challenge: String?, val scope: String?)

    override val hosts = setOf(HOST)

    private val gson = Gson()
    private val random = SecureRandom()
    private val codes = HashMap<String, Grant>()
    private val tokens = HashMap<String, String>() // access token -> email
    private val withdrawn = HashSet<String>()

    /** The provider no longer vouches for [email]: its tokens are refused at userinfo. */
    fun withdraw(email: String) = synchronized(this) { withdrawn += email }

    /**
     * The member [email] signs in on the provider's page opened at [authorizeUri]: returns the redirect
     * (redirect_uri?code=..&state=..), or one with error=.. when the request is not this client's.
     */
    fun approve(authorizeUri: Uri, email: String): Uri = synchronized(this) {
        val redirect = authorizeUri.getQueryParameter("redirect_uri").orEmpty()
        val state = authorizeUri.getQueryParameter("state")
        val answer = Uri.parse(redirect).buildUpon()
        if (authorizeUri.host != HOST || authorizeUri.path != "/authorize" || authorizeUri.getQueryParameter("client_id") != clientId ||
            redirect != redirectUri || authorizeUri.getQueryParameter("response_type") != "code"
        ) {
            // A request whose client_id or redirect_uri does not match still sends the error back
            // to the given redirect_uri. OAuth 2.0 has the provider show the error itself rather
            // than redirect to an unverified uri.
            answer.appendQueryParameter("error", "unauthorized_client")
        } else {
            val method = authorizeUri.getQueryParameter("code_challenge_method")
            val challenge = authorizeUri.getQueryParameter("code_challenge")
            if (challenge != null && method != "S256") return@synchronized answer.appendQueryParameter("error", "invalid_request").build()
            val code = token()
            codes[code] = Grant(email, redirect, challenge, authorizeUri.getQueryParameter("scope"))
            answer.appendQueryParameter("code", code)
        }
        state?.let { answer.appendQueryParameter("state", it) }
        answer.build()
    }

    override fun handle(call: OutsideServers.Call): OutsideServers.Reply = synchronized(this) {
        when {
            call.method == "GET" && call.path == "/.well-known/openid-configuration" -> json(200, mapOf(
                "issuer" to "https://$HOST",
                "authorization_endpoint" to "https://$HOST/authorize",
                "token_endpoint" to "https://$HOST/token",
                "userinfo_endpoint" to "https://$HOST/userinfo",
                "jwks_uri" to "https://$HOST/jwks",
                "response_types_supported" to listOf("code"),
                "subject_types_supported" to listOf("public"),
                "id_token_signing_alg_values_supported" to listOf("RS256"),
                "scopes_supported" to listOf("openid", "email", "profile"),
                "code_challenge_methods_supported" to listOf("S256"),
                "grant_types_supported" to listOf("authorization_code"),
            ))
            call.method == "POST" && call.path == "/token" -> token(call.form())
            call.method == "GET" && call.path == "/userinfo" -> {
                val email = call.header("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
                if (email == null || email in withdrawn) json(401, mapOf("error" to "invalid_token"))
                else json(200, mapOf("sub" to email, "email" to email, "email_verified" to true))
            }
            else -> json(404, mapOf("error" to "not_found"))
        }
    }

    private fun token(form: Map<String, String>): OutsideServers.Reply {
        if (form["grant_type"] != "authorization_code") return json(400, mapOf("error" to "unsupported_grant_type"))
        // Client credentials are read only from the form body, so a client using HTTP Basic
        // authentication, which OAuth 2.0 requires providers to accept, gets invalid_client.
        if (form["client_id"] != clientId || form["client_secret"] != clientSecret) return json(401, mapOf("error" to "invalid_client"))
        val grant = form["code"]?.let { codes.remove(it) } ?: return json(400, mapOf("error" to "invalid_grant"))
        if (form["redirect_uri"] != grant.redirectUri) return json(400, mapOf("error" to "invalid_grant"))
        if (grant.challenge != null) {
            val verifier = form["code_verifier"] ?: return json(400, mapOf("error" to "invalid_grant"))
            val hashed = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
            if (hashed != grant.challenge) return json(400, mapOf("error" to "invalid_grant"))
        }
        val access = token()
        tokens[access] = grant.email
        // No id_token is returned, though OpenID Connect requires one for the openid scope. Codes
        // and access tokens never expire here, whatever expires_in says.
        return json(200, mapOf("access_token" to access, "token_type" to "Bearer", "expires_in" to 3600, "scope" to grant.scope))
    }

    private fun token(): String = ByteArray(24).also(random::nextBytes).joinToString("") { "%02x".format(it) }

    private fun json(status: Int, body: Any) = OutsideServers.Reply(status, gson.toJson(body))

    companion object {
        const val HOST = "id.sso.example"
    }
}
