/*
 * Drives post detail, comments, likers, membership requests and member directories through the
 * app's own screens against a shared BackendStandIn, started and seeded with Ann and Ben once for
 * the class. Each test stamps its texts and keys with System.nanoTime, so rows left by other tests
 * on that backend never match. The private helpers do the finding: rowWith scrolls a RecyclerView
 * row by row and idles so each row is bound before it is tested, while firstOf, rowOf and contains
 * walk a view tree depth first. The tests hand these lookups to AppHost's untilFound and
 * idleUntil.
 */
package uk.co.valroro.jobs

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.groupInfo.GroupInfoFragment
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment
import uk.co.valroro.domain.members.list.MembersFragment
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.jobs.WallJobsTest.Companion.TEAM
import uk.co.valroro.jobs.WallJobsTest.Companion.clickText
import uk.co.valroro.jobs.WallJobsTest.Companion.findText
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.commentState
import uk.co.valroro.standin.backend.commentsOf
import uk.co.valroro.standin.backend.highlightMembers
import uk.co.valroro.standin.backend.isMemberOf
import uk.co.valroro.standin.backend.memberSearches
import uk.co.valroro.standin.backend.seedComment
import uk.co.valroro.standin.backend.seedGroup
import uk.co.valroro.standin.backend.seedGroupMember
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.standin.backend.setCustomUserValue
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.widgets.comment.CommentWidget
import uk.co.valroro.widgets.comment.NextCommentsWidget
import uk.co.valroro.widgets.comment.PreviousCommentsWidget
import uk.co.valroro.widgets.sticker.single.StickerWidget

