/*
 * Runs three user journeys under Robolectric: community and group membership, search, and the
 * invite link. Each starts from a signed-in main screen and talks to a BackendStandIn started once
 * for the whole class. Screens and backend replies arrive asynchronously, so the helpers never
 * assert at once. They wait through AppHost's untilFound, idleUntil and settle until the view they
 * need is shown, and only then tap. Backend effects are checked in the backend's request log,
 * whose entries read "METHOD path status". A step that changes server state is therefore followed
 * by served(...) before the next tap depends on it.
 */
package uk.co.valroro.jobs

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.disciple.R
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import uk.co.valroro.domain.groupInfo.GroupInfoFragment
import uk.co.valroro.domain.invite.InviteFragment
import uk.co.valroro.widgets.wall.invite.InviteWallWidget
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.domain.search.SearchMembersFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Group info, search and invite, each from the program's start: signed in on
 * the main screen, then the wall's toolbar, a menu section or a card, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GroupSearchJobsTest {
    /**
     * The Robolectric application: the source of resource names for wait labels, of strings to
     * match on screen, and of the clipboard service.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built fresh in every setUp and closed in tearDown. activity is only assigned by signIn(), so
     * every helper that reads it must run after signIn().
     */
    private lateinit var host: AppHost
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // prepare() yields the AppHost the test drives, wrapping the class-wide backend.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    private fun signIn() {
        // The cast throws ClassCastException if the signed-in screen is not a FragmentActivity.
        // Every later lookup relies on its fragment support through shown<T>().
        activity = host.signIn().activity as FragmentActivity
    }

    private fun back() {
        // Going through the dispatcher lets registered callbacks, such as the fragment back stack,
        // handle it like a real back press. idle() then lets the resulting transaction run before
        // the next lookup.
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }

    /**
     * Shorthand so row predicates can read it.shows(text).
     */
    private fun View.shows(text: String) = AppHost.shows(this, text)

    /**
     * untilFound keeps re-running the block and returns its first non-null result; the string only
     * labels the wait.
     */
    private fun homeWall(): WallFragmentV2 = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }

    /** Taps the wall toolbar's item [id] once the wall shows it. */
    private fun tapWallToolbar(wall: WallFragmentV2, id: Int) {
        // Looked up once; the same Toolbar instance is then polled until the item appears.
        val toolbar = wall.requireView().findViewById<Toolbar>(R.id.fb)
        // The item may not exist or be visible until the wall has loaded, so the tap waits for it.
        // getResourceEntryName turns the id back into its resource name only for the label.
        host.idleUntil("the wall's toolbar item ${app.resources.getResourceEntryName(id)}") { toolbar.menu.findItem(id)?.isVisible == true }
        // performIdentifierAction returns false when no item with that id exists or nothing
        // handles it, so the assertion catches a tap that did nothing.
        assertTrue(toolbar.menu.performIdentifierAction(id, 0))
    }

    /** The menu tab, then its section titled [title]. */
    private fun openMenuSection(title: String) {
        // Setting selectedItemId switches the bottom navigation as a tap on item f7 would.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>() }
        val list = menu.requireView().findViewById<RecyclerView>(R.id.menu_recycler_view)
        // Only rows currently attached to the RecyclerView are searched, and nothing is scrolled
        // here, unlike row(). A section below the fold is found only if the list lays it out.
        val row = host.untilFound("the menu section $title") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.findViewById<TextView>(R.id.menuItemTitle)?.text?.toString() == title }
        }
        row.performClick()
    }

    /**
     * The toolbar title must match, so a GroupInfoFragment still showing another group does not
     * count as found.
     */
    private fun groupInfo(name: String): GroupInfoFragment = host.untilFound("the group info of $name") {
        activity.shown<GroupInfoFragment>()?.takeIf { it.requireView().findViewById<Toolbar>(R.id.fb).title == name }
    }.also { host.settle(AppHost.SETTLE_MS) } // its own load of the group lands before a tap, so it can't undo the tap's result

    private fun tapWhenShown(info: GroupInfoFragment, id: Int) {
        // Looked up once. The reference stays good as long as the fragment keeps the same view.
        val button = info.requireView().findViewById<View>(id)
        // isShown needs the view and all its ancestors visible, so this waits until the group's
        // membership state brings the button up.
        host.idleUntil("the button ${app.resources.getResourceEntryName(id)} shown") { button.isShown }
        button.performClick()
    }

    /**
     * The match is exact and includes the status, so the same call answered with another status
     * keeps the wait going.
     */
    private fun served(call: String) = host.idleUntil("$call served") { backend.requests().contains(call) }

    @Test
    fun groupInfo_joinLeaveRequestAndCancel_withMembersPreview() {
        // From here on activity is set, so homeWall() and the menu helpers can read it.
        signIn()
        // The home wall's header: the community's info, whose members preview lists the members.
        tapWallToolbar(homeWall(), R.id.r5)
        var info = groupInfo("Community")
        // The preview view u4 must be shown and contain the text "The Team" before the checks go
        // on.
        host.idleUntil("the members preview") { info.requireView().findViewById<View>(R.id.u4).let { it.isShown && it.shows("The Team") } }
        assertFalse("no leave button in a group everyone is in", info.requireView().findViewById<View>(R.id.I4).isShown)
        // Back to the home wall, so the menu tab can be selected from the main screen.
        back()

        // An open group from the menu: not a member, so its wall gives way to its info; joining opens its wall.
        openMenuSection("Runners")
        // Not a member yet, so the info screen comes up with H4 as the button to tap.
        info = groupInfo("Runners")
        tapWhenShown(info, R.id.H4)
        // RUNNERS fills in the path: "POST /api/v2/groups/runners/membership 201".
        served("POST /api/v2/groups/${RUNNERS}/membership 201")
        // The title check tells this wall apart from the home wall, which is also a
        // WallFragmentV2.
        val runners = host.untilFound("the wall of the joined group") {
            activity.shown<WallFragmentV2>()?.takeIf { it.requireView().findViewById<Toolbar>(R.id.fb).title == "Runners" }
        }
        tapWallToolbar(runners, R.id.r5)
        info = groupInfo("Runners")
        tapWhenShown(info, R.id.I4)
        // getLatestDialog returns the most recently created dialog. takeIf(isShowing) skips one
        // that was already dismissed.
        val confirm = host.untilFound("the leave warning") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // The positive button's id comes from the dialog library's own R class, not the app's.
        confirm.findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        served("DELETE /api/v2/groups/${RUNNERS}/membership 204")
        // The same fragment instance is reused. Once the DELETE is served, H4 must come back on
        // it.
        host.idleUntil("the join button back") { info.requireView().findViewById<View>(R.id.H4).isShown }
        back()

        // A private group: the request is sent, then cancelled.
        openMenuSection("Insiders")
        info = groupInfo("Insiders")
        // A tap on F4 sends a membership POST for the private group, as the next wait checks.
        tapWhenShown(info, R.id.F4)
        served("POST /api/v2/groups/${INSIDERS}/membership 201")
        // Tapping E4 on the same screen is followed by a wait for the membership_request DELETE.
        tapWhenShown(info, R.id.E4)
        served("DELETE /api/v2/groups/${INSIDERS}/membership_request 204")
        host.idleUntil("the request button back") { info.requireView().findViewById<View>(R.id.F4).isShown }
        // After the cancel, E4 must be gone while F4 is back.
        assertFalse(info.requireView().findViewById<View>(R.id.E4).isShown)
        // The pause gives any late member-list fetch time to reach the request log before the
        // check.
        host.settle(500)
        // startsWith catches any query string or status on the members call.
        assertFalse(backend.requests().any { it.startsWith("GET /api/v2/groups/$INSIDERS/members") })
    }

    /** The row of [list] that shows [text], once the list shows it. */
    private fun row(list: RecyclerView, text: String, where: (View) -> Boolean = { true }): View {
        // Captured by the lambda, so it keeps counting across retries. Each failed attempt scrolls
        // one position further and wraps by modulo: with 5 items, the attempts scroll to 0, 1, 2,
        // 3, 4, 0 and so on.
        var next = 0
        // The label, with texts(list), is built once when row() is called, so a failure message
        // shows what the list held at the start.
        return host.untilFound("a row showing $text (${texts(list)})") {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { it.shows(text) && where(it) } ?: run {
                // Scrolled through the list as a user would, one position after another.
                val count = list.adapter?.itemCount ?: 0
                // A missing adapter or an empty list gives count 0. Scrolling is then skipped,
                // which also avoids a modulo by zero.
                if (count > 0) list.scrollToPosition(next++ % count)
                null
            }
        }
    }

    /**
     * Flattens the visible TextViews depth-first and joins them with "|". Hidden TextViews and
     * empty pieces drop out, so a row with title "A", hidden subtitle "B" and text "C" gives
     * "A|C".
     */
    private fun texts(v: View): String = when (v) {
        is TextView -> if (v.isShown) v.text.toString() else ""
        is android.view.ViewGroup -> (0 until v.childCount).map { texts(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString("|")
        else -> ""
    }

    private fun confirmDialog() {
        // The same wait as for the leave warning. idle() afterwards lets the positive button's
        // action start.
        val dialog = host.untilFound("the confirmation") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        dialog.findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        host.idle()
    }

    @Test
    fun search_postsMembersHashtagsFiles_followAndSeeAll_emptyState() {
        // Set before signIn so the setting is already in place when the app starts asking the
        // backend.
        backend.configure("post_search", true)
        signIn()
        tapWallToolbar(homeWall(), R.id.V9)
        // A var, because after each back the search screen is found again, and results() and
        // type() read whichever instance is current.
        var search = host.untilFound("the search screen") { activity.shown<SearchFragment>() }
        // Reads the view on every call, so it follows the current search instance.
        fun results() = search.requireView().findViewById<RecyclerView>(R.id.g9)
        fun type(query: String) {
            // setQuery with submit set to true fires the query as the keyboard's search key would.
            // idle() then lets the calls go out.
            search.requireView().findViewById<Toolbar>(R.id.fb).menu.findItem(R.id.V9).actionView.let { it as SearchView }.setQuery(query, true)
            host.idle()
        }

        type("run")
        served("GET /api/v2/posts 200")
        // Each text must appear in a row of the results, scrolling if needed.
        listOf("Rita Runner", "#running", "Runner's guide to the first 10k").forEach { row(results(), it) }
        // The single query also fans out to the members, hashtags and files sections.
        assertTrue(backend.requests().containsAll(listOf("GET /api/v1/accounts 200", "GET /api/v2/hashtags 200", "GET /api/v2/files 200")))

        // "See all" members: the member search lists all four runners.
        row(results(), app.getString(R.string.g5)).findViewById<View>(R.id.k1).performClick()
        // After tapping k1 in the row showing g5, the member search screen is awaited.
        val members = host.untilFound("the member search") { activity.shown<SearchMembersFragment>() }
        // Each of the four names must turn up in the member list.
        listOf("Rita Runner", "Ron Runner", "Rhea Runner", "Rob Runner").forEach { row(members.requireView().findViewById(R.id.g9), it) }
        back()

        // "See all" posts: the result wall lists the posts that hold the query.
        search = host.untilFound("the search screen again") { activity.shown<SearchFragment>() }
        // The row showing string f5 is tapped as a whole, not a child button.
        row(results(), app.getString(R.string.f5)).performClick()
        val results = host.untilFound("the result wall") { activity.shown<WallFragmentV2>() }
        listOf("Long run along the river this morning #running #river", "Who is up for intervals on Tuesday? #running")
            .forEach { row(results.requireView().findViewById(R.id.Pb), it) }
        back()

        // A hashtag opens its wall, where it is followed.
        search = host.untilFound("the search screen again") { activity.shown<SearchFragment>() }
        // Tapping the hashtag's row is followed by a wait for a wall titled "#running".
        row(results(), "#running").performClick()
        val tagWall = host.untilFound("the #running wall") {
            activity.shown<WallFragmentV2>()?.takeIf { it.requireView().findViewById<Toolbar>(R.id.fb).title == "#running" }
        }
        // After the tap on toolbar item h7, the test waits for the follow PUT.
        tapWallToolbar(tagWall, R.id.h7)
        // %23 is the percent-encoding of '#', so the path holds "#running" encoded.
        served("PUT /api/v2/hashtags/%23running/follow 204")
        back()

        // With no query the followed hashtags are listed; one is unfollowed there.
        search = host.untilFound("the search screen again") { activity.shown<SearchFragment>() }
        row(results(), "#running") // the screen's own search of the stored query lands first, so it can't replace the followed list
        // Submitting an empty query clears the results so the screen shows its no-query content.
        type("")
        // The filter keeps only a row that has an A1 child. That picks the followed-hashtag row
        // over any other row showing "#running".
        val followed = row(results(), "#running") { it.findViewById<View>(R.id.A1) != null }
        // Tapping the followed row's A1 brings up a confirmation, which confirmDialog() accepts.
        followed.findViewById<View>(R.id.A1).performClick()
        confirmDialog()
        served("DELETE /api/v2/hashtags/%23running/follow 204")
        // Waits until no shown A1 row mentions "#running", not just until the DELETE is served.
        host.idleUntil("#running no longer among the followed") {
            (0 until results().childCount).map(results()::getChildAt).none { it.findViewById<View>(R.id.A1)?.isShown == true && it.shows("#running") }
        }

        // A query that finds nothing: each section shows its empty text.
        type("zzqx")
        // One empty text per section, each from a string resource, found as a row in the results.
        listOf(R.string.j5, R.string.e5, R.string.a5, R.string.Z4).forEach { row(results(), app.getString(it)) }
    }

    /** On the invite screen: the link is shown, copied to the clipboard and shared; returns the link. */
    private fun copyAndShareInvite(): String {
        // Used from two routes, the menu and the wall card. Each time it finds the InviteFragment
        // that is shown now.
        val invite = host.untilFound("the invite screen") { activity.shown<InviteFragment>() }
        val field = invite.requireView().findViewById<TextView>(R.id.y5)
        // The field fills in only after the link request is answered, so its prefix is what the
        // test waits for.
        host.idleUntil("the referral link shown") { field.text.startsWith("https://invite.example.com/invite/") }
        val link = field.text.toString()
        // Tapping v5 must put the link on the clipboard, checked against the first clip item.
        invite.requireView().findViewById<View>(R.id.v5).performClick()
        host.idle()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip?.getItemAt(0)?.text?.toString())
        // A tap on ca must start a chooser wrapping an ACTION_SEND whose text holds the link.
        invite.requireView().findViewById<View>(R.id.ca).performClick()
        host.idle()
        // nextStartedActivity pops the oldest intent recorded for this activity, so the chooser
        // must be the first thing started since the queue was last read.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The one-argument getParcelableExtra is deprecated from API 33 in favour of the typed
        // overload, hence the suppression.
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(link))
        return link
    }

    @Test
    fun invite_referralLinkCopiedAndShared_fromMenuAndWallCard() {
        // configure returns the backend, so the calls chain. The navigation entry becomes the
        // onefeed "Everything" followed by four walls; the Runners entry, for example, maps to
        // type "wall", title "Runners", wall_id "runners".
        backend.configure("invitation_link_more_menu_enabled", true)
            .configure("invitation_link_activity_feed_enabled", true)
            .configure("navigation", listOf(mapOf("type" to "onefeed", "title" to "Everything")) +
                listOf(BackendStandIn.COMMUNITY to "Community", BackendStandIn.ANNOUNCEMENTS to "Announcements", RUNNERS to "Runners", INSIDERS to "Insiders")
                    .map { (key, title) -> mapOf("type" to "wall", "title" to title, "wall_id" to key) })
        signIn()
        // The menu's "more" button.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>() }
        // container is waited on until shown, then tapped as the route to the invite screen.
        val more = menu.requireView().findViewById<View>(R.id.container)
        host.idleUntil("the more button shown") { more.isShown }
        more.performClick()
        // The link from the menu route, kept to compare with the card route's link.
        val fromMenu = copyAndShareInvite()
        back()

        // The invite card of the one-feed wall.
        openMenuSection("Everything")
        // Same scrolling counter as in row(), captured across retries.
        var next = 0
        // Looks for an InviteWallWidget among the attached feed rows and takes its shown z5 child.
        // Otherwise it scrolls one position and retries. The block yields null while no
        // WallFragmentV2 is shown.
        val card = host.untilFound("the invite card") {
            activity.shown<WallFragmentV2>()?.requireView()?.findViewById<RecyclerView>(R.id.Pb)?.let { list ->
                (0 until list.childCount).map(list::getChildAt).filterIsInstance<InviteWallWidget>().firstOrNull()
                    ?.findViewById<View>(R.id.z5)?.takeIf { it.isShown }
                    ?: run {
                        // Scrolled down the feed as a user would.
                        val count = list.adapter?.itemCount ?: 0
                        if (count > 0) list.scrollToPosition(next++ % count)
                        null
                    }
            }
        }
        card.performClick()
        // Both routes must yield the same link.
        assertEquals("the same link from the card", fromMenu, copyAndShareInvite())
        // Exactly two link fetches, one per invite screen.
        assertEquals(2, backend.requests().count { it == "GET /api/v2/account/referral_invite_link 200" })
    }

    companion object {
        /**
         * Used both in request paths and as navigation wall_id values.
         */
        const val RUNNERS = "runners"
        const val INSIDERS = "insiders"
        /**
         * One backend for the whole class, set in startBackend before any test runs.
         */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once per class on the default port. Every test's AppHost uses this same
            // instance.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
