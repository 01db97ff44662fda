/*
 * Checks watching live streams from three entries: the wall's banner, a live/{id} link opened from
 * outside, and the menu's live section. It also checks a stream behind a plan. Two servers run for
 * the whole class: the BackendStandIn for the app's API and playlists, and OutsideServers carrying
 * the PubNub server that delivers stream state and chat. watch() and chat() hold the screen-level
 * checks, and the tests chain them per stream. The second test changes the backend's settings and
 * puts them back in a finally block, because the backend outlives each test.
 */
package uk.co.valroro.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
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
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.livechat.LiveStreamFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.jobs.WallJobsTest.Companion.clickText
import uk.co.valroro.jobs.WallJobsTest.Companion.findText
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.chatOf
import uk.co.valroro.standin.backend.goLive
import uk.co.valroro.standin.backend.liveStreamsNeed
import uk.co.valroro.standin.backend.seedUnconfirmedAccount
import uk.co.valroro.standin.pubnub.PubNubStandIn
import uk.co.valroro.standin.tls.OutsideServers
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Watching a live stream, from the wall's live banner, a live/{id} link and the menu's live
 * section. The stream's URL comes from the backend stand-in and plays through the Bambuser player
 * stand-in; the stream's state and its chat come over PubNub (the PubNub stand-in, reached by its
 * own host name over HTTPS).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LiveStreamJobsTest {
    /**
     * The Robolectric application, used to read strings and to resolve link intents through its
     * package manager.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // A new AppHost per test over the shared backend.
        host = AppHost(app, backend).prepare()
        // Started here rather than with the backend: its TLS is the environment's (Robolectric's, per test).
        if (!outsideStarted) outside.start().also { outsideStarted = true }
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun liveStreamsPlayWithTheirChatFromTheBannerALinkAndTheMenu() {
        // A local val here: these helpers take the activity as a parameter.
        val activity = host.signIn().activity as FragmentActivity
        host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }

        // Stream 1 is live in the community: the wall's banner says so, and a tap opens it.
        val live = app.getString(R.string.live_stream_banner_live)
        // findText comes from WallJobsTest's companion. The banner's text must be found and shown
        // before the tap.
        host.untilFound("the live banner") { findText(content(activity), live)?.takeIf { it.isShown } }
        clickText(content(activity), live)
        // History rows run newest first, so the later message comes first.
        var screen = watch(activity, "1", "The Team First song coming up.", "The Team Welcome to the live show!")
        chat(screen, "1", "Hello from the wall!")
        // matches needs the whole entry to fit, so any numeric session id works but nothing extra:
        // "POST /api/v1/chat_sessions/7/ping 204" passes.
        host.idleUntil("the chat's heartbeat") { backend.requests().any { Regex("POST /api/v1/chat_sessions/\\d+/ping 204").matches(it) } }

        // The menu's live section opens the live screen, which waits with its holding message.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>() }
        // scrollTo returns null when no list shows "Live", so untilFound calls it again on the
        // next attempt.
        host.untilFound("the live section") { findText(menu.requireView(), "Live") ?: scrollTo(menu.requireView(), "Live") }
        clickText(menu.requireView(), "Live")
        // The menu route opens the live screen with no ARG_ID, so null is the id to match.
        screen = host.untilFound("the live screen from the menu") { liveShown(activity, null) }
        val holding = app.getString(R.string.live_stream_holding_message)
        // streamInfo must be shown with exactly the holding message.
        host.idleUntil("the holding message shown") { screen.requireView().findViewById<TextView>(R.id.streamInfo).let { it.isShown && it.text.toString() == holding } }

        // Stream 2 goes live; a link to it, opened in another app, plays it with its own chat.
        backend.goLive(2)
        // openLink returns the main activity the link ends up on, and the stream 2 screen is
        // looked for there.
        screen = watch(openLink("live/2"), "2", "The Team Send us your questions.", "The Team Q&A starts at eight.")
        chat(screen, "2", "When is the next tour?")

        // chatOf lists oldest first as "name: text", the reverse of the screen's order.
        assertEquals(listOf("The Team: Welcome to the live show!", "The Team: First song coming up.", "Member: Hello from the wall!"), backend.chatOf(1))
        assertEquals("Member: When is the next tour?", backend.chatOf(2).last())
        val calls = backend.requests()
        // Each stream must have had its details, its playlist and its message history fetched.
        for (id in listOf(1, 2)) {
            assertTrue(calls.toString(), calls.contains("GET /api/v2/livestreams/$id 200"))
            assertTrue(calls.toString(), calls.contains("GET /livestreams/$id/playlist.m3u8 200"))
            assertTrue(calls.toString(), calls.contains("GET /api/v2/livestreams/$id/messages 200"))
        }
        assertTrue(calls.toString(), calls.contains("POST /api/v1/chat_sessions 201"))
        // Matched against the requests OutsideServers logged: a subscribe with the key and the
        // prefixed channel, e.g. "standin.livestreams.2".
        assertTrue(outside.requests().any { it.startsWith("GET ${PubNubStandIn.HOST}/v2/subscribe/$PUBNUB_KEY/") && "standin.livestreams.2" in it })
        // The sent chat message must also have gone out over PubNub on stream 2's channel.
        assertTrue(pubnub.published().any { it.channel == "standin.livestreams.2" && "When is the next tour?" in it.payload.toString() })
    }

    @Test
    fun aStreamThatNeedsAPlanShowsThePaywallAndItsChatWaitsForAConfirmedEmail() {
        val email = "una@example.com"
        // The account exists before sign-in, with its email not yet confirmed.
        backend.seedUnconfirmedAccount(email, null, "Una")
        // The log length before this test's setup, so later checks look only at requests made
        // after it.
        val mark = backend.requests().size
        backend.configure("email_confirmation_enabled", true).configure("subscriptions_enabled", true).liveStreamsNeed("premium")
        // The finally block restores these settings even when an assertion fails, because later
        // tests share the backend.
        try {
            val main = host.signIn(email).activity as FragmentActivity
            host.untilFound("the home wall") { main.shown<WallFragmentV2>() }
            // The link is followed for this account, not the default seeded one.
            val activity = openLink("live/1", email)
            val screen = host.untilFound("the live screen of stream 1") { liveShown(activity, "1") }
            val view = screen.requireView()

            // The paywall: the plan it needs, no picture; the chat behind its overlay, refused by the server.
            host.idleUntil("the paywall shown") { view.findViewById<View>(R.id.optionText).isShown && !view.findViewById<View>(R.id.liveStreamView).isShown }
            assertTrue(view.findViewById<View>(R.id.showOptionsButton).isShown)
            // The plan name shown must be "Premium membership".
            assertEquals("Premium membership", view.findViewById<TextView>(R.id.selectedRecipeName).text.toString())
            // I8 must be shown while d1 is hidden.
            host.idleUntil("the chat's overlay shown") { view.findViewById<View>(R.id.I8).isShown && !view.findViewById<View>(R.id.d1).isShown }
            // The chat field's hint turns to string N4 once the chat session is refused.
            host.idleUntil("chat refused to a free member") { view.findViewById<EditText>(R.id.I3).hint == app.getString(R.string.N4) }
            // The email is not confirmed: the confirmation dialog is up over the chat.
            host.untilFound("the confirmation dialog") {
                (screen.childFragmentManager.findFragmentByTag("EmailConfirmationFragment") as DialogFragment?)?.takeIf { it.dialog?.isShowing == true }
            }
            // The pause lets late requests land before the log is read.
            host.settle(AppHost.SETTLE_MS)
            val calls = backend.requests().drop(mark)
            assertTrue(calls.toString(), calls.contains("POST /api/v1/chat_sessions 403"))
            // The trailing space in "GET /api/v2/livestreams/1 " matches only that exact path, so
            // ".../1/messages" does not count. No playlist may be fetched either.
            assertFalse(calls.toString(), calls.any { it.startsWith("GET /api/v2/livestreams/1 ") || it.startsWith("GET /livestreams/") })
        } finally {
            // The no-argument liveStreamsNeed is what the finally block calls to undo the plan
            // requirement.
            backend.configure("email_confirmation_enabled", false).configure("subscriptions_enabled", false).liveStreamsNeed()
        }
    }

    // ---- what a user sees and does on the live screen ------------------------------------------------

    /** The live screen of stream [id] plays (the player's surface, no status) and lists the chat's [history], newest first. */
    private fun watch(activity: FragmentActivity, id: String, vararg history: String): Fragment {
        // Waits on the fragment whose ARG_ID equals id, so a screen for another stream does not
        // count.
        val screen = host.untilFound("the live screen of stream $id") { liveShown(activity, id) }
        val view = screen.requireView()
        // Playing means the stream view is shown while streamInfo and W8 are hidden.
        host.idleUntil("stream $id playing") {
            view.findViewById<View>(R.id.liveStreamView).isShown && !view.findViewById<View>(R.id.streamInfo).isShown &&
                !view.findViewById<View>(R.id.W8).isShown
        }
        val list = view.findViewById<RecyclerView>(R.id.j6)
        // Only the first history.size rows are compared, so newer rows pushed in later do not
        // break the match.
        host.idleUntil("the chat history of stream $id listed") { rows(list).take(history.size) == history.toList() }
        return screen
    }

    /** Sends [message] in the chat of [screen] (an empty one can't be sent), and sees it listed on top. */
    private fun chat(screen: Fragment, id: String, message: String) {
        val view = screen.requireView()
        // Looked up once, since the checks below act on the same field and button.
        val field = view.findViewById<EditText>(R.id.I3)
        val send = view.findViewById<View>(R.id.y1)
        // Waits until the field is enabled with hint N5.
        host.idleUntil("the chat of stream $id open") { field.isEnabled && field.hint == app.getString(R.string.N5) }
        // The send button must start disabled, and enable once text is in the field.
        assertFalse("send is off while the message is empty", send.isEnabled)
        field.setText(message)
        assertTrue(send.isEnabled)
        send.performClick()
        // The newest row must read "Member " and the message.
        host.idleUntil("the message sent to stream $id listed") { rows(view.findViewById(R.id.j6)).firstOrNull() == "Member $message" }
        // The field must be empty again after the send.
        assertEquals("", field.text.toString())
        // Counted over the whole log, so exactly one message POST per stream across the test.
        assertEquals(1, backend.requests().count { it == "POST /api/v2/livestreams/$id/messages 201" })
    }

    private fun content(activity: FragmentActivity): View = activity.findViewById(android.R.id.content)

    /** The user opens https://<link host>/[path] in another app: the launcher takes it and hands it to the main screen. */
    private fun openLink(path: String, email: String = BackendStandIn.SEEDED_EMAIL): FragmentActivity {
        // The host comes from string J1. BROWSABLE limits matches to activities that take links
        // from a browser.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.J1)}/$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        // single() throws unless exactly one activity in the app takes the link.
        val taker = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        // The explicit component and NEW_TASK make it start as it would from another app.
        var screen = host.startFromSystem(link.setClassName(taker.packageName, taker.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        // Each screen before the main one is played with the account's email and an empty code
        // supplier, then the next screen is taken.
        while (screen.activity.javaClass.name != AppHost.MAIN) {
            host.play(screen, email) { "" }
            screen = host.next(screen)
        }
        return screen.activity as FragmentActivity
    }

    /**
     * Compares the fragment's ARG_ID argument with id. A null id matches a screen opened with no
     * id or no arguments.
     */
    private fun liveShown(activity: FragmentActivity, id: String?): LiveStreamFragment? =
        activity.shown<LiveStreamFragment>()?.takeIf { it.arguments?.getString("ARG_ID") == id }

    /**
     * Rows without a ub TextView are skipped, and only attached rows are read.
     */
    private fun rows(list: RecyclerView): List<String> =
        (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.ub)?.text?.toString() }

    /** Scrolls the lists under [root] until one shows [text]. */
    private fun scrollTo(root: View, text: String): View? {
        // Every RecyclerView under root, gathered depth-first, including root itself.
        val lists = ArrayList<RecyclerView>()
        fun collect(v: View) {
            if (v is RecyclerView) lists += v
            if (v is android.view.ViewGroup) (0 until v.childCount).forEach { collect(v.getChildAt(it)) }
        }
        collect(root)
        // Scrolls each list one position at a time. idle() lets new rows bind before the search,
        // and the first match returns at once.
        for (list in lists) for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            host.idle()
            findText(root, text)?.let { return it }
        }
        return null
    }

    companion object {
        /**
         * The subscribe key given to the app in the backend's pubnub config, and used by the
         * PubNub server and in the subscribe check.
         */
        const val PUBNUB_KEY = "sub-c-standin"
        lateinit var backend: BackendStandIn
        lateinit var outside: OutsideServers
        lateinit var pubnub: PubNubStandIn
        /**
         * Makes setUp start OutsideServers only once per class.
         */
        private var outsideStarted = false

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The app's PubNub settings: the subscribe key, the "standin." prefix and the channel
            // names.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT).configure("pubnub", mapOf(
                "subscribe_key" to PUBNUB_KEY, "prefix" to "standin.", "channel_control" to "control",
                "channel_control_v2" to "control_v2", "channel_livestream" to "livestream", "channel_presence" to "presence",
            ))
            // The PubNub server is tied to the backend and the key.
            pubnub = PubNubStandIn(backend, PUBNUB_KEY)
            // The PubNub server is served through OutsideServers, whose request log the first test
            // checks.
            outside = OutsideServers().serve(pubnub)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Both servers are stopped after the last test of the class.
            outside.stop()
            backend.stop()
        }
    }
}
