/*
 * Runs the SSO sign-in against two local servers: the app backend, whose configuration switches
 * OpenID Connect on, and OutsideServers, which serves the OpenID provider. setUp installs a
 * browser package so that AppAuth has an app to open the authorization page with. signInAtProvider
 * then plays that browser's part: it has the provider approve the page's URL and delivers the
 * resulting redirect to AppAuth's receiver activity. The one test checks the request logs of both
 * servers after a refused member and then an accepted one.
 */
package uk.co.valroro.jobs

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.widget.TextView
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.register.RegisterUserActivity
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.SsoArea
import uk.co.valroro.standin.openid.OpenIdStandIn
import uk.co.valroro.standin.tls.OutsideServers
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.view

/**
 * SSO: with the configuration's OpenID Connect settings pointing at the provider stand-in,
 * the sign-in screen's SSO button fetches the discovery document, the browser (the host's part)
 * answers the redirect with a code, the app exchanges it at the provider and posts the access token
 * to the backend's callback; a token the provider refuses shows the code's error.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SsoJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
        // The flag lives in the companion, so the outside servers are started by the first setUp
        // only and never started twice.
        if (!outsideStarted) outside.start().also { outsideStarted = true }
        // The device has a browser (no custom tabs), as AppAuth asks for one.
        val pm = shadowOf(app.packageManager)
        val browser = ComponentName(BROWSER, "$BROWSER.Browse")
        // AppAuth's browser lookup reads installed package info, including its signatures, so the
        // package is registered with one.
        pm.installPackage(PackageInfo().apply {
            packageName = BROWSER
            applicationInfo = ApplicationInfo().apply { packageName = BROWSER }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature("0102"))
        })
        pm.addActivityIfNotPresent(browser)
        // Matches the browsable view intents for http and https that AppAuth looks for when
        // choosing a browser.
        pm.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun theProvidersTokenSignsTheMemberInAndARefusedOneShowsTheError() {
        val refused = "withdrawn@example.com"
        openId.withdraw(refused)
        var screen = host.startLauncher()
        // Each screen before the register screen is played with the refused email and then left
        // for the next activity.
        while (screen.activity !is RegisterUserActivity) {
            host.play(screen, refused) { "" } // the welcome screen's continue
            screen = host.next(screen)
        }
        val register = screen
        val button = register.activity.view<TextView>(R.id.ma)
        // The label comes from the backend configuration, so it matching LABEL and the button
        // being enabled shows the settings have arrived.
        host.idleUntil("the SSO button labelled") { button.text == LABEL && button.isEnabled }

        // The provider no longer vouches for this member: the backend refuses the token, the error shows.
        signInAtProvider(register, button, refused)
        // The button is enabled again once the attempt has ended, and the snackbar carries its
        // outcome.
        host.idleUntil("the refusal shown") { button.isEnabled && snackbarText(register) != null }
        assertTrue(backend.requests().contains("POST ${SsoArea.CALLBACK} 401"))
        // The error text includes the status code the backend returned.
        assertTrue(snackbarText(register)!!.contains("401"))
        // The refusal leaves the user on the register screen rather than moving on.
        assertTrue(register.activity is RegisterUserActivity && !register.activity.isFinishing)

        // A member the provider knows: signed in to the main screen.
        signInAtProvider(register, button, "sso.member@example.com")
        var next = host.next(register)
        // Intermediate activities are stepped past until the main activity named by AppHost.MAIN
        // comes up.
        while (next.activity.javaClass.name != AppHost.MAIN) next = host.next(next)
        val calls = outside.requests()
        assertTrue(calls.contains("GET ${OpenIdStandIn.HOST}/.well-known/openid-configuration 200"))
        // The provider issues a token for both members, so there are two exchanges; the refusal
        // happens only at the backend callback, with 401.
        assertEquals(2, calls.count { it == "POST ${OpenIdStandIn.HOST}/token 200" })
        assertTrue(backend.requests().contains("POST ${SsoArea.CALLBACK} 201"))
    }

    /** The SSO button, then the browser's page where [email] signs in, then the redirect back to the app. */
    private fun signInAtProvider(register: AppHost.Screen, button: TextView, email: String) {
        button.performClick()
        // The SSO button starts AppAuth's management activity, which in turn opens the browser for
        // a result.
        val management = host.next(register)
        assertEquals(AuthorizationManagementActivity::class.java, management.activity.javaClass)
        // The browser intent is only visible once the management activity has started it, so the
        // test waits for it.
        val page = host.untilFound("the browser opened") { shadowOf(management.activity).nextStartedActivityForResult?.intent }
        assertEquals(BROWSER, page.`package`)
        // approve signs [email] in at the provider and returns the redirect URI that carries the
        // code.
        val redirect = openId.approve(page.data!!, email)
        // The receiver is started the way the system would start it from the browser's redirect.
        val receiver = host.startFromSystem(Intent(Intent.ACTION_VIEW, redirect).setClass(app, RedirectUriReceiverActivity::class.java))
        val back = host.next(receiver)
        assertEquals(management.activity, back.activity)
        // The receiver hands control back to the management activity, which then returns to the
        // register screen.
        assertEquals(register.activity, host.next(back).activity)
    }

    /**
     * Null when no snackbar text view is present in the activity.
     */
    private fun snackbarText(screen: AppHost.Screen): String? =
        screen.activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)?.text?.toString()

    companion object {
        const val BROWSER = "org.standin.browser"
        const val LABEL = "Sign in with the community"
        lateinit var backend: BackendStandIn
        lateinit var outside: OutsideServers
        lateinit var openId: OpenIdStandIn
        private var outsideStarted = false

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The same redirect is given to the provider and to the backend configuration, so the
            // URI the app sends matches the one the provider accepts.
            val redirect = "uk.co.valroro.plusti:/oauth2redirect"
            openId = OpenIdStandIn("standin-client", "standin-secret", redirect)
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT).useMagicLinks(false)
            // These settings are served to the app; client_id and client_secret match those the
            // provider was built with.
            backend.configure("openid_connect", mapOf(
                "enabled" to true, "host" to OpenIdStandIn.HOST, "client_id" to openId.clientId,
                "client_secret" to "standin-secret", "mobile_redirect_uri" to redirect,
                "callback_uri" to SsoArea.CALLBACK, "scopes" to listOf("openid", "email"), "button_label" to LABEL,
            ))
            // Registers the provider with the outside servers; they are started later, on the
            // first setUp.
            outside = OutsideServers().serve(openId)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Both servers are stopped once every test in the class has finished.
            outside.stop()
            backend.stop()
        }
    }
}
