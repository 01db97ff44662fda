/*
 * Checks password sign-in and registration by walking the app's own activities under Robolectric,
 * against one BackendStandIn started for the class with magic links off. setUp gives AppHost a
 * callback that records the simple class name of each activity reached, so a test can assert the
 * exact route. toPasswordScreen steps through the screens until RegisterUserActivity and waits for
 * its form to settle. signIn then fills in the email and password and taps the primary button.
 * Outcomes are read from field errors, toasts, the snackbar and the backend's request log.
 */
package uk.co.valroro.start

import android.widget.EditText
import android.widget.TextView
import android.view.View
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.register.RegisterUserActivity
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost.Companion.view

/**
 * Signing in with email and password through the app's own classes as the app joins them, with
 * the backend stand-in serving `login_using_magic_links=false`: start → welcome →
 * RegisterUserActivity → main screen; a wrong password refused on the sign-in screen; and a taken
 * email refused once on the register form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PasswordSignInTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private val reached = ArrayList<String>()

    @Before
    fun setUp() {
        // substringAfterLast('.') keeps the nested class's suffix, giving names such as
        // "StartupActivity$EntryPoint".
        host = AppHost(app, backend) { reached += it.javaClass.name.substringAfterLast('.') }.prepare()
    }

    @After
    fun tearDown() = host.close()

    /** Walks from the launcher to the email + password screen. */
    private fun toPasswordScreen(): AppHost.Screen {
        var screen = host.startLauncher()
        // Each screen before the register activity is played with EMAIL and then left for the next
        // one.
        while (screen.activity !is RegisterUserActivity) {
            host.play(screen, EMAIL) { error("no code is asked for on the password path") }
            screen = host.next(screen)
        }
        // The configuration builds the form (its buttons show before they act), and may answer again and rebuild it.
        host.idleUntil("the register form built") { screen.activity.view<TextView>(R.id.ma).text.toString() == app.getString(R.string.B4) }
        // After the label matches, the test waits a further SETTLE_MS, since the form may be built
        // again.
        host.settle(AppHost.SETTLE_MS)
        return screen
    }

    /** The user types the email and password and taps the primary action (sign in, or register on the register form). */
    private fun signIn(screen: AppHost.Screen, password: String, email: String = EMAIL) {
        val activity = screen.activity
        host.idleUntil("the sign-in form shown") { activity.view<View>(R.id.ma).isShown }
        activity.view<EditText>(R.id.h9).setText(email)
        activity.view<EditText>(R.id.k9).setText(password)
        host.idle()
        // The primary button must be enabled once both fields are filled. Checking before the
        // click makes a disabled button fail here.
        assertTrue(activity.view<View>(R.id.ma).isEnabled)
        activity.view<View>(R.id.ma).performClick()
    }

    @Test
    fun signingInWithEmailAndPasswordReachesTheMainScreen() {
        val screen = toPasswordScreen()
        signIn(screen, BackendStandIn.SEEDED_PASSWORD)
        val main = host.next(screen)

        // The exact list proves that no other activity was started along the way.
        assertEquals(listOf("StartupActivity\$EntryPoint", "WelcomeImageActivity\$EntryPoint", "RegisterUserActivity\$EntryPoint",
            "MainActivity\$EntryPoint"), reached)
        assertEquals(AppHost.MAIN, main.activity.javaClass.name)
        assertTrue(backend.requests().containsAll(listOf("POST /api/v1/sessions 201", "GET /api/v1/account 200")))
        // No magic-link request is made on the password path.
        assertFalse(backend.requests().any { it.startsWith("POST /api/v2/magic_links") })
        assertTrue(main.activity.view<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.g1).menu.size() >= 5)
    }

    @Test
    fun aWrongPasswordIsRefusedOnTheSignInScreen() {
        val screen = toPasswordScreen()
        // Appending "x" to the seeded password makes it wrong.
        signIn(screen, BackendStandIn.SEEDED_PASSWORD + "x")
        host.idleUntil("the refusal") { backend.requests().contains("POST /api/v1/sessions 401") }

        val email = screen.activity.view<EditText>(R.id.h9)
        host.idleUntil("the error shown") { email.error != null }
        assertEquals("Wrong email or password", email.error.toString())
        assertEquals(View.GONE, screen.activity.view<View>(R.id.X8).visibility)
        assertFalse(screen.activity.isFinishing)
        // No activity was started for a result after the refusal.
        assertEquals(null, shadowOf(screen.activity).nextStartedActivityForResult)
        assertFalse("MainActivity\$EntryPoint" in reached)
    }

    @Test
    fun aPasswordWithQuotesAndBackslashesSignsIn() {
        // After Kotlin's escapes, the value is say "hi" \ 42, with two quotes and a backslash that
        // the request must carry unchanged.
        val password = "say \"hi\" \\ 42"
        backend.seedAccount("quotes@example.com", password, "Quinn Quotes")
        val screen = toPasswordScreen()
        signIn(screen, password, "quotes@example.com")
        assertEquals(AppHost.MAIN, host.next(screen).activity.javaClass.name)
        assertTrue(backend.requests().contains("POST /api/v1/sessions 201"))
    }

    @Test
    fun registeringWithATakenEmailSaysSoOnce() {
        val screen = toPasswordScreen()
        host.idleUntil("the register action shown") { screen.activity.view<View>(R.id.la).isShown }
        // The la view switches the form to register, so the same signIn helper's tap then sends a
        // registration.
        screen.activity.view<View>(R.id.la).performClick()
        signIn(screen, BackendStandIn.SEEDED_PASSWORD)
        host.idleUntil("the taken toast") { ShadowToast.shownToastCount() > 0 }
        // The wait gives the app time to show any second toast before the count is checked.
        host.settle(AppHost.SETTLE_MS)

        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(app.getString(R.string.l0), ShadowToast.getTextOfLatestToast())
        // Exactly one accounts POST was made, and it was answered with 422.
        assertEquals(listOf("POST /api/v1/accounts 422"), backend.requests().filter { it.startsWith("POST /api/v1/accounts ") })
    }

    @Test
    fun registeringWithTheServerOutOfReachSaysSo() {
        val screen = toPasswordScreen()
        host.idleUntil("the register action shown") { screen.activity.view<View>(R.id.la).isShown }
        screen.activity.view<View>(R.id.la).performClick()
        backend.stop()
        try {
            signIn(screen, BackendStandIn.SEEDED_PASSWORD, "new.member@example.com")
            host.idleUntil("the failure shown") {
                screen.activity.findViewById<View>(com.google.android.material.R.id.snackbar_text)?.isShown == true
            }
        } finally {
            // The backend is restarted on the same port even when the wait fails, so later tests
            // in the class can reach it.
            backend.start(BackendStandIn.DEFAULT_PORT)
        }
    }

    companion object {
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // useMagicLinks and start both return the backend, so the configured instance is
            // stored in one chain.
            backend = BackendStandIn().useMagicLinks(false).start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
