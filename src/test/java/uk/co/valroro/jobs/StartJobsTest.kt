/*
 * Drives the app's start flows end to end under Robolectric: each test opens the launcher through
 * an AppHost and moves from screen to screen with host.next. It then checks both the views shown
 * and the request log that BackendStandIn records. Every test gets a new BackendStandIn on its
 * default port and a host prepared against it, so no server state is shared between tests. The
 * reached list gathers the short class name of each activity the host reports, which lets tests
 * assert the exact route taken. restart swaps in a new host on the same install while the backend
 * and its log keep running.
 */
package uk.co.valroro.jobs

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.media3.ui.PlayerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.activity.PasswordresetActivity
import uk.co.valroro.activity.StartupActivity
import uk.co.valroro.activity.StartupViewModel
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.register.RegisterUserActivity
import uk.co.valroro.feature.policy.ui.TermsPolicyActivity
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.view
import uk.co.valroro.lib.dialog.R as DialogR

/**
 * The start's jobs (routing and force upgrade, welcome and terms, password reset), each
 * from the launcher through the app's own classes, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private lateinit var host: AppHost
    /**
     * Short class names of the activities the host reports, in the order they were reached. Only
     * the text after the last dot is kept, so nested classes keep their $EntryPoint suffix;
     * restart empties the list.
     */
    private val reached = ArrayList<String>()

    @Before
    fun setUp() {
        // Every test starts its own server on the same fixed port, so tearDown has to stop it
        // before the next setUp can bind that port again.
        backend.start(BackendStandIn.DEFAULT_PORT)
        // The callback records every activity the host reaches, and prepare hands back the AppHost
        // so it can be assigned here in one step.
        host = AppHost(app, backend) { reached += it.javaClass.name.substringAfterLast('.') }.prepare()
    }

    @After
    fun tearDown() {
        // The finally block frees the port even when closing the host throws, so one failing test
        // cannot break the next test's setUp.
        try {
            host.close()
        } finally {
            backend.stop()
        }
    }

    /** The app started again later: the same install, with what it stored. */
    private fun restart() {
        host.close()
        reached.clear()
        // freshInstall = false keeps what the previous host stored, such as the session left by
        // signIn. The backend is not restarted, so its data and request log carry over into the
        // new start.
        host = AppHost(app, backend) { reached += it.javaClass.name.substringAfterLast('.') }.prepare(freshInstall = false)
    }

    /** Forgets the activities started so far (Robolectric lists them app-wide), so that a later look sees only new ones. */
    private fun forgetStarted() {
        // The loop body is empty on purpose: nextStartedActivity returns one queued intent and
        // removes it, and the loop stops once it returns null.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    /** From the launcher through the screens the host walks (startup, welcome image) until [until]. */
    private fun walkTo(until: (Activity) -> Boolean): AppHost.Screen {
        var screen = host.startLauncher()
        while (!until(screen.activity)) {
            // Plays every screen with the seeded email. The lambda fails the test if any screen
            // asks for a code, so this walk only suits routes that need none.
            host.play(screen, EMAIL) { error("no code is asked for here") }
            // The loop checks the launcher itself first, so if the launcher already matches
            // [until], no screen is played at all.
            screen = host.next(screen)
        }
        return screen
    }

    private fun legalWithOnboardingPage(): Map<String, Any> {
        // Builds the document URLs on the loopback address at the port the backend actually bound,
        // so the terms screen's WebView load can later be compared with the exact string.
        val base = "http://127.0.0.1:${backend.port}/legal"
        return mapOf(
            "privacy_policy" to mapOf("version" to 1, "url" to "$base/privacy_policy"),
            "terms_conditions" to mapOf("version" to 1, "url" to "$base/terms_conditions"),
            "onboarding" to mapOf("version" to 1, "url" to "$base/onboarding"),
        )
    }

    @Test
    fun aStoredSessionOpensTheMainScreenAndAnUnsupportedVersionMustUpgradeFirst() {
        // Signs in once, so that the restart below can only reach the main screen from the stored
        // session.
        host.signIn(EMAIL)

        restart()
        // Counts the requests made so far, so that only the ones made by this new start are
        // checked.
        val since = backend.requests().size
        val main = host.next(host.startLauncher())
        assertEquals(AppHost.MAIN, main.activity.javaClass.name)
        assertEquals(listOf("StartupActivity\$EntryPoint", "MainActivity\$EntryPoint"), reached)
        val again = backend.requests().drop(since)
        // A stored session is checked with an account fetch and a configuration fetch; the
        // assertion message prints the whole request list when it fails.
        assertTrue(again.toString(), "GET /api/v1/account 200" in again && "GET /api/v1/configuration 200" in again)
        // Neither a magic link nor a new session may be requested when a session is already
        // stored.
        assertFalse(again.any { it.startsWith("POST /api/v2/magic_links") || it.startsWith("POST /api/v1/sessions") })

        // The server now supports 4.71 and later only; this app is 4.70.
        backend.configure("min_supported_version", mapOf("android" to "4.71"))
        restart()
        // Clears intents left over from earlier hosts, so that peekNextStartedActivity below sees
        // only what this start launches.
        forgetStarted()
        val start = host.startLauncher()
        // Polls until the latest dialog exists and is showing; getLatestDialog alone could return
        // an old, dismissed one.
        val dialog = host.untilFound("the force-upgrade dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.U5), dialog.findViewById<TextView>(DialogR.id.dialogTitle).text.toString())
        val update = dialog.findViewById<TextView>(DialogR.id.dialogPositiveButton)
        assertEquals(app.getString(R.string.o1), update.text.toString())
        // Waits AppHost.SETTLE_MS to show that nothing else happens: no activity starts and the
        // route stays at the startup entry point, so the dialog blocks the app.
        host.settle(AppHost.SETTLE_MS)
        assertNull(shadowOf(start.activity).peekNextStartedActivity())
        assertEquals(listOf("StartupActivity\$EntryPoint"), reached)

        update.performClick()
        // The update button starts a VIEW intent for the store page, built from the app's own
        // package name.
        val store = shadowOf(start.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }

    /** Tapping the shown tab again goes back to its first screen and keeps it. */
    @Test
    fun reselectingTheHomeTabKeepsItsFirstScreen() {
        val main = host.signIn(EMAIL).activity as FragmentActivity
        val tabs = main.view<BottomNavigationView>(R.id.g1)
        // The navigation controller has no destination until the main screen has attached its
        // first screen, so the test waits for one before reading its id.
        host.idleUntil("the home tab's first screen") { main.findNavController2()?.currentDestination != null }
        val first = main.findNavController2()!!.currentDestination!!.id
        // Setting the selected item to the item that is already selected counts as reselecting the
        // shown tab.
        tabs.selectedItemId = tabs.selectedItemId
        host.idle()
        assertEquals(first, main.findNavController2()?.currentDestination?.id)
    }

    /** Below Android 10 the start warns that the OS is old, at most once every 14 days; from 10 on never. */
    @Test
    fun theOsWarningIsDueBelowAndroid10AtMostEvery14Days() {
        val start = host.startLauncher()
        val viewModel = ViewModelProvider(start.activity as ViewModelStoreOwner)[StartupViewModel::class.java]
        // currentSdkInt is a private field that holds a function, so reflection swaps in lambdas
        // that return 29 and 28. This tests both sides of the Android 10 boundary without changing
        // Robolectric's configured SDK of 35.
        val sdk = StartupViewModel::class.java.getDeclaredField("currentSdkInt").apply { isAccessible = true }

        sdk.set(viewModel, { 29 })
        assertFalse(viewModel.isOsDeprecated())
        sdk.set(viewModel, { 28 })
        assertTrue(viewModel.isOsDeprecated())
        // Once the warning is marked as shown, isOsDeprecated returns false even on 28, because
        // the 14-day wait starts at that moment.
        viewModel.markOsDeprecationWarningShown()
        assertFalse(viewModel.isOsDeprecated())
    }

    @Test
    fun theWelcomeImageShowsItsControlsAndDecliningTheTermsClosesTheApp() {
        // Adds an onboarding document to the legal configuration, and the terms screen is expected
        // to load it first.
        backend.configure("legal", legalWithOnboardingPage())
        val welcome = host.next(host.startLauncher())
        assertEquals("WelcomeImageActivity\$EntryPoint", reached.last())
        val image = welcome.activity.view<ImageView>(R.id.Xb)
        val next = welcome.activity.view<Button>(R.id.Z3)
        // Heights stay zero until the views have been measured, so the test waits for layout
        // before checking the drawable and the button.
        host.idleUntil("the welcome screen laid out") { image.height > 0 && next.height > 0 }
        assertNotNull(image.drawable)
        assertTrue(next.isShown)
        assertEquals(app.getString(R.string.welcome_continue), next.text.toString())

        next.performClick()
        var terms = host.next(welcome)
        // Steps past any screens between the welcome image and the terms without assuming how many
        // there are.
        while (terms.activity !is TermsPolicyActivity) terms = host.next(terms)
        val accept = terms.activity.view<Button>(R.id.accept_button)
        val page = terms.activity.view<WebView>(R.id.webView)
        host.idleUntil("the documents loaded") { shadowOf(page).lastLoadedUrl != null }
        assertEquals("http://127.0.0.1:${backend.port}/legal/onboarding", shadowOf(page).lastLoadedUrl)
        assertTrue(page.isShown && accept.isShown)
        assertEquals(app.getString(R.string.accept), accept.text.toString())

        // Declining (back) ends the start: no sign-in screen opens.
        forgetStarted()
        (terms.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Going back from the terms returns to StartupActivity, which must then finish without
        // starting anything.
        val back = host.next(terms)
        assertTrue(back.activity is StartupActivity)
        host.idleUntil("the start closed") { back.activity.isFinishing }
        assertNull(shadowOf(back.activity).peekNextStartedActivity())
        // Declining must never report an agreement to the server.
        assertFalse(backend.requests().any { it.startsWith("PATCH /api/v2/account/legal_document_agreement") })
    }

    /** A build whose bundled configuration names a welcome video (res/raw-mcc999). */
    @Test
    @Config(qualifiers = "mcc999")
    fun theWelcomeVideoPlaysAndAcceptedTermsAreReportedAfterSignIn() {
        // Magic links are turned off, so the sign-in below goes through the email and password
        // form.
        backend.useMagicLinks(false).configure("legal", legalWithOnboardingPage())
        val video = host.next(host.startLauncher())
        assertEquals("WelcomeVideoActivity\$EntryPoint", reached.last())
        val player = video.activity.view<PlayerView>(R.id.player_view)
        host.idleUntil("the video playing") { player.isShown && player.player?.isPlaying == true }
        // The welcome media file is fetched from the backend, so the player is playing real
        // content rather than an empty source.
        assertTrue(backend.requests().contains("GET /media/welcome.wav 200"))
        val skip = video.activity.view<Button>(R.id.skip_button)
        assertTrue(skip.isShown)
        assertEquals(app.getString(R.string.welcome_continue), skip.text.toString())

        skip.performClick()
        var terms = host.next(video)
        while (terms.activity !is TermsPolicyActivity) terms = host.next(terms)
        val accept = terms.activity.view<Button>(R.id.accept_button)
        host.idleUntil("the documents loaded") { shadowOf(terms.activity.view<WebView>(R.id.webView)).lastLoadedUrl != null }
        accept.performClick()

        var screen = host.next(terms)
        while (screen.activity !is RegisterUserActivity) screen = host.next(screen)
        val form = screen.activity
        host.idleUntil("the sign-in form shown") { form.view<View>(R.id.ma).isShown }
        form.view<EditText>(R.id.h9).setText(EMAIL)
        form.view<EditText>(R.id.k9).setText(BackendStandIn.SEEDED_PASSWORD)
        // Lets the form take in the entered text before the submit button is tapped.
        host.idle()
        form.view<View>(R.id.ma).performClick()
        val main = host.next(screen)

        assertEquals(AppHost.MAIN, main.activity.javaClass.name)
        assertEquals(listOf("StartupActivity\$EntryPoint", "WelcomeVideoActivity\$EntryPoint", "TermsPolicyActivity",
            "RegisterUserActivity\$EntryPoint", "MainActivity\$EntryPoint"), reached)
        // The agreement is only reported after sign-in, so the test waits for the PATCH after the
        // main screen is already open.
        host.idleUntil("the agreement reported") { backend.requests().contains("PATCH /api/v2/account/legal_document_agreement 204") }
    }

    @Test
    fun aPasswordResetIsRefusedForABadEmailAndSentForAGoodOne() {
        backend.useMagicLinks(false)
        // With magic links off, the walk from the launcher stops on the email and password form.
        val form = walkTo { it is RegisterUserActivity }
        host.idleUntil("the sign-in form shown") { form.activity.view<View>(R.id.la).isShown }
        form.activity.view<View>(R.id.la).performClick()
        val forgot = form.activity.view<TextView>(R.id.Z7)
        assertTrue(forgot.isShown)
        forgot.performClick()
        val reset = host.next(form)
        assertTrue(reset.activity is PasswordresetActivity)

        val email = reset.activity.view<EditText>(R.id.c3)
        val send = reset.activity.view<Button>(R.id.w1)
        val layout = reset.activity.view<TextInputLayout>(R.id.e3)
        assertTrue(email.isShown && send.isShown)
        assertEquals(app.getString(R.string.password_reset_send), send.text.toString())
        // An address with no top-level domain is refused on the device: the field shows an error
        // and no request is made.
        email.setText("member@example")
        send.performClick()
        // A fixed wait gives any request from the tap time to appear before the log is checked for
        // its absence.
        host.settle(500)
        assertEquals(app.getString(R.string.C0), layout.error?.toString())
        assertFalse(backend.requests().any { it.startsWith("POST /api/v1/passwords") })

        email.setText(EMAIL)
        // Changing the text clears the field's error at once, before anything is sent.
        assertNull(layout.error)
        send.performClick()
        // The backend answers the reset request with 204, and only after that does the
        // confirmation text appear.
        host.idleUntil("the reset requested") { backend.requests().contains("POST /api/v1/passwords 204") }
        val message = reset.activity.view<TextView>(R.id.r7)
        host.idleUntil("the confirmation shown") { message.isShown && message.text.toString() == app.getString(R.string.O4) }
        val done = reset.activity.view<Button>(R.id.p1)
        assertTrue(done.isShown)
        done.performClick()
        // The done button leads back to the sign-in form.
        assertTrue(host.next(reset).activity is RegisterUserActivity)
    }

    companion object {
        /**
         * The account the backend seeds, which the magic-link and password sign-ins both use.
         */
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
    }
}
