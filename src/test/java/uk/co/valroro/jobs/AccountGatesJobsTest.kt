/*
 * Robolectric tests that start the app from its launcher and drive it the way a member would. Each
 * test works against a BackendStandIn that keeps a log of the requests it answered, with entries
 * such as "GET /api/v1/account 200". A test notes the log's size before an action and reads back
 * only the entries added after it with since(), so its asserts cover just that action's requests.
 * setUp starts the backend before it builds the AppHost that uses it. The host's callback records,
 * in order, every entry point the app reaches, and the tests check the routes the app took against
 * that list.
 */
package uk.co.valroro.jobs

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.account.EditAccountActivity
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.domain.welcome.WelcomeImageActivity
import uk.co.valroro.feature.onboarding.ui.OnBoardingActivity
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.confirmEmail
import uk.co.valroro.standin.backend.expireSessions
import uk.co.valroro.standin.backend.outbox
import uk.co.valroro.standin.backend.profileOf
import uk.co.valroro.standin.backend.revokeSessions
import uk.co.valroro.standin.backend.seedUnconfirmedAccount
import uk.co.valroro.standin.backend.setCustomUserValue
import uk.co.valroro.start.AppHost
import uk.co.valroro.testing.WebViewEngine
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.start.AppHost.Companion.view
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.feature.account.R as AccountR

