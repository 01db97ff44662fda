/*
 * Drives the app under Robolectric as a signed-in user through direct messages, account walls and
 * follower lists. It checks both what the screens show and the request lines ("METHOD path
 * status") that backend.requests() records. setUp gives every test a fresh backend and a prepared
 * AppHost, and tearDown closes them again. Most steps tap a view, then poll with host.idleUntil or
 * host.untilFound until a fragment, a row or a recorded request appears. The private helpers find
 * rows by the text they show, open an author's wall from the home feed, scroll lists so further
 * pages load, and count calls so that a wait passes only on requests made after its own tap.
 */
package uk.co.valroro.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.domain.messages.ConversationCreateFragment
import uk.co.valroro.domain.messages.ConversationMembersFragment
import uk.co.valroro.domain.messages.ConversationsFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Direct messages, profile walls, and friends and followers, each from the
 * start: signed in on the main screen, then the tab, name or button a user taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MessagesProfileJobsTest {
    /**
     * The Robolectric application, used to build the host and to look up resource entry names and
     * strings for messages and assertions.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both lateinit fields are set anew in setUp before every test, so no host or backend state
     * carries over from one test to the next.
     */
    private lateinit var host: AppHost
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        // The backend comes first because AppHost is constructed with it.
        backend = standIn()
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() {
        // The try/finally stops the backend even when closing the host throws, so the next test
        // can start its own backend on the same DEFAULT_PORT.
        try {
            host.close()
        } finally {
            backend.stop()
        }
    }

    /**
     * Covers the messages tab end to end: friend requests ignored and accepted, reading, sending
     * and refreshing a chat, then a new group conversation, its members and leaving it. Where the
     * request id in a path is not known to the test, the wait matches with a \d+ regex; otherwise
     * it compares the exact line.
     */
    @Test
    fun directMessagesListReadSendStartMembersLeaveAndRequests() {
        val activity = host.signIn().activity as FragmentActivity
        activity.findViewById<View>(R.id.t7).performClick()
        // tab and list are vars because every return to the messages tab looks the fragment and
        // its RecyclerView up again, rather than keeping references that may belong to a replaced
        // view.
        var tab = host.untilFound("the messages tab") { activity.shown<ConversationsFragment>() }
        var list = tab.requireView().findViewById<RecyclerView>(R.id.g9)
        // All four names must show at the same time, which confirms that conversations and pending
        // friend requests share the one g9 list.
        host.idleUntil("conversations and requests listed") {
            listOf("Alice Archer", "Bob Baker", "Carol Cole", "Dave Dunn").all { AppHost.shows(list, it) }
        }
        // This is checked before the chat is opened, so the check after returning, that R.id.L7 is
        // hidden, shows a change caused by reading.
        assertTrue(rowShowing(list, "Alice Archer").findViewById<View>(R.id.L7).isShown) // unread

        // Friend requests: Dave's is ignored and leaves the list, Carol's is accepted and her chat opens.
        rowShowing(list, "Dave Dunn").findViewById<View>(R.id.ignoreButton).performClick()
        // A 204 status on the ignore path is the success the test waits for; the row check below
        // then requires the list itself to drop the request.
        host.idleUntil("the request ignored") { backend.requests().any { it.matches(Regex("POST /api/v1/friend_requests/\\d+/ignore 204")) } }
        host.idleUntil("Dave's request gone") { !AppHost.shows(list, "Dave Dunn") }
        rowShowing(list, "Carol Cole").findViewById<View>(R.id.acceptButton).performClick()
        host.idleUntil("the request accepted") { backend.requests().any { it.matches(Regex("POST /api/v1/friend_requests/\\d+/accept 204")) } }
        // After accepting, the app is expected to create a conversation; the 201 on POST
        // /api/v1/conversations is awaited before looking for the chat screen.
        host.idleUntil("a chat with Carol started") { backend.requests().contains("POST /api/v1/conversations 201") }
        // The takeIf on the toolbar title keeps polling until the ChatFragment shown belongs to
        // the accepted contact, not to any other chat.
        host.untilFound("Carol's chat") { activity.shown<ChatFragment>()?.takeIf { it.requireView().findViewById<AppToolbar>(R.id.toolbar).title == "Carol Cole" } }
        activity.onBackPressedDispatcher.onBackPressed()

        // A conversation shows its messages and marks them read; a blank message is refused, a message sent is listed.
        tab = host.untilFound("the messages tab again") { activity.shown<ConversationsFragment>() }
        list = tab.requireView().findViewById(R.id.g9)
        // Both rows are required: the newly started conversation must appear, and the earlier one
        // must still be listed.
        host.idleUntil("Carol's chat listed") { AppHost.shows(list, "Carol Cole") && AppHost.shows(list, "Alice Archer") }
        rowShowing(list, "Alice Archer").performClick()
        val chat = host.untilFound("Alice's chat") { activity.shown<ChatFragment>() }
        val messages = chat.requireView().findViewById<RecyclerView>(R.id.g9)
        host.idleUntil("the messages shown") { AppHost.shows(messages, "Hi! Are you coming on Saturday?") && AppHost.shows(messages, "I can bring the speakers.") }
        // Opening the chat must post mark_as_read for a message; the unread check on the list row
        // later depends on this call.
        host.idleUntil("the newest marked read") { backend.requests().any { it.matches(Regex("POST /api/v1/messages/\\d+/mark_as_read 204")) } }
        val field = chat.requireView().findViewById<EditText>(R.id.I3)
        val send = chat.requireView().findViewById<View>(R.id.y1)
        // An empty field must leave send disabled before anything is typed.
        assertFalse("send is off while the message is empty", send.isEnabled)
        // A whitespace-only text is tapped through and must come back from the server refused with
        // 422, not as a created message.
        field.setText("   ")
        // host.idle() lets the text change be handled before the tap reads the field.
        host.idle()
        send.performClick()
        host.idleUntil("the blank message refused") { backend.requests().any { it.matches(Regex("POST /api/v1/conversations/\\d+/messages 422")) } }
        field.setText("Yes, see you there!")
        host.idle()
        send.performClick()
        host.idleUntil("the message sent") { backend.requests().any { it.matches(Regex("POST /api/v1/conversations/\\d+/messages 201")) } }
        host.idleUntil("the message listed") { AppHost.shows(messages, "Yes, see you there!") }
        // Pulled to refresh, the chat loads its messages again and its progress goes away.
        val loads = backend.requests().count { it.matches(Regex("GET /api/v1/conversations/\\d+/messages 200")) }
        // findView searches depth-first from the chat's root and takes the first
        // SwipeRefreshLayout it meets.
        val pull = findView(chat.requireView()) { it is SwipeRefreshLayout } as SwipeRefreshLayout
        // No swipe gesture is simulated: the listener is read through reflection from
        // SwipeRefreshLayout's mListener field and called directly, as a completed pull would.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(pull, "mListener").onRefresh()
        // Both conditions must hold together: a further 200 load of the messages, and
        // R.id.loading_progress_bar no longer shown.
        host.idleUntil("the messages loaded again") {
            backend.requests().count { it.matches(Regex("GET /api/v1/conversations/\\d+/messages 200")) } > loads &&
                !chat.requireView().findViewById<View>(R.id.loading_progress_bar).isShown
        }
        activity.onBackPressedDispatcher.onBackPressed()
        tab = host.untilFound("the messages tab again") { activity.shown<ConversationsFragment>() }
        list = tab.requireView().findViewById(R.id.g9)
        // The row must now show the sent reply, and its R.id.L7 view must be hidden, so reading in
        // the chat changed the list.
        host.idleUntil("Alice's conversation read, with the reply last") {
            AppHost.shows(list, "Yes, see you there!") && !rowShowing(list, "Alice Archer").findViewById<View>(R.id.L7).isShown
        }

        // A new conversation with two friends, its members, then leaving it.
        tab.requireView().findViewById<View>(R.id.floating_button).performClick()
        // The floating button opens the create screen, and its RecyclerView is used to pick the
        // members.
        val create = host.untilFound("the new conversation screen") { activity.shown<ConversationCreateFragment>() }
        val friends = create.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        host.idleUntil("the friends listed") { AppHost.shows(friends, "Alice Archer") && AppHost.shows(friends, "Bob Baker") }
        rowShowing(friends, "Alice Archer").performClick()
        rowShowing(friends, "Bob Baker").performClick()
        host.idle()
        val createToolbar = create.requireView().findViewById<AppToolbar>(R.id.toolbar)
        // With two friends picked, the R.id.M7 item must be enabled. performIdentifierAction runs
        // it through the menu and returns true only when the item was handled.
        assertTrue(createToolbar.menu.findItem(R.id.M7).isEnabled)
        assertTrue(createToolbar.menu.performIdentifierAction(R.id.M7, 0))
        // The group chat is told apart by its toolbar title, which joins the two member names with
        // ", " in the order they were tapped.
        val party = host.untilFound("the group chat") {
            activity.shown<ChatFragment>()?.takeIf { it.requireView().findViewById<AppToolbar>(R.id.toolbar).title == "Alice Archer, Bob Baker" }
        }
        val partyToolbar = party.requireView().findViewById<AppToolbar>(R.id.toolbar)
        // The chat's menu items can appear only after it loads, so visibility is polled, and the
        // ?. keeps a missing item from throwing while waiting.
        host.idleUntil("the members item shown") { partyToolbar.menu.findItem(R.id.o7)?.isVisible == true }
        assertTrue(partyToolbar.menu.performIdentifierAction(R.id.o7, 0))
        val members = host.untilFound("the members") { activity.shown<ConversationMembersFragment>() }
        val memberList = members.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        host.idleUntil("both members listed") { AppHost.shows(memberList, "Alice Archer") && AppHost.shows(memberList, "Bob Baker") }
        activity.onBackPressedDispatcher.onBackPressed()
        // Back from the members screen, the chat is looked up again and its toolbar fetched afresh
        // before the leave item is used.
        val partyAgain = host.untilFound("the group chat again") { activity.shown<ChatFragment>() }
        val toolbarAgain = partyAgain.requireView().findViewById<AppToolbar>(R.id.toolbar)
        host.idleUntil("the leave item shown") { toolbarAgain.menu.findItem(R.id.g7)?.isVisible == true }
        assertTrue(toolbarAgain.menu.performIdentifierAction(R.id.g7, 0))
        host.idle()
        // getLatestDialog is the last dialog Robolectric saw, here the confirmation opened by
        // R.id.g7; its positive button comes from the dialog library's R class.
        ShadowDialog.getLatestDialog().findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        // Leaving is the DELETE of the conversation's membership, answered with 204.
        host.idleUntil("the conversation left") { backend.requests().any { it.matches(Regex("DELETE /api/v1/conversations/\\d+/membership 204")) } }
        tab = host.untilFound("the messages tab after leaving") { activity.shown<ConversationsFragment>() }
        list = tab.requireView().findViewById(R.id.g9)
        // After leaving, the list must still show the earlier chat and no longer the group's
        // joined title.
        host.idleUntil("the group gone from the list") { AppHost.shows(list, "Carol Cole") && !AppHost.shows(list, "Alice Archer, Bob Baker") }
    }

    /**
     * Covers walls: the own profile with its badge, counts and posts, then another account's
     * header actions (friend request, cancel, unfollow, follow, report), then a friend's actions
     * (message, unfriend, ignore).
     */
    @Test
    fun profileWallsOwnAndAnotherMembersActions() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // The profile tab: the own account with its badge, its counts (it follows the team) and only its own post.
        activity.findViewById<View>(R.id.M8).performClick()
        val own = host.untilFound("the own profile") { activity.shown<AccountWallFragmentV2>() }
        val ownList = own.requireView().findViewById<RecyclerView>(R.id.Pb)
        host.idleUntil("the account and its badge shown") { AppHost.shows(ownList, "Member") && AppHost.shows(ownList, "Friendly") }
        // R.id.N3 must read "1" and R.id.D8 "0"; both views are read again on every poll, so the
        // wait passes once the loaded counts are shown.
        host.idleUntil("following 1, followers 0") {
            own.requireView().findViewById<TextView>(R.id.N3).text.toString() == "1" && own.requireView().findViewById<TextView>(R.id.D8).text.toString() == "0"
        }
        listsOnly(own, "Looking forward to the meetup!", "Race day highlights")
        // The badges and recent posts for user 2 must both have been fetched with 200 while the
        // own wall loaded.
        assertTrue(backend.requests().containsAll(listOf("GET /api/v2/users/2/badges 200", "GET /api/v2/users/2/recent_posts 200")))

        // The team's wall, opened from its name on a post: friend request sent and cancelled, unfollow and follow, report.
        var wall = openAuthorWall(activity, "Say hello to everyone here.", "The Team")
        tapHeaderButton(wall, R.id.D1, "POST /api/v1/friend_requests 201")
        // After the request is sent the header swaps buttons: R.id.E1 shows and R.id.D1 hides, and
        // the wait needs both.
        host.idleUntil("cancel request offered") { wall.requireView().findViewById<View>(R.id.E1).isShown && !wall.requireView().findViewById<View>(R.id.D1).isShown }
        tapHeaderButton(wall, R.id.E1, "DELETE /api/v1/friend_requests/1 204")
        host.idleUntil("add friend offered again") { wall.requireView().findViewById<View>(R.id.D1).isShown }
        // The follow state is read from the isSelected flag of R.id.O5: selected means followed.
        val follow = wall.requireView().findViewById<TextView>(R.id.O5)
        host.idleUntil("shown as followed") { follow.isShown && follow.isSelected }
        // R.id.F1 toggles the follow state; the recorded call tells which way it went, DELETE to
        // unfollow and PUT to follow, each answered with 204.
        tapHeaderButton(wall, R.id.F1, "DELETE /api/v2/followed_users/1 204")
        host.idleUntil("shown as not followed") { follow.isShown && !follow.isSelected }
        tapHeaderButton(wall, R.id.F1, "PUT /api/v2/followed_users/1 204")
        host.idleUntil("shown as followed again") { follow.isShown && follow.isSelected }
        // R.id.Xa opens a popup window; Robolectric's latestPopupWindow gives its content, in
        // which R.id.v1 is tapped to open the report dialog.
        wall.requireView().findViewById<View>(R.id.Xa).performClick()
        host.idle()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.v1).performClick()
        host.idle()
        val report = ShadowDialog.getLatestDialog()
        report.findViewById<EditText>(R.id.a3).setText("Spam")
        report.findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        // The report is posted for account 1 and must come back 201.
        host.idleUntil("the report sent") { backend.requests().contains("POST /api/v1/accounts/1/reports 201") }
        activity.onBackPressedDispatcher.onBackPressed()

        // Alice's wall (a friend): message, unfriend, then ignore.
        wall = openAuthorWall(activity, "Who's up for a jam session on Sunday?", "Alice Archer")
        // Read right after the wall opened, so the last account fetched is this wall's; the
        // unfriend and ignore paths below are built from it.
        val alice = lastAccountId()
        listsOnly(wall, "Who's up for a jam session on Sunday?", "Race day highlights")
        // The expected status here is 200, unlike the 201 expected when a conversation was started
        // after accepting a request.
        tapHeaderButton(wall, R.id.H1, "POST /api/v1/conversations 200")
        // view?. is used instead of requireView so a ChatFragment without a view yet makes the
        // poll retry instead of throwing.
        host.untilFound("the chat with Alice") { activity.shown<ChatFragment>()?.takeIf { it.view?.findViewById<AppToolbar>(R.id.toolbar)?.title == "Alice Archer" } }
        activity.onBackPressedDispatcher.onBackPressed()
        wall = host.untilFound("Alice's wall again") { activity.shown<AccountWallFragmentV2>() }
        wall.requireView().findViewById<View>(R.id.Xa).performClick()
        host.idle()
        // From the same popup, R.id.s1 unfriends: the DELETE on friendships for this id is
        // awaited, then R.id.D1 showing again.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.s1).performClick()
        host.idleUntil("unfriended") { backend.requests().contains("DELETE /api/v1/friendships/$alice 204") }
        host.idleUntil("add friend offered to Alice") { wall.requireView().findViewById<View>(R.id.D1).isShown }
        wall.requireView().findViewById<View>(R.id.Xa).performClick()
        host.idle()
        // R.id.m1 asks for a confirmation dialog; only its positive button sends the ignore call.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.m1).performClick()
        host.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        host.idleUntil("Alice ignored") { backend.requests().contains("POST /api/v1/accounts/$alice/ignore 204") }
    }

    /** On the home wall, taps the author's name on the post showing [postText] and waits for their wall. */
    private fun openAuthorWall(activity: FragmentActivity, postText: String, author: String): AccountWallFragmentV2 {
        // Tapping R.id.T4 brings the home wall forward before the post is searched for.
        activity.findViewById<View>(R.id.T4).performClick()
        // An account wall is itself a WallFragmentV2, so it is excluded to be sure the home wall
        // is the one shown.
        val home = host.untilFound("the home wall") { activity.shown<WallFragmentV2>()?.takeIf { it !is AccountWallFragmentV2 } }
        val posts = home.requireView().findViewById<RecyclerView>(R.id.Pb)
        val row = scrollToRow(posts, postText)
        val name = row.findViewById<TextView>(R.id.w8)
        // The author shown on the row is asserted before the tap, so a row for another author
        // fails here instead of opening the wrong wall.
        assertEquals(author, name.text.toString())
        name.performClick()
        // The wall must show the author's name, so an account wall already on screen is not taken
        // for the new one.
        val wall = host.untilFound("$author's wall") {
            activity.shown<AccountWallFragmentV2>()?.takeIf { it.view?.let { v -> AppHost.shows(v, author) } == true }
        }
        // Waits for any GET /api/v1/accounts/ line answered with 200; lastAccountId reads the id
        // from the last such line.
        host.idleUntil("$author's account loaded") { backend.requests().any { it.startsWith("GET /api/v1/accounts/") && it.endsWith(" 200") } }
        return wall
    }

    /** The account [wall] lists [post] and not [other] (another member's), also after the user pulls it to refresh. */
    private fun listsOnly(wall: AccountWallFragmentV2, post: String, other: String) {
        // R.id.Pb is the wall's post list and R.id.Ha its pull-to-refresh layout.
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        val swipe = wall.requireView().findViewById<SwipeRefreshLayout>(R.id.Ha)
        // Two passes: pass 0 checks the wall as loaded, pass 1 after a refresh, so a reload must
        // keep the same filtering.
        repeat(2) { pulls ->
            val sent = backend.requests().size
            // Only on the second pass is the refresh listener called, read through reflection from
            // the mListener field.
            if (pulls == 1) (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // A post being absent cannot be waited for, so the host settles for the fixed
            // AppHost.SETTLE_MS before the list is checked.
            host.settle(AppHost.SETTLE_MS)
            scrollToRow(list, post)
            // assertNull requires the other member's post not to be found in the list.
            assertNull("$other listed on the wall", scrollTo(list, other))
            assertTrue("no group wall fetched", backend.requests().drop(sent).none { it.startsWith("GET /api/v2/walls/") || it.startsWith("GET /api/v2/groups/") })
        }
        // The list is put back at its top so later steps find the header views in place.
        list.scrollToPosition(0)
    }

    /** The id of the member whose account the app fetched last (the wall just opened). */
    private fun lastAccountId(): String =
        backend.requests().last { it.matches(Regex("GET /api/v1/accounts/\\d+ 200")) }.split('/')[4].substringBefore(' ')

    /** Taps a button of the account header once it shows, and waits for the call it makes. */
    private fun tapHeaderButton(wall: AccountWallFragmentV2, id: Int, call: String) {
        // Counts earlier matching calls, because the same line may already be recorded, and the
        // wait must see one more from this tap.
        val sent = backend.requests().count { it == call }
        // The resource entry name of the button makes a timeout message readable.
        host.idleUntil("button ${app.resources.getResourceEntryName(id)} shown") { wall.requireView().findViewById<View>(id).isShown }
        wall.requireView().findViewById<View>(id).performClick()
        host.idleUntil(call) { backend.requests().count { it == call } > sent }
    }

    /** Scrolls [list] item by item (further pages load as its end shows) until a row shows [text], and returns that row. */
    private fun scrollToRow(list: RecyclerView, text: String): View {
        // position lives outside the polled lambda, so each poll of untilFound scrolls one item
        // further than the last and idles, letting new pages load as the end shows.
        var position = 0
        return host.untilFound("a row showing $text") {
            // Scrolling stops at the adapter's current itemCount, which is 0 with no adapter; if
            // another page loads, the count grows and scrolling goes on.
            if (position < (list.adapter?.itemCount ?: 0)) list.scrollToPosition(position++)
            host.idle()
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { AppHost.shows(it, text) }
        }
    }

    /**
     * Covers the followers and following lists of an account, paging the first list, and the
     * dialog shown when a friend request to the same account is already pending.
     */
    @Test
    fun followersAndFollowingListsNextPageAndTheFriendRequestDialog() {
        val activity = host.signIn().activity as FragmentActivity
        val wall = openAuthorWall(activity, "Say hello to everyone here.", "The Team")
        // A request is sent from the header first, so the second one from the list meets an
        // existing request and is refused.
        tapHeaderButton(wall, R.id.D1, "POST /api/v1/friend_requests 201")

        // The team's followers: a first page, then the next one as the list's end shows.
        val followersRow = wall.requireView().findViewById<View>(R.id.ia)
        // The header row R.id.ia must carry the people_followers string before it is tapped.
        assertTrue(AppHost.shows(followersRow, app.getString(R.string.people_followers)))
        followersRow.performClick()
        host.untilFound("the friends pager") { activity.shown<FriendsPagerFragment>() }
        val followers = host.untilFound("the followers list") { activity.shown<FriendsListFragment>() }
        val list = followers.requireView().findViewById<RecyclerView>(R.id.g9)
        host.idleUntil("the first followers listed") { AppHost.shows(list, "Fan 01") }
        // The row showing "Member" is reached only by scrolling, which loads the next page.
        scrollToRow(list, "Member")
        // At least two 200 loads of the list for user 1 are required: the first page and the next.
        assertTrue(backend.requests().count { it == "GET /api/v2/users/1/following_users 200" } >= 2)

        // The users the team follows, on the other tab.
        val tabs = findView(activity.window.decorView) { it is TabLayout && it.isShown } as TabLayout
        // Tab index 1 is the second list; the !! fails the test at once if the tab is missing.
        tabs.getTabAt(1)!!.select()
        host.idleUntil("the following list") {
            // !== keeps the poll going until a FriendsListFragment other than the followers one is
            // shown with its rows.
            activity.shown<FriendsListFragment>()?.takeIf { it !== followers }?.view?.let { AppHost.shows(it.findViewById(R.id.g9), "Alice Archer") } == true
        }
        assertTrue(backend.requests().contains("GET /api/v2/users/1/followed_users 200"))

        // A second request to the team while one is pending: the friend request dialog tells so.
        tabs.getTabAt(0)!!.select()
        host.idle()
        // The add-friend button R.id.K counts only once it is shown in the current list fragment.
        val add = host.untilFound("the add-friend button") { activity.shown<FriendsListFragment>()?.view?.findViewById<View>(R.id.K)?.takeIf { it.isShown } }
        add.performClick()
        // The refusal comes back as 422 on POST /api/v1/friend_requests, before the dialog is
        // looked for.
        host.idleUntil("the request refused") { backend.requests().contains("POST /api/v1/friend_requests 422") }
        host.idleUntil("the friend request dialog") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && AppHost.shows(it.window!!.decorView, "A friend request already exists") } == true
        }
    }

    /**
     * Depth-first search: the root is tested before its children and the first match is returned;
     * null if nothing in the tree matches.
     */
    private fun findView(root: View, test: (View) -> Boolean): View? = when {
        test(root) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findView(root.getChildAt(it), test) }
        else -> null
    }

    /**
     * Only the laid-out children are searched, and first() throws when none shows the text, so
     * callers use it after a wait has seen the row.
     */
    private fun rowShowing(list: RecyclerView, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }.first { AppHost.shows(it, text) }

    /**
     * standIn() is called from setUp, so every test starts with new data that its actions can
     * change, and with friends_messaging_enabled set.
     */
    companion object {
        /** A fresh stand-in for each test (the jobs change its data), with what these jobs need turned on. */
        fun standIn(): BackendStandIn = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
                .configure("friends_messaging_enabled", true)
    }
}
