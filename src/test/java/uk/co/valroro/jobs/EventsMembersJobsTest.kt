/*
 * Walks three signed-in member journeys from the main screen against a BackendStandIn: the
 * notification centre, events with RSVPs and a paywall, and the members directory with filters and
 * a chat. Unlike the deep-link tests, each test starts its own backend in setUp and stops it in
 * tearDown, because these journeys change its data by marking activities seen, sending RSVPs and
 * creating conversations. Each step drives real views, then waits with host.idleUntil or
 * host.untilFound until the screen or the backend's request log shows the result. The RecyclerView
 * helpers scroll to find rows, because only rows bound to the screen exist as child views.
 */
package uk.co.valroro.jobs

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.events.EventListFragment
import uk.co.valroro.domain.events.EventViewFragment
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment
import uk.co.valroro.domain.members.filters.FiltersActivity
import uk.co.valroro.domain.members.filters.view.ViewFilter
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.newActivitiesCount
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Events, the members directory and the notification centre, each from the start:
 * signed in on the main screen, then the tab or menu section a user taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EventsMembersJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    /**
     * A new BackendStandIn for every test, made by standIn().
     */
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The backend must exist before AppHost is built, since AppHost takes it as an argument.
        backend = standIn()
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() {
        // The finally block stops the backend even when closing the host throws, so the next test
        // can start a backend on the same DEFAULT_PORT.
        try {
            host.close()
        } finally {
            backend.stop()
        }
    }

    @Test
    fun notificationCentreListsOpensMarksSeenAndUndoes() {
        val activity = host.signIn().activity as FragmentActivity
        // The badge is read from this view through getBadge.
        val tabs = activity.findViewById<BottomNavigationView>(R.id.g1)
        // The badge counts what the stand-in holds as new for the member: at least a welcome and the team's two posts.
        val unseen = backend.newActivitiesCount(BackendStandIn.SEEDED_EMAIL)
        // A lower bound of 3 allows other seeded activities without pinning an exact count.
        assertTrue(unseen >= 3)
        // getBadge returns null when there is no badge, and == true treats that as not yet.
        host.idleUntil("the notifications badge counting $unseen") { tabs.getBadge(R.id.R7)?.let { it.isVisible && it.number == unseen } == true }

        activity.findViewById<View>(R.id.R7).performClick()
        // Waits until the notification centre fragment is on screen, then reads its list.
        val centre = host.untilFound("the notification centre") { activity.shown<NotificationCentreFragment>() }
        val list = centre.requireView().findViewById<RecyclerView>(R.id.g9)
        // rowOf scrolls through the whole list, so rows below the fold still count.
        host.idleUntil("the activities listed") { rowOf(list, "Welcome to the community, Member!") != null && rowOf(list, "The Team posted in Community") != null }
        // Opening the centre by itself resets the new-activities counter; this is why the home
        // tab's badge ends up hidden at the end of the test.
        host.idleUntil("the counter reset") { backend.requests().contains("POST /api/v2/new_activities/mark_as_seen 204") }

        // Tapping an activity marks it seen and opens its target: the group's wall.
        rowOf(list, "Welcome to the community, Member!")!!.performClick()
        // Matches the per-activity call for any numeric id.
        host.idleUntil("the activity marked seen") { backend.requests().any { it.matches(Regex("POST /api/v2/activities/\\d+/mark_as_seen 204")) } }
        host.untilFound("the community wall") { activity.shown<WallFragmentV2>() }
        activity.onBackPressedDispatcher.onBackPressed()
        // The centre is looked up again instead of reusing centre, and list2 is read from the
        // fragment found now.
        val back = host.untilFound("the notification centre again") { activity.shown<NotificationCentreFragment>() }
        val list2 = back.requireView().findViewById<RecyclerView>(R.id.g9)
        // Only the tapped row turns seen; the team's row stays unseen, which shows that the call
        // marks a single activity.
        host.idleUntil("the tapped activity shown seen") { seenShown(list2, "Welcome to the community, Member!") == true }
        assertEquals(false, seenShown(list2, "The Team posted in Community"))

        // Mark all as read, then undo from the snackbar.
        val toolbar = back.requireView().findViewById<AppToolbar>(R.id.fb)
        // performIdentifierAction returns true only when the menu holds the item and ran its
        // action.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.i7, 0))
        host.idleUntil("all marked seen") { backend.requests().contains("POST /api/v2/activities/mark_all_as_seen 204") }
        host.idleUntil("every activity shown seen") { seenShown(list2, "The Team posted in Community") == true && seenShown(list2, "The Team posted in Announcements") == true }
        // Searches the whole window for the snackbar's action button, as long as it is shown.
        val undo = host.untilFound("the undo action") { findView(activity.window.decorView) { it.id == com.google.android.material.R.id.snackbar_action && it.isShown } }
        undo.performClick()
        host.idleUntil("the undo sent") { backend.requests().contains("POST /api/v2/activities/undo_mark_all_as_seen 204") }
        // Undo restores the rows that were unseen before mark-all, but the row tapped earlier
        // stays seen.
        host.idleUntil("the others unseen again") { seenShown(list2, "The Team posted in Community") == false && seenShown(list2, "The Team posted in Announcements") == false }
        assertEquals(true, seenShown(list2, "Welcome to the community, Member!"))

        // Back on the home tab the badge follows the reset counter: nothing new since the visit.
        activity.findViewById<View>(R.id.T4).performClick()
        host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        // Waits for the home tab to fetch the new-activities total at least once.
        host.idleUntil("the count fetched") { backend.requests().count { it == "GET /api/v2/new_activities/total_count 200" } >= 1 }
        // A further 500 lets any badge change from that fetch run before the badge is checked.
        host.settle(500)
        // A missing badge counts as hidden.
        assertFalse(tabs.getBadge(R.id.R7)?.isVisible ?: false)
    }

    @Test
    fun eventsListedDetailRsvpAttendeesAndAPaidButtonLeadsToThePaywall() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        // Opened from the menu's "Events" section that standIn configures.
        val events = openMenuSection(activity, "Events") { activity.shown<EventListFragment>() }
        val list = events.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        host.idleUntil("the events listed") { rowOf(list, "Open Mic Night") != null && rowOf(list, "Summer Meetup") != null }
        // Listing events takes three calls: the events, their RSVPs, and the account's own RSVPs.
        assertTrue(backend.requests().containsAll(listOf("GET /api/v2/events 200", "GET /api/v2/events/rsvps 200", "GET /api/v2/account/event_rsvps 200")))

        // An event's detail, then RSVP going, interested, not going and going again: the state shown follows.
        rowOf(list, "Open Mic Night")!!.performClick()
        // var, because detail and view are reassigned later for the second event.
        var detail = host.untilFound("the event's detail") { activity.shown<EventViewFragment>() }
        var view = detail.requireView()
        host.idleUntil("the detail shown") { view.findViewById<TextView>(R.id.n4).text == "Open Mic Night" && view.findViewById<TextView>(R.id.u3).text == "Bring a song or a poem." }
        // Before any choice, the label reads "RSVP".
        assertEquals("RSVP", view.findViewById<TextView>(R.id.Ua).text.toString())
        // The sequence ends on Going again, so returning to an earlier choice is also checked;
        // each round opens the choices, taps one and waits.
        for ((button, shown) in listOf(R.id.E9 to "Going", R.id.G9 to "Interested", R.id.I9 to "Not going", R.id.E9 to "Going")) {
            // Counting before the tap lets the wait demand exactly one new PUT: with 2 sent it
            // waits for 3.
            val sent = backend.requests().count { it == "PUT /api/v2/events/2/rsvp 204" }
            view.findViewById<View>(R.id.s9).performClick()
            host.idle()
            // The choice panel must be showing after the RSVP button is tapped and the app idles.
            assertTrue(view.findViewById<View>(R.id.D5).isShown)
            view.findViewById<View>(button).performClick()
            host.idleUntil("the RSVP sent") { backend.requests().count { it == "PUT /api/v2/events/2/rsvp 204" } == sent + 1 }
            host.idleUntil("\"$shown\" shown") { view.findViewById<TextView>(R.id.Ua).let { it.isShown && it.text.toString() == shown } }
        }
        // The attendee summary is filled in only after the RSVP rounds, so it is awaited and not
        // read at once.
        host.idleUntil("the attendees summed up") { view.findViewById<TextView>(R.id.V3).text.toString().contains("going") }

        // Its attendees: Alice (a friend) and the member.
        view.findViewById<View>(R.id.V3).performClick()
        val attendees = host.untilFound("the attendees") { activity.shown<MembersFragment>() }
        host.idleUntil("both attendees listed") {
            AppHost.shows(attendees.requireView(), "Alice Archer") && AppHost.shows(attendees.requireView(), "Member")
        }
        // Shows the attendees came from the event's going-users call.
        assertTrue(backend.requests().contains("GET /api/v2/events/2/going_users 200"))
        // Two backs: first to the detail, then to the events list.
        activity.onBackPressedDispatcher.onBackPressed()
        host.untilFound("the detail again") { activity.shown<EventViewFragment>() }
        activity.onBackPressedDispatcher.onBackPressed()

        // The meetup's ticket button needs the gold plan, which the account lacks: the paywall opens, and is left.
        val list2 = host.untilFound("the events again") { activity.shown<EventListFragment>() }.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        host.untilFound("the meetup listed") { rowOf(list2, "Summer Meetup") }.performClick()
        // A shown EventViewFragment is accepted only once its title reads Summer Meetup, so the
        // first event's detail cannot match.
        detail = host.untilFound("the meetup's detail") { activity.shown<EventViewFragment>()?.takeIf { it.view?.findViewById<TextView>(R.id.n4)?.text == "Summer Meetup" } }
        view = detail.requireView()
        val tickets = view.findViewById<TextView>(R.id.n3)
        host.idleUntil("the tickets button shown") { tickets.isShown && tickets.text.toString() == "Tickets" }
        tickets.performClick()
        // host.next gives the activity started after the main screen: the paywall.
        val paywall = host.next(main)
        // Compared by name because EntryPoint is a nested class of PaywallActivity.
        assertEquals("uk.co.valroro.feature.paywall.ui.PaywallActivity\$EntryPoint", paywall.activity.javaClass.name)
        (paywall.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back from the paywall should bring the main screen to the front again.
        val back = host.next(paywall)
        assertEquals(AppHost.MAIN, back.activity.javaClass.name)
        host.untilFound("the meetup's detail after the paywall") { activity.shown<EventViewFragment>() }
        // Robolectric keeps started-for-result intents; null shows that nothing was started for a
        // result from the main activity.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
    }

    @Test
    fun membersDirectoryFiltersPagesAndStartsAChat() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        // Opened through the "Members" deeplink section, whose link is the relative path /members.
        val directory = openMenuSection(activity, "Members") { activity.shown<MembersDirectoryFragment>() }
        assertTrue(directory.requireView().findViewById<TextView>(R.id.o6).text.isNotBlank()) // the label shown while the first page loads
        val list = directory.requireView().findViewById<RecyclerView>(R.id.g9)
        host.idleUntil("the members listed") { AppHost.shows(list, "Alice Archer") && AppHost.shows(list, "Bob Baker") }
        // Shows the members were fetched by POST member_search.
        assertTrue(backend.requests().contains("POST /api/v2/member_search 200"))

        // The next pages come as the list's end shows.
        host.idleUntil("the last member reached") {
            // Each poll jumps to the current last row, which brings in the next page; the loop
            // ends once The Team shows.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            host.idle()
            AppHost.shows(list, "The Team")
        }
        // At least three searches: the first page and two or more further pages.
        assertTrue(backend.requests().count { it == "POST /api/v2/member_search 200" } >= 3)

        // The filters screen (its schema from the stand-in) narrows the list to names holding "fan 1".
        val toolbar = directory.requireView().findViewById<AppToolbar>(R.id.fb)
        // The filter button sits inside the menu item's action view, so it is clicked directly
        // instead of through the menu.
        toolbar.menu.findItem(R.id.m7).actionView!!.findViewById<View>(R.id.U9).performClick()
        // The filters screen is a separate activity, reached through host.next.
        val filters = host.next(main)
        assertEquals(FiltersActivity::class.java, filters.activity.javaClass)
        host.idleUntil("the schema loaded") { backend.requests().contains("GET /api/v2/member_search/schema 200") }
        // Looks for the ViewFilter row that shows "Name" among all the filter rows.
        val nameRow = host.untilFound("the name filter") { findView(filters.activity.window.decorView) { it is ViewFilter && AppHost.shows(it, "Name") } }
        nameRow.findViewById<View>(R.id.R4).performClick() // expands it
        host.idle()
        val nameFilter = nameRow.findViewById<EditText>(R.id.a3)
        assertTrue(nameFilter.isShown)
        val apply = filters.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.Ka).menu.findItem(R.id.x0)
        // Apply stays disabled until a filter has a value.
        assertFalse(apply.isEnabled)
        nameFilter.setText("fan 1")
        host.idle()
        assertTrue(apply.isEnabled)
        // Runs apply through the toolbar menu, the same as a tap on it.
        filters.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.Ka).menu.performIdentifierAction(R.id.x0, 0)
        // Applying closes the filters screen and brings back the main screen.
        assertEquals(AppHost.MAIN, host.next(filters).activity.javaClass.name)
        host.idleUntil("the narrowed list") {
            // The directory is looked up on every poll, since the fragment showing after the
            // return may be a different one.
            val shown = activity.shown<MembersDirectoryFragment>()?.view?.findViewById<RecyclerView>(R.id.g9)
            // The ten "Fan 1x" members and the list's header.
            shown != null && shown.adapter?.itemCount == 11 && (10..19).any { AppHost.shows(shown, "Fan $it") } && !AppHost.shows(shown, "Alice Archer")
        }

        // A chat with a member opens it.
        val narrowed = activity.shown<MembersDirectoryFragment>()!!.requireView().findViewById<RecyclerView>(R.id.g9)
        // scrollToRow is used because Fan 12 may sit below the rows already bound.
        scrollToRow(narrowed, "Fan 12").findViewById<View>(R.id.message_button).performClick()
        // 201 from the v1 conversations call means a conversation was created for the chat.
        host.idleUntil("the conversation created") { backend.requests().contains("POST /api/v1/conversations 201") }
        host.untilFound("the chat with Fan 12") {
            // The chat counts only once its toolbar title is the member's name.
            activity.shown<ChatFragment>()?.takeIf { it.view?.findViewById<AppToolbar>(R.id.toolbar)?.title == "Fan 12" }
        }

        // Back in the directory, a search with no match says so.
        activity.onBackPressedDispatcher.onBackPressed()
        host.untilFound("the directory again") { activity.shown<MembersDirectoryFragment>() }.requireView().findViewById<AppToolbar>(R.id.fb)
            .menu.findItem(R.id.m7).actionView!!.findViewById<View>(R.id.U9).performClick()
        // The filters screen opens again for a second, non-matching search.
        val refilter = host.next(main)
        host.untilFound("the name filter again") { findView(refilter.activity.window.decorView) { it is ViewFilter && AppHost.shows(it, "Name") } }
            .findViewById<EditText>(R.id.a3).setText("nobody by this name")
        host.idle()
        refilter.activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.Ka).menu.performIdentifierAction(R.id.x0, 0)
        assertEquals(AppHost.MAIN, host.next(refilter).activity.javaClass.name)
        // An empty result shows its message instead of an empty list.
        host.idleUntil("no members found") { activity.shown<MembersDirectoryFragment>()?.view?.let { AppHost.shows(it, "No members found") } == true }
    }

    /** Taps the menu tab, then the section titled [title], and waits for the screen it opens. */
    private fun <T : Any> openMenuSection(activity: FragmentActivity, title: String, screen: () -> T?): T {
        // Clicks the menu tab, then waits for MenuFragment.
        activity.findViewById<View>(R.id.f7).performClick()
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>() }
        val sections = menu.requireView().findViewById<RecyclerView>(R.id.menu_recycler_view)
        // The wait matters: rowShowing does not scroll and throws when no row shows the title.
        host.idleUntil("the $title section listed") { AppHost.shows(sections, title) }
        rowShowing(sections, title).performClick()
        // Returns whatever the screen lambda finds, for example the shown EventListFragment.
        return host.untilFound("the $title screen", screen)
    }

    /** Scrolls [list] item by item (further pages load as its end shows) until a row shows [text], and returns that row. */
    private fun scrollToRow(list: RecyclerView, text: String): View {
        // Moves one item per poll so that every row is bound in turn; once past itemCount it only
        // idles, which lets a page load raise the count.
        var position = 0
        return host.untilFound("a row showing $text") {
            // position++ advances only while below the current count, so newly loaded items are
            // reached on later polls.
            if (position < (list.adapter?.itemCount ?: 0)) list.scrollToPosition(position++)
            host.idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppHost.shows(it, text) }
        }
    }

    /**
     * Looks only at rows already bound as children, without scrolling; first() throws
     * NoSuchElementException when none shows text.
     */
    private fun rowShowing(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppHost.shows(it, text) }

    /** The first row of [list] showing [text], scrolled to, or null when none does. */
    private fun rowOf(list: RecyclerView, text: String): View? {
        // Scrolls to each position and checks the bound children, returning the first match; a
        // null or empty adapter makes the loop run zero times.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            host.idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppHost.shows(it, text) }?.let { return it }
        }
        // Reached only after every position has been scrolled to without a match.
        return null
    }

    /** Whether the row of [text] shows it as seen (true), unseen (false), or isn't listed (null). */
    private fun seenShown(list: RecyclerView, text: String): Boolean? {
        // A row that is not listed gives null, which the callers tell apart from false.
        val row = rowOf(list, text) ?: return null
        // Seen needs the label shown and the dot hidden, so a row showing both counts as unseen.
        return row.findViewById<View>(R.id.seenLabel).isShown && !row.findViewById<View>(R.id.unseenDot).isShown
    }

    /**
     * Depth-first search that checks root before its children and returns the first view passing
     * test.
     */
    private fun findView(root: View, test: (View) -> Boolean): View? = when {
        test(root) -> root
        root is android.view.ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), test) }
        else -> null
    }

    /**
     * standIn() lives here so that setUp can build a new backend for every test.
     */
    companion object {
        /** A fresh stand-in for each test (the jobs change its data), with what these jobs need turned on. */
        fun standIn(): BackendStandIn = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
                .configure("friends_messaging_enabled", true)
                .configure("member_directory_enabled", true)
                .configure("navigation", listOf(
                    mapOf("type" to "wall", "title" to "Community", "wall_id" to BackendStandIn.COMMUNITY),
                    mapOf("type" to "events", "title" to "Events"),
                    mapOf("type" to "deeplink", "title" to "Members", "link" to "/members"),
                ))
    }
}