/**
 * Jobs at the account's gates (onboarding, edit account, email confirmation, session), each from the
 * launcher through the app's own classes, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountGatesJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendStandIn()
    private lateinit var host: AppHost
    /**
     * Simple names of the classes handed to AppHost's callback, in the order they arrive; a nested
     * class keeps its outer name, so "uk.co.valroro.x.OnBoardingActivity$EntryPoint" is stored as
     * "OnBoardingActivity$EntryPoint".
     */
    private val reached = ArrayList<String>()

    @Before
    fun setUp() {
        backend.start(BackendStandIn.DEFAULT_PORT)
        host = AppHost(app, backend) { reached += it.javaClass.name.substringAfterLast('.') }.prepare()
        WebViewEngine.install()
    }

    @After
    fun tearDown() {
        // The finally stops the backend even when closing the host throws. Without it the fixed
        // default port would stay bound and the next test's start on it would fail.
        try {
            host.close()
        } finally {
            backend.stop()
        }
    }

    /**
     * The log is only appended to, so dropping the first mark entries leaves what came after; with
     * a mark of 10 and 14 entries logged, the last 4 are returned.
     */
    private fun since(mark: Int) = backend.requests().drop(mark)

    /**
     * Looks the item up inside the bottom navigation view, so performClick on the result selects
     * that tab as a tap would.
     */
    private fun tab(main: AppHost.Screen, id: Int): View = main.activity.view<BottomNavigationView>(R.id.g1).findViewById(id)

    /**
     * Depth-first walk that collects WebViews in child order. The walkthrough step calls single()
     * on the result, so the fragment's view must hold exactly one.
     */
    private fun webViews(root: View): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aNewMemberFillsInTheProfileAndListsTakesTheWalkthroughThenReachesTheMainScreen() {
        val email = "newcomer@example.com"
        // With the walkthrough enabled, onboarding ends with the walkthrough page instead of going
        // straight on.
        backend.configure("walkthrough", mapOf("enabled" to true))
        var screen = host.startLauncher()
        while (screen.activity !is OnBoardingActivity) {
            // The lambda is called for a login code and reads the newest code the backend issued
            // for this email; the !! fails the test if none was issued.
            host.play(screen, email) { backend.lastCodeFor(email)!! }
            screen = host.next(screen)
        }
        val onboarding = screen.activity
        val form = onboarding.view<ViewGroup>(AccountR.id.edit_account_container).getChildAt(0)
        val name = form.findViewById<EditText>(R.id.Sa)
        val fields = form.findViewById<ViewGroup>(R.id.O8)
        val lists = form.findViewById<RecyclerView>(R.id.r6)
        val save = form.findViewById<Button>(R.id.sb)
        host.idleUntil("the profile shown") { name.text.toString() == "newcomer" }
        // The settle comes between the profile check and the field checks, so the next wait does
        // not start against a form that has only just been filled.
        host.settle(500)
        host.idleUntil("the custom fields shown") { fields.childCount == 2 }
        // childCount counts the rows laid out, while the adapter's itemCount shown in the message
        // counts the items bound, so a failure shows both numbers.
        host.idleUntil("the mailing lists shown (${lists.adapter?.itemCount} items)") { lists.childCount == 2 }
        assertTrue(backend.requests().containsAll(listOf("GET /api/v2/custom_user_fields 200", "GET /api/v2/mailing_lists 200")))
        assertTrue(save.isShown)
        assertEquals(app.getString(R.string.onboarding_save), save.text.toString())
        val city = fields.getChildAt(0).findViewById<EditText>(R.id.Sa)
        val song = fields.getChildAt(1).findViewById<EditText>(R.id.Sa)
        assertTrue(city.isShown && song.isShown)
        val boxes = (0 until lists.childCount).map { lists.getChildAt(it).findViewById<CheckBox>(R.id.t6) }
        assertEquals(listOf("Weekly news", "Event announcements"), boxes.map { it.text.toString() })
        // The second list comes ticked before any tap, and ticking the first below means the test
        // expects registrations for both lists 1 and 2.
        assertEquals(listOf(false, true), boxes.map { it.isChecked })

        // A name too short, and the required city left empty, keep Save off.
        name.setText("ab")
        host.idle()
        assertFalse(save.isEnabled)
        assertEquals(app.getString(R.string.w0), form.findViewById<TextView>(R.id.nb).text.toString())
        name.setText("New Member")
        host.idle()
        // A valid name is not enough: Save stays off while the required city is empty.
        assertFalse(save.isEnabled)

        city.setText("Leeds")
        song.setText("Blue Monday")
        boxes[0].performClick()
        host.idle()
        assertTrue(save.isEnabled)
        // Taken before Save, so since(mark) holds only the requests sent by saving and finishing
        // the walkthrough.
        val mark = backend.requests().size
        save.performClick()

        // Then the walkthrough: the stand-in's page, whose Finish button lets the member in.
        val walkthrough = host.untilFound("the walkthrough") { onboarding.shown<OnBoardingWalkthroughFragment>() }
        val page = webViews(walkthrough.requireView()).single()
        host.idleUntil("the walkthrough page loaded") { shadowOf(page).lastLoadedUrl?.endsWith("/webview/walkthrough") == true }
        assertTrue(WebViewEngine.page(page).contains("Welcome to the community"))
        assertTrue(page.isShown)
        WebViewEngine.click(page, "finish")
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        val sent = since(mark)
        val order = listOf("PUT /api/v1/account 200", "PATCH /api/v2/account/custom_user_values 204", "POST /api/v2/account/complete_onboarding 204")
        // The three calls must all be present and in the listed order. If their indices are [2, 5,
        // 7], sorting leaves them unchanged and the check passes; [5, 2, 7] sorts differently and
        // fails. The log is the failure message.
        assertTrue(sent.toString(), sent.containsAll(order) && order.map(sent::indexOf) == order.map(sent::indexOf).sorted())
        assertTrue(sent.containsAll(listOf("POST /api/v2/mailing_lists/1/registration 201", "POST /api/v2/mailing_lists/2/registration 201")))
        assertEquals(
            mapOf(
                "display_name" to "New Member", "custom_user_values" to mapOf(1 to "Leeds", 2 to "Blue Monday"),
                "mailing_lists" to listOf("Weekly news", "Event announcements"), "onboarding_completed" to true,
            ),
            backend.profileOf(email),
        )
        // indexOf finds the first arrival at the main screen, and the entry just before it must be
        // onboarding's. If the main screen was never reached, indexOf gives -1 and the lookup at
        // -2 throws.
        assertEquals("OnBoardingActivity\$EntryPoint", reached[reached.indexOf("MainActivity\$EntryPoint") - 1])
    }

    @Test
    fun theMemberEditsProfileFieldsFromTheProfileWall() {
        // Seeded before sign-in, so the wall's first load already shows York.
        backend.setCustomUserValue(EMAIL, 1, "York")
        val main = host.signIn(EMAIL)
        val activity = main.activity as FragmentActivity
        tab(main, R.id.M8).performClick()
        val wall = host.untilFound("the own profile") { activity.shown<AccountWallFragmentV2>() }
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        host.idleUntil("the profile fields shown") { AppHost.shows(list, "City") && AppHost.shows(list, "York") }
        val toolbar = wall.requireView().findViewById<AppToolbar>(R.id.fb)
        host.idleUntil("the edit item offered") { toolbar.menu.findItem(R.id.menu_edit_profile)?.isVisible == true }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_edit_profile, 0))
        val edit = host.next(main)
        assertTrue(edit.activity is EditAccountActivity)
        val fields = edit.activity.view<ViewGroup>(R.id.O8)
        val save = edit.activity.view<Toolbar>(R.id.Ka).menu.findItem(R.id.k7)
        fun input(i: Int) = fields.getChildAt(i).findViewById<EditText>(R.id.Sa)
        // The asterisk marks the first field as the required one.
        assertEquals(listOf("City*", "Favourite song", "Member number"), (0 until fields.childCount).map {
            fields.getChildAt(it).findViewById<TextView>(R.id.ob).text.toString()
        })
        assertEquals(listOf("York", "", ""), (0..2).map { input(it).text.toString() })
        assertTrue(input(0).isShown && input(2).isShown)
        // Nothing has changed yet, so Save starts off.
        assertFalse(save.isEnabled)

        // The required city emptied: Save stays off and the field says why.
        input(0).setText("")
        host.idle()
        assertFalse(save.isEnabled)
        assertEquals(app.getString(R.string.m2), fields.getChildAt(0).findViewById<TextInputLayout>(R.id.Ta).error?.toString())
        // While the item is disabled the menu refuses the action and returns false.
        assertFalse(edit.activity.view<Toolbar>(R.id.Ka).menu.performIdentifierAction(R.id.k7, 0))

        // A city cut to part of the stored one is a change too.
        input(0).setText("Yo")
        host.idle()
        assertTrue(save.isEnabled)

        input(0).setText("Leeds")
        input(2).setText("42")
        host.idle()
        assertTrue(save.isEnabled)
        val mark = backend.requests().size
        assertTrue(edit.activity.view<Toolbar>(R.id.Ka).menu.performIdentifierAction(R.id.k7, 0))
        val back = host.next(edit)
        assertEquals(main.activity, back.activity)
        val sent = since(mark)
        // An index in 0 until lastIndexOf means the PATCH was sent and came before the last
        // account reload. A missing PATCH gives -1, which is outside the range.
        assertTrue(sent.toString(), sent.indexOf("PATCH /api/v2/account/custom_user_values 204") in 0 until sent.lastIndexOf("GET /api/v1/account 200"))
        // The song left empty is absent from the stored values; only fields 1 and 3 are kept.
        assertEquals(mapOf(1 to "Leeds", 3 to "42"), backend.profileOf(EMAIL)["custom_user_values"])
        val shown = host.untilFound("the profile wall again") { activity.shown<AccountWallFragmentV2>() }
        val rows = shown.requireView().findViewById<RecyclerView>(R.id.Pb)
        // Requiring York to be gone shows that the list was rebuilt, not just extended.
        host.idleUntil("the new values shown") { AppHost.shows(rows, "Leeds") && AppHost.shows(rows, "42") && !AppHost.shows(rows, "York") }
    }

    @Test
    fun theMessagesTabWaitsForAConfirmedEmail() {
        val email = "unconfirmed@example.com"
        backend.configure("email_confirmation_enabled", true).configure("friends_messaging_enabled", true)
        backend.seedUnconfirmedAccount(email, null, "Una")
        val main = host.signIn(email)
        val activity = main.activity as FragmentActivity
        val nav = main.activity.view<BottomNavigationView>(R.id.g1)
        host.idleUntil("the messages tab shown") { nav.findViewById<View>(R.id.t7)?.isShown == true }

        fun dialog() = activity.supportFragmentManager.findFragmentByTag("EmailConfirmationFragment") as DialogFragment?
        tab(main, R.id.t7).performClick()
        // The fragment can be found before its dialog shows, so the wait also requires isShowing.
        val gate = host.untilFound("the confirmation dialog") { dialog()?.takeIf { it.dialog?.isShowing == true } }
        val view = gate.requireView()
        assertEquals(app.getString(R.string.n0), view.findViewById<TextView>(R.id.S4).text.toString())
        // While the gate is up, the tab does not become the selected one.
        assertNotEquals(R.id.t7, nav.selectedItemId)

        val resend = view.findViewById<TextView>(R.id.f3)
        assertEquals(app.getString(R.string.email_confirmation_resend), resend.text.toString())
        resend.performClick()
        host.idleUntil("the email sent again") { backend.requests().contains("POST /api/v1/account/confirmations/resend 204") }
        host.idleUntil("the sent message shown") { AppHost.shows(gate.requireDialog().window!!.decorView, app.getString(R.string.m0)) }
        // Exactly one mail went out for this account, the resent confirmation.
        assertEquals(listOf("confirmation:$email"), backend.outbox())

        // Not confirmed yet: "I have confirmed it" reloads the account and the tab stays shut.
        var mark = backend.requests().size
        view.findViewById<Button>(R.id.B1).performClick()
        host.idleUntil("the account reloaded") { since(mark).contains("GET /api/v1/account 200") }
        host.settle(500)
        // After the reload the dialog is dismissed, but since the email is still unconfirmed, the
        // next tap on the tab brings it back.
        assertNull(dialog())
        tab(main, R.id.t7).performClick()
        val again = host.untilFound("the confirmation dialog again") { dialog()?.takeIf { it.dialog?.isShowing == true } }

        // The user opens the link of the email; then the same button lets them in.
        backend.confirmEmail(email)
        // A new mark, so the wait below ignores the reload from the first press.
        mark = backend.requests().size
        again.requireView().findViewById<Button>(R.id.B1).performClick()
        // This time the wait ends at the groups request that follows the mark.
        host.idleUntil("the account reloaded") { since(mark).contains("GET /api/v3/account/groups 200") }
        host.settle(500)
        tab(main, R.id.t7).performClick()
        host.idleUntil("the messages tab open") { nav.selectedItemId == R.id.t7 }
        host.settle(500)
        assertNull(dialog())
    }

    @Test
    fun anExpiredSessionIsRefreshedOnceAndARefusedRefreshLogsOut() {
        val main = host.signIn(EMAIL)
        // Lets sign-in's own requests finish before the sessions are expired.
        host.settle(AppHost.SETTLE_MS)

        backend.expireSessions(EMAIL)
        var mark = backend.requests().size
        tab(main, R.id.R7).performClick()
        host.idleUntil("the notifications loaded") { since(mark).contains("GET /api/v2/activities 200") }
        val sent = since(mark)
        // Index of the first successful session refresh, or -1 if there was none; with -1 the
        // range on the next line is empty and the assert fails.
        val refreshed = sent.indexOfFirst { it.startsWith("POST /api/v1/sessions/") && it.endsWith("/refresh 201") }
        // Order checked: the request is refused with 403, then refreshed, then retried with 200
        // (next line).
        assertTrue(sent.toString(), sent.indexOf("GET /api/v2/activities 403") in 0 until refreshed)
        assertTrue(sent.toString(), refreshed < sent.indexOf("GET /api/v2/activities 200"))
        // The refresh succeeded at its first try: no refused refresh in this step.
        assertFalse(sent.toString(), sent.any { it.endsWith("/refresh 403") })
        host.settle(AppHost.SETTLE_MS)
        assertEquals("MainActivity\$EntryPoint", reached.last())
        assertFalse(main.activity.isFinishing)

        // Once the sessions are revoked, the refresh is refused and the app signs the member out.
        backend.revokeSessions(EMAIL)
        mark = backend.requests().size
        tab(main, R.id.T4).performClick()
        var screen = main
        while (screen.activity !is WelcomeImageActivity) screen = host.next(screen)
        assertTrue(since(mark).toString(), since(mark).any { it.startsWith("POST /api/v1/sessions/") && it.endsWith("/refresh 403") })
        // The app goes back through startup to the welcome screen.
        assertEquals(listOf("StartupActivity\$EntryPoint", "WelcomeImageActivity\$EntryPoint"), reached.takeLast(2))
        // Reads the stored auth token through the same vault classes, which must find it cleared
        // after the refused refresh.
        assertNull(SharedPrefLoginDataVault(app, EncryptedSharedPrefFactory(app)).getAuthToken())
    }

    companion object {
        /**
         * The account the backend already holds, used by the tests that sign in without seeding
         * one.
         */
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
    }
}
