/*
 * Drives the app's sign-in screens under Robolectric against a local BackendStandIn that the whole
 * class shares, with a fresh AppHost for each test. The callback given to the host adds the simple
 * class name of every activity reached to `reached`, so a test can compare the order of screens.
 * toCodeScreen walks the host up to the code activity. Each test then plays that screen with the
 * right or a wrong code and checks the backend's recorded requests, the screens reached and what
 * the code screen shows. startBackend must run before any host is built, since the host takes the
 * backend when it is constructed.
 */
package uk.co.valroro.start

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
import uk.co.valroro.activity.MagicLinkCodeActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost.Companion.view

/**
 * The sign-in path through the app's own classes as the app joins them, with the backend
 * stand-in: start → welcome → magic-link email → code → main screen; and a wrong code refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInPathTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    /**
     * Names are cut after the last dot only, so nested entry points keep their "$EntryPoint"
     * suffix, as the expected list in the first test shows.
     */
    private val reached = ArrayList<String>()

    @Before
    fun setUp() {
        host = AppHost(app, backend) { reached += it.javaClass.name.substringAfterLast('.') }.prepare()
    }

    @After
    fun tearDown() = host.close()

    /** Walks from the launcher to the code screen, the email typed in. */
    private fun toCodeScreen(): AppHost.Screen {
        var screen = host.startLauncher()
        while (screen.activity !is MagicLinkCodeActivity) {
            // No screen before the code screen should ask for a code, so being asked fails the
            // walk with "not on the code screen".
            host.play(screen, EMAIL) { error("not on the code screen") }
            screen = host.next(screen)
        }
        return screen
    }

    @Test
    fun signingInByMagicLinkReachesTheMainScreen() {
        val code = toCodeScreen()
        // lastCodeFor gives the code the backend sent to the email; !! fails the test if none was
        // sent.
        host.play(code, EMAIL) { backend.lastCodeFor(EMAIL)!! }
        val main = host.next(code)

        assertEquals(listOf("StartupActivity\$EntryPoint", "WelcomeImageActivity\$EntryPoint", "MagicLinkEmailActivity",
            "MagicLinkCodeActivity", "MainActivity\$EntryPoint"), reached)
        assertEquals(AppHost.MAIN, main.activity.javaClass.name)
        // containsAll checks only that these three request and status lines appear, not their
        // order and not that no others were made.
        assertTrue(backend.requests().containsAll(listOf("POST /api/v2/magic_links 204", "POST /api/v2/magic_sessions 201", "GET /api/v1/account 200")))
        assertTrue(main.activity.view<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.g1).menu.size() >= 5)
    }

    @Test
    fun aWrongCodeIsRefusedOnTheCodeScreen() {
        val code = toCodeScreen()
        // Picks a code that always differs from the one sent: if the sent code is "000000" then
        // "000001" is typed, otherwise "000000".
        val wrong = if (backend.lastCodeFor(EMAIL) == "000000") "000001" else "000000"
        host.play(code, EMAIL) { wrong }
        // The 400 answer to the session request is the refusal; idling until it is recorded lets
        // the app's request finish before the screen is checked.
        host.idleUntil("the refusal") { backend.requests().contains("POST /api/v2/magic_sessions 400") }

        val message = app.getString(R.string.login_error_magic_link_invalid)
        host.idleUntil("the error shown") { AppHost.shows(code.activity.window.decorView, message) }
        // Staying on the code screen means the activity is not finishing and has started no other
        // activity.
        assertFalse(code.activity.isFinishing)
        assertEquals(null, shadowOf(code.activity).nextStartedActivityForResult)
        assertFalse("MainActivity\$EntryPoint" in reached)
    }

    companion object {
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
        /**
         * Set once in startBackend before any test runs, and shared by every test in the class.
         */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
