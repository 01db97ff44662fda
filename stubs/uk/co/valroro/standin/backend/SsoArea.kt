// Backend stand-in area (see BackendStandIn.kt): sign-in through the community's OpenID Connect provider.
// The app posts the provider's access token to the configuration's `openid_connect.callback_uri`
// ([CALLBACK]); the backend asks the provider whose token it is (GET https://<host>/userinfo, the OpenID
// stand-in, over HTTPS as the real server would) and signs that member in (a session, as
// LoginResponseDto), making the account on a first sign-in; a token the provider refuses is a 401.
package uk.co.valroro.standin.backend

import com.google.gson.JsonParser
import java.net.URL
import javax.net.ssl.HttpsURLConnection

internal class SsoArea(private val b: BackendStandIn) : BackendStandIn.Area {

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? =
        if (method == "POST" && call.path == CALLBACK.split('/').filter { it.isNotEmpty() }) callback(call) else null

    private fun callback(call: BackendStandIn.Call): BackendStandIn.Reply {
        val connect = b.configuration()["openid_connect"] as? Map<*, *>
        if (connect?.get("enabled") != true) throw BackendStandIn.Failure(404, mapOf("sso" to "disabled"))
        val token = with(b) { call.body.string("access_token") } ?: throw BackendStandIn.Failure(422, mapOf("access_token" to "blank"))
        val connection = URL("https://${connect["host"]}/userinfo").openConnection() as HttpsURLConnection
        val email = try {
            connection.setRequestProperty("Authorization", "Bearer $token")
            if (connection.responseCode != 200) throw BackendStandIn.Failure(401, mapOf("sso" to "The sign-in provider refused the token"))
            JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8)).asJsonObject.get("email").asString
        } finally {
            connection.disconnect()
        }
        val account = b.accounts.values.firstOrNull { it.email == b.normalize(email) }
            ?: b.addAccount(email, null, email.substringBefore('@'), "user", onboardingCompleted = true)
        return BackendStandIn.Reply(201, b.tokenOut(b.newSession(account)))
    }

    companion object {
        const val CALLBACK = "/api/v1/sso/openid_connect"
    }
}