/**
 * Post detail with its comments, and the people lists, each from the start: signed
 * in on the main screen, then the wall's cards, buttons and menu sections a user taps, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CommentsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
    }

    /**
     * Closes whichever host is current, including the one whoLikedAndMembershipRequests prepares
     * after its loop.
     */
    @After
    fun tearDown() = host.close()

    @Test
    fun postDetailAndComments() {
        val stamp = System.nanoTime()
        val text = "Talk about this $stamp"
        val postId = backend.seedPost(BackendStandIn.COMMUNITY, TEAM, text)
        // ageSeconds = 100 - it, so Comment 1 is 99 s old and Comment 12 is 88 s old: twelve is
        // the newest, and one, the oldest, is expected on the next page.
        val ids = (1..12).map { backend.seedComment(postId, TEAM, "Comment $it of $stamp", ageSeconds = 100L - it) }
        // The reply hangs from Comment 12 (ids.last()), and the test looks for it only after that
        // comment's replies are opened.
        backend.seedComment(postId, TEAM, "A reply to twelve $stamp", replyTo = ids.last())
        val annsId = backend.seedComment(postId, ANN, "Ann's comment $stamp")

        val activity = host.signIn().activity as FragmentActivity
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        // cardOf returns null until the wall lists the post and its row is bound with the text.
        val commentsButton = host.untilFound("the post's comment button") { cardOf(wall, text)?.findViewById<View>(R.id.b2) }
        commentsButton.performClick()
        val detail = host.untilFound("the post detail") { activity.shown<CommentsFragmentV2>() }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.k2)

        // The newest comments first; the older ones on the next page.
        host.idleUntil("the comments listed") { shownIn(list, "Ann's comment $stamp") && shownIn(list, "Comment 12 of $stamp") }
        assertTrue(backend.requests().contains("GET /api/v1/posts/$postId/comments 200"))
        // Even after the first page has loaded, the oldest comment is not shown.
        assertFalse(shownIn(list, "Comment 1 of $stamp"))
        // The pager is tapped on every attempt, with a 300 ms settle, until Comment 1 appears;
        // once pagerOf finds no pager row, the tap is skipped through the null.
        host.idleUntil("the next page loaded") {
            pagerOf(list)?.performClick()
            host.settle(300)
            shownIn(list, "Comment 1 of $stamp")
        }

        // The replies of a comment.
        host.idleUntil("the replies shown") {
            // The same pattern for the replies: the view is tapped on each attempt until the reply
            // text shows.
            commentView(list, "Comment 12 of $stamp")?.findViewById<View>(R.id.g2)?.performClick()
            shownIn(list, "A reply to twelve $stamp")
        }
        assertTrue(backend.requests().contains("GET /api/v1/comments/${ids.last()}/replies 200"))

        // An empty comment can't be sent; a written one is sent and listed.
        val composer = host.untilFound("the comment composer") { detail.view?.findViewById<EditText>(R.id.S)?.takeIf { it.isShown } }
        val send = detail.requireView().findViewById<View>(R.id.Z)
        // An empty composer first: after the send tap and 500 ms, no comment POST may have reached
        // the backend.
        composer.setText("")
        host.idle()
        send.performClick()
        host.settle(500)
        assertFalse(backend.requests().contains("POST /api/v1/posts/$postId/comments 201"))
        composer.setText("My own comment $stamp")
        host.idle()
        send.performClick()
        host.idleUntil("the comment sent and listed") {
            backend.requests().contains("POST /api/v1/posts/$postId/comments 201") && shownIn(list, "My own comment $stamp")
        }

        // Like a comment.
        host.untilFound("the like of comment 12") { commentView(list, "Comment 12 of $stamp")?.findViewById<View>(R.id.h2) }.performClick()
        // Exactly one like, read from the backend's state of Comment 12.
        host.idleUntil("the comment liked") { backend.commentState(ids.last())?.get("likes") == 1 }

        // Reply to a comment.
        host.untilFound("comment 11") { commentView(list, "Comment 11 of $stamp")?.findViewById<View>(R.id.l2) }.performClick()
        host.idle()
        composer.setText("My reply $stamp")
        host.idle()
        send.performClick()
        // commentsOf yields pairs whose first is the text. The reply must reach the backend before
        // it is looked for in the list.
        host.idleUntil("the reply sent") { backend.commentsOf(postId).any { it.first == "My reply $stamp" } }
        host.idleUntil("the reply listed") { shownIn(list, "My reply $stamp") }

        // Edit my comment.
        commentMenu(list, "My own comment $stamp", app.getString(R.string.h0))
        // The menu action puts the comment's own text in the composer, and the wait expects
        // exactly that text before it is replaced.
        host.idleUntil("the comment in the composer") { composer.text.toString() == "My own comment $stamp" }
        composer.setText("My edited comment $stamp")
        host.idle()
        detail.requireView().findViewById<View>(R.id.f0).performClick()
        host.idleUntil("the comment edited") {
            backend.commentsOf(postId).any { it.first == "My edited comment $stamp" } && shownIn(list, "My edited comment $stamp")
        }

        // Delete my reply.
        commentMenu(list, "My reply $stamp", app.getString(R.string.V))
        // The deletion must show both at the backend and in the list.
        host.idleUntil("the reply deleted") {
            backend.commentsOf(postId).none { it.first == "My reply $stamp" } && !shownIn(list, "My reply $stamp")
        }

        // Report Ann's comment.
        commentMenu(list, "Ann's comment $stamp", app.getString(R.string.F4))
        // The latest dialog, once it shows, is taken as the report dialog.
        val report = host.untilFound("the report dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        report.findViewById<TextView>(R.id.a3).text = "Rude"
        report.findViewById<View>(R.id.dialogPositiveButton).performClick()
        host.idleUntil("the report sent") { backend.requests().contains("POST /api/v1/comments/$annsId/reports 201") }

        // A sticker from the sticker packs.
        detail.requireView().findViewById<View>(R.id.Y).performClick()
        val sticker = host.untilFound("the sticker packs") {
            activity.findViewById<ViewGroup>(R.id.sticker_container)?.let { firstOf(it, StickerWidget::class.java) }?.takeIf { it.isShown }
        }
        assertTrue(backend.requests().contains("GET /api/v1/sticker_packs 200"))
        sticker.performClick()
        // Any comment on the post with a non-null second value counts as the sticker sent.
        host.idleUntil("the sticker sent") { backend.commentsOf(postId).any { it.second != null } }
        // The list must also show a CommentWidget whose stickerImage is shown.
        host.idleUntil("the sticker comment listed") { rowWith(list) { row -> firstOf(row, CommentWidget::class.java)?.stickerImage?.isShown == true } != null }
    }

    /**
     * Depth first and in child order: returns the root itself if it is a T, else the first match
     * in its subtrees, else null.
     */
    private fun <T : View> firstOf(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOf(root.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun whoLikedAndMembershipRequests() {
        val stamp = System.nanoTime()
        val liked = "Liked by two $stamp"
        // Ann and Ben like the post from the start; TEAM creates the private club, keyed by stamp.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, liked, likedBy = listOf(ANN, BEN))
        backend.seedGroup("club$stamp", "Club $stamp", "Private", TEAM)
        // Ann and Ben each ask to join from the group's info, in the app.
        for (member in listOf(ANN, BEN)) {
            val asking = host.signIn(member).activity as FragmentActivity
            asking.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
            host.idleUntil("the menu") { AppHost.shows(asking.findViewById(android.R.id.content), "Club $stamp") }
            clickText(asking.findViewById(android.R.id.content), "Club $stamp")
            val request = host.untilFound("the request control") { asking.shown<GroupInfoFragment>()?.view?.findViewById<View>(R.id.F4)?.takeIf { it.isShown } }
            host.settle(AppHost.SETTLE_MS) // the info's own load of the group lands first, so it can't undo the request shown
            request.performClick()
            host.untilFound("the request sent") { asking.shown<GroupInfoFragment>()?.view?.findViewById<View>(R.id.E4)?.takeIf { it.isShown } }
            // Each asker gets a fresh host, so the next sign-in starts from a new app state. The
            // host prepared on the last pass is the one signIn(TEAM) uses and tearDown closes.
            host.close()
            host = AppHost(app, backend).prepare()
        }

        backend.highlightMembers("club$stamp")
        val activity = host.signIn(TEAM).activity as FragmentActivity

        // Who liked a post: a long press on its like count.
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        val likeButton = host.untilFound("the liked post") { cardOf(wall, liked)?.findViewById<View>(R.id.Z5) }
        // performLongClick must report the long press as handled.
        assertTrue(likeButton.performLongClick())
        val likers = host.untilFound("who liked it") { activity.shown<MembersFragment>() }
        host.idleUntil("both likers listed") { contains(likers.requireView(), "Ann") && contains(likers.requireView(), "Ben") }
        assertTrue(backend.requests().any { it.matches(Regex("GET /api/v2/posts/\\d+/liking_users 200")) })

        // An admin's private group: its wall shows the pending requests; one is approved, one declined.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        host.idle()
        val content = activity.findViewById<View>(android.R.id.content)
        host.idleUntil("the menu") { AppHost.shows(content, "Club $stamp") }
        clickText(content, "Club $stamp")
        // The home wall may still be the shown WallFragmentV2, so the club's wall is the one that
        // is not wall.
        val club = host.untilFound("the club's wall") { activity.shown<WallFragmentV2>()?.takeIf { it !== wall } }
        val requestsButton = host.untilFound("the requests card") {
            club.view?.findViewById<View>(R.id.group_request_membership_button)?.takeIf { it.isShown }
        }
        assertTrue(backend.requests().contains("GET /api/v2/groups/club$stamp/membership_requests 200"))
        requestsButton.performClick()
        // Likewise the likers' MembersFragment is left out, so the list found is the new one.
        val requests = host.untilFound("the requests list") { activity.shown<MembersFragment>()?.takeIf { it !== likers } }
        host.idleUntil("both requests listed") { contains(requests.requireView(), "Ann") && contains(requests.requireView(), "Ben") }
        // Below the requests, the group's members.
        host.idleUntil("the members listed") { contains(requests.requireView(), "The Team") }
        assertTrue(backend.requests().contains("GET /api/v2/groups/club$stamp/members 200"))
        answer(requests, "Ann", DialogInterface.BUTTON_POSITIVE)
        host.idleUntil("Ann approved") { backend.isMemberOf("club$stamp", ANN) }
        answer(requests, "Ben", DialogInterface.BUTTON_NEGATIVE)
        // A decline shows up as the ignore call for some request id. The approve call for Ann is
        // checked right after.
        host.idleUntil("Ben declined") {
            backend.requests().any { it.matches(Regex("POST /api/v2/groups/club$stamp/membership_requests/\\d+/ignore 204")) }
        }
        assertFalse(backend.isMemberOf("club$stamp", BEN))
        assertTrue(backend.requests().any { it.matches(Regex("POST /api/v2/groups/club$stamp/membership_requests/\\d+/approve 204")) })

        // The approved member counts among the group's new members, on its info.
        activity.onBackPressedDispatcher.onBackPressed()
        val toolbar = host.untilFound("the club's wall again") {
            activity.shown<WallFragmentV2>()?.view?.findViewById<Toolbar>(R.id.fb)?.takeIf { it.title == "Club $stamp" && it.menu.findItem(R.id.r5)?.isVisible == true }
        }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.r5, 0))
        val strip = host.untilFound("the new members strip") { activity.shown<GroupInfoFragment>()?.view?.findViewById<View>(R.id.v4)?.takeIf { it.isShown } }
        // Ann, just approved, must appear in the new members strip of the group's info.
        host.idleUntil("Ann among the new members") { contains(strip, "Ann") }
    }

    @Test
    fun groupAdminsAndNewMembersSeeAll() {
        val stamp = System.nanoTime()
        val key = "crew$stamp"
        // The expected admins are the four seeded here plus "The Team", the name under which the
        // group's creator TEAM is listed.
        val admins = (1..4).map { "Admin $it $stamp" } + "The Team"
        val newcomers = (1..5).map { "Newcomer $it $stamp" }
        val oldHand = "Old hand $stamp"
        backend.seedGroup(key, "Crew $stamp", "Public", TEAM)
        backend.highlightMembers(key)
        fun member(name: String, daysAgo: Long, admin: Boolean = false, city: String? = null) {
            val email = name.lowercase().replace(' ', '.') + "@example.com"
            backend.seedAccount(email, null, name)
            backend.seedGroupMember(key, email, daysAgo, admin)
            city?.let { backend.setCustomUserValue(email, 1, it) }
        }
        // The admins joined 400 days ago; only Admin 2 (index 1) is in York.
        admins.dropLast(1).forEachIndexed { i, name -> member(name, daysAgo = 400, admin = true, city = "York".takeIf { i == 1 }) }
        member(oldHand, daysAgo = 300, city = "Leeds")
        // The newcomers joined 0 to 4 days ago, Newcomer 1 most recently, and only Newcomer 3
        // (index 2) is in York. Old hand (300 days) and the seeded account (200 days) joined
        // before all five, so the strip's five are exactly the newcomers.
        newcomers.forEachIndexed { i, name -> member(name, daysAgo = i.toLong(), city = "York".takeIf { i == 2 }) }
        backend.seedGroupMember(key, BackendStandIn.SEEDED_EMAIL, daysAgo = 200)
        // The seeded account is in York too, yet the City search at the end expects only Admin 2
        // and Newcomer 3.
        backend.setCustomUserValue(BackendStandIn.SEEDED_EMAIL, 1, "York")

        // The group from the menu, then its info from its wall's header.
        val activity = host.signIn().activity as FragmentActivity
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>()?.view?.findViewById<RecyclerView>(R.id.menu_recycler_view) }
        host.untilFound("the menu section Crew") { rowWith(menu) { contains(it, "Crew $stamp") } }.performClick()
        val toolbar = host.untilFound("the group's wall") {
            activity.shown<WallFragmentV2>()?.view?.findViewById<Toolbar>(R.id.fb)?.takeIf { it.title == "Crew $stamp" && it.menu.findItem(R.id.r5)?.isVisible == true }
        }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.r5, 0))
        val info = host.untilFound("the group's info") {
            activity.shown<GroupInfoFragment>()?.takeIf { it.view?.findViewById<Toolbar>(R.id.fb)?.title == "Crew $stamp" }
        }
        // Its new-members strip: the five who joined lately, the newest first.
        val strip = info.requireView().findViewById<View>(R.id.v4)
        val cells = strip.findViewById<RecyclerView>(uk.co.valroro.lib.design.R.id.design_id_members_group_members_list)
        host.idleUntil("the new members strip") { strip.isShown && cells.childCount > 0 }
        // The title must equal R.string.o3 formatted with "5", the number of newcomers, and the
        // first cell must be Newcomer 1, who joined 0 days ago.
        assertEquals(app.getString(R.string.o3, "5"), strip.findViewById<TextView>(uk.co.valroro.lib.design.R.id.design_id_members_group_title).text.toString())
        assertEquals(newcomers[0], cells.getChildAt(0).findViewById<TextView>(uk.co.valroro.lib.design.R.id.design_id_cell_member_label).text.toString())

        // The admins' see-all lists the group's admins only.
        seeAll(info, R.id.w4)
        // The directory is found by its header text, the search description, which the backend
        // also records in memberSearches.
        assertEquals(admins.toSet(), listedMembers(activity, "Members: in Crew $stamp, admins"))
        assertTrue(backend.requests().contains("GET /api/v2/member_search/schema 200"))
        assertTrue(backend.memberSearches().contains("Members: in Crew $stamp, admins"))

        // Back to the info; the new members' see-all lists the new members only.
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        seeAll(host.untilFound("the group's info again") { activity.shown<GroupInfoFragment>() }, R.id.v4)
        assertEquals(newcomers.toSet(), listedMembers(activity, "Members: in Crew $stamp, new members"))
        // last() rather than contains: this search must be the latest the backend received.
        assertEquals("Members: in Crew $stamp, new members", backend.memberSearches().last())

        // On the own profile, a field's value: the members holding the same one.
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
        activity.findViewById<BottomNavigationView>(R.id.g1).findViewById<View>(R.id.M8).performClick()
        val profile = host.untilFound("the own profile") { activity.shown<AccountWallFragmentV2>()?.view?.findViewById<RecyclerView>(R.id.Pb) }
        // The own profile's row showing York; fieldRow climbs from its City title to the view that
        // takes the tap.
        host.untilFound("the City field") { rowWith(profile) { contains(it, "York") }?.let { fieldRow(it, "City") } }.performClick()
        // Admin 2 and Newcomer 3 are the York members expected; Old hand's Leeds keeps him out.
        assertEquals(setOf(admins[1], newcomers[2]), listedMembers(activity, "Members: City is \"York\""))
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** The clickable row of the profile field titled [title] inside [root], or null. */
    private fun fieldRow(root: View, title: String): View? {
        // rowOf returns the first shown TextView containing title, and it counts only if its id is
        // custom_field_name; otherwise the result is null. From there the loop climbs to the first
        // clickable ancestor, or ends null at the root.
        var row: View? = rowOf(root, title)?.takeIf { it.id == R.id.custom_field_name }
        while (row != null && !row.isClickable) row = row.parent as? View
        return row
    }

    /** Taps the see-all of the group info's member strip [strip] once it shows its members (it answers from then on). */
    private fun seeAll(info: GroupInfoFragment, strip: Int) {
        // Both views are looked up inside the given strip, since each strip carries the same
        // design ids.
        val view = info.requireView().findViewById<View>(strip)
        val seeAll = view.findViewById<View>(uk.co.valroro.lib.design.R.id.design_id_members_group_see_all)
        val cells = view.findViewById<RecyclerView>(uk.co.valroro.lib.design.R.id.design_id_members_group_members_list)
        host.idleUntil("the see-all of ${app.resources.getResourceEntryName(strip)}") { seeAll.isShown && cells.childCount > 0 }
        seeAll.performClick()
    }

    /** The names the members directory lists under its header [description], every row scrolled to. */
    private fun listedMembers(activity: FragmentActivity, description: String): Set<String> {
        val list = host.untilFound("the members directory headed $description") {
            // A directory counts only once one of its rows shows description, so the directory of
            // an earlier search is not taken.
            activity.shown<MembersDirectoryFragment>()?.view?.findViewById<RecyclerView>(R.id.g9)?.takeIf { rowWith(it) { row -> contains(row, description) } != null }
        }
        val names = LinkedHashSet<String>()
        // Starts at position 1, so position 0 adds no name. Each row is scrolled to and bound
        // before it is read, and rows that are not bound or not shown are skipped. The
        // LinkedHashSet drops names seen twice and keeps list order.
        for (position in 1 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            host.idle()
            list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.member_name)
                ?.takeIf { it.isShown }?.let { names += it.text.toString() }
        }
        return names
    }

    /** Whether the comments list shows [text] on one of its rows (scrolling to it). */
    private fun shownIn(list: RecyclerView, text: String): Boolean = commentView(list, text) != null

    /** The first row of the list that [test] accepts, scrolled into view, or null. */
    private fun rowWith(list: RecyclerView, test: (View) -> Boolean): View? {
        // A list without an adapter has no rows, so the result is null.
        val adapter = list.adapter ?: return null
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            host.idle()
            // A row not bound after scrolling is skipped rather than failing the search.
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (test(row)) return row
        }
        return null
    }

    /** The row of the comment with [text], scrolled into view, or null. */
    private fun commentView(list: RecyclerView, text: String): View? = rowWith(list) { contains(it, text) }

    /**
     * Returns the first shown TextView, depth first, whose text contains text. fieldRow and answer
     * start their climbs to a clickable row from it.
     */
    private fun rowOf(root: View, text: String): View? = when {
        root is TextView && root.isShown && root.text.toString().contains(text) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { rowOf(root.getChildAt(it), text) }
        else -> null
    }

    /**
     * The same walk as rowOf, but it answers only whether any shown TextView contains text; hidden
     * views never count.
     */
    private fun contains(root: View, text: String): Boolean = when {
        root is TextView && root.isShown && root.text.toString().contains(text) -> true
        root is ViewGroup -> (0 until root.childCount).any { contains(root.getChildAt(it), text) }
        else -> false
    }

    /** The row that loads more comments, if the list has one (scrolled into view). */
    private fun pagerOf(list: RecyclerView): View? {
        // Returns the PreviousCommentsWidget or NextCommentsWidget itself from the first row
        // holding one, checking for the previous widget first within a row.
        val adapter = list.adapter ?: return null
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            host.idle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            firstOf(row, PreviousCommentsWidget::class.java)?.let { return it }
            firstOf(row, NextCommentsWidget::class.java)?.let { return it }
        }
        return null
    }

    /** Opens the three-dot menu of the comment with [text] and taps [label]. */
    private fun commentMenu(list: RecyclerView, text: String, label: String) {
        // The popup that was showing before the tap, so the wait below accepts only a new one.
        val before = shadowOf(app).latestPopupWindow
        host.untilFound("the menu of $text") { commentView(list, text)?.findViewById<View>(R.id.t2) }.performClick()
        val popup = host.untilFound("the menu of $text shown") { shadowOf(app).latestPopupWindow?.takeIf { it !== before && it.isShowing } }
        clickText(popup.contentView, label)
        host.idle()
    }

    /** The card view of the post with [text] once the wall lists it, scrolled into view. */
    private fun cardOf(wall: WallFragmentV2, text: String): View? {
        val list = wall.view?.findViewById<RecyclerView>(R.id.Pb) ?: return null
        // The post's index among the view model's wall items is used as its adapter position; -1
        // means the post is not listed yet.
        val position = wall.vm.wallItemsLiveData.value.orEmpty().indexOfFirst {
            it is WallItem.Card && it.wallWidgetVM.currentPost?.paragraph?.content == text
        }
        if (position < 0) return null
        list.scrollToPosition(position)
        host.idle()
        // Null if the row at that position is not bound or does not show text.
        return list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { findText(it, text) != null }
    }

    /** Taps the request row of [name] and answers the dialog with [button]. */
    private fun answer(list: MembersFragment, name: String, button: Int) {
        // Snapshot taken so that the dialog awaited is the one this tap opens.
        val before = ShadowDialog.getLatestDialog()
        var row: View? = rowOf(list.requireView(), name)
        // Climbs from the name's TextView to its first clickable ancestor, the row the tap goes
        // to.
        while (row != null && !row.isClickable) row = row.parent as? View
        assertTrue("no row for $name", row?.performClick() == true)
        // Waits for a new showing dialog, then taps button on it as an AlertDialog, e.g.
        // BUTTON_POSITIVE for Ann and BUTTON_NEGATIVE for Ben in the test.
        val dialog = host.untilFound("the request dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }
        (dialog as AlertDialog).getButton(button).performClick()
        host.idle()
    }

    companion object {
        const val ANN = "ann@example.com"
        const val BEN = "ben@example.com"
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
            // Ann and Ben are seeded once for the class, since several tests sign in as them or
            // seed comments and likes by them.
            backend.seedAccount(ANN, null, "Ann")
            backend.seedAccount(BEN, null, "Ben")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
