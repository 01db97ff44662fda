/*
 * Walks an artist through two live broadcasts and checks what the BackendStandIn, the
 * PubNubStandIn served by OutsideServers and the app's screens saw. broadcast() drives one stream
 * from the composer to its end and returns its id. control and v2 read the PubNub messages
 * published after a snapshot count, so each broadcast checks only its own messages on the shared
 * publisher. setUp configures PubNub on the backend before any sign-in, and tearDown clears those
 * settings again.
 */
package uk.co.valroro.jobs

import android.Manifest
import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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
import uk.co.valroro.dialog.BandwidthDialogFragment
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.liveStreams
import uk.co.valroro.standin.backend.pubNubPublishKey
import uk.co.valroro.standin.pubnub.PubNubStandIn
import uk.co.valroro.standin.tls.OutsideServers
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.start.AppHost.Companion.view

/**
 * An artist's broadcast: from the post composer's "go live", with the backend stand-in, the
 * PubNub stand-in (reached by its own host name over HTTPS) and the Bambuser broadcaster stand-in;
 * the camera and microphone are the host's to grant, the network's upload speed the device's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BroadcastJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
        // Started here rather than with the backend: its TLS is the environment's (Conscrypt, which
        // Robolectric installs for each test).
        if (!outsideStarted) outside.start().also { outsideStarted = true }
        backend.configure("pubnub", PUBNUB_CONFIG)
        backend.pubNubPublishKey(PUBLISH_KEY)
    }

    @After
    fun tearDown() {
        // The finally clears the PubNub settings even if closing the host throws.
        try {
            host.close()
        } finally {
            backend.configure("pubnub", null)
            backend.pubNubPublishKey(null)
        }
    }

    /**
     * Two broadcasts to the community: the first on a network too slow at first (the uplink test
     * fails, the user retests on a faster one), each then created, in standby, live with its
     * heartbeat on the control channel, and ended; the composer then carries the last stream.
     */
    @Test
    fun anArtistGoesLiveFromTheComposerAndEndsTheStream() {
        host.uplink(64) // kbps: under the app's threshold for streaming
        val main = host.signIn(ARTIST)
        val activity = main.activity as FragmentActivity
        val composer = openComposer(activity)

        // The lambda runs while the bandwidth test shows: it waits for the poor-connection text
        // that the 64 kbps uplink brings, raises the uplink to 2,000 kbps and taps the retest
        // view, after which the test can pass.
        val first = broadcast(main, composer) { dialog ->
            host.idleUntil("a poor connection shown") { dialog.view?.findViewById<TextView>(R.id.La)?.text == app.getString(R.string.connection_poor) }
            val retest = dialog.requireView().findViewById<Button>(R.id.w9)
            assertTrue(retest.isShown)
            host.uplink(2_000)
            retest.performClick()
        }
        // By now the camera is granted, so broadcast() skips the permission step, and heartbeats =
        // 1 means waiting only for "Streaming|0".
        val second = broadcast(main, composer, heartbeats = 1, bandwidth = null)

        val streams = backend.liveStreams()
        assertEquals(listOf(first, second), streams.map { it.id })
        streams.forEach {
            assertEquals(BackendStandIn.COMMUNITY, it.groupKey)
            assertEquals(listOf("standby", "live"), it.states)
            assertTrue(!it.broadcastId.isNullOrBlank() && it.pushEnabled == true)
        }
        assertTrue(streams[0].broadcastId != streams[1].broadcastId)
        val calls = backend.requests()
        assertEquals(2, calls.count { it == "POST /api/v2/livestreams 201" })
        assertTrue(calls.contains("POST /api/v2/livestreams/$first/viewers 204"))
        // With two broadcasts, at least two presence requests on the PubNub host must have been
        // answered 200.
        assertTrue(outside.requests().count { it.startsWith("GET ${PubNubStandIn.HOST}/v2/presence/sub_key/$SUBSCRIBE_KEY/channel/") && it.endsWith(" 200") } >= 2)
        assertTrue(outside.requests().none { PubNubStandIn.HOST in it && !it.endsWith(" 200") })
    }

    /**
     * One broadcast from the composer: "go live", the permissions allowed, the stream created, the
     * bandwidth test ([bandwidth] plays the user's part while it shows, if any), standby, live, the stream
     * stopped and posted; returns the stream's id once the composer carries it.
     */
    private fun broadcast(main: AppHost.Screen, composer: PostOnWallFragment, heartbeats: Int = 2, bandwidth: ((BandwidthDialogFragment) -> Unit)?): Long {
        // These counts are taken before the tap: created, since and dialogs mark where this
        // broadcast's own requests, PubNub messages and dialogs begin, since all three accumulate
        // across both broadcasts.
        val created = backend.requests().count { it == "POST /api/v2/livestreams 201" }
        val since = pubnub.published().size
        val dialogs = ShadowDialog.getShownDialogs().size
        val goLive = composer.requireView().findViewById<View>(R.id.t4)
        assertTrue(goLive.isShown)
        goLive.performClick()
        val screen = host.next(main)
        val broadcast = screen.activity as FragmentActivity
        assertEquals(ArtistBroadcastActivity2::class.java, broadcast.javaClass)
        // Asked only while the camera is still denied, which is the first broadcast; the
        // permissions must come in the order RECORD_AUDIO, then CAMERA.
        if (app.checkSelfPermission(Manifest.permission.CAMERA) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), host.allowAskedPermissions(screen))
        }
        host.idleUntil("the stream created") { backend.requests().count { it == "POST /api/v2/livestreams 201" } == created + 1 }
        // The count rose by exactly one, so the last stream the backend lists is the one just
        // created.
        val id = backend.liveStreams().last().id

        // The test's dialog shows until it passes (on a fast network, a second).
        host.untilFound("the bandwidth test") { ShadowDialog.getShownDialogs().drop(dialogs).firstOrNull { shadowOf(it).title?.toString() == "Testing network connection" } }
        // With bandwidth null nothing is done here and the test is left to pass on its own; a
        // lambda gets the dialog fragment tagged "bandwidth".
        bandwidth?.invoke(broadcast.supportFragmentManager.findFragmentByTag("bandwidth") as BandwidthDialogFragment)
        // The fragment's removal marks the test passed and the screen ready for standby.
        host.idleUntil("the bandwidth test passed") { broadcast.supportFragmentManager.findFragmentByTag("bandwidth") == null }

        val standby = broadcast.view<Button>(R.id.standby_button)
        assertTrue(standby.isShown && standby.text.isNotEmpty())
        standby.performClick()
        confirm("the standby dialog", app.getString(R.string.botStandBySheetTitle))
        // Standby is this stream's PATCH; going live further down is its PUT.
        host.idleUntil("the stream in standby") { backend.requests().contains("PATCH /api/v2/livestreams/$id 200") }
        val live = broadcast.view<Button>(R.id.go_live_button)
        // Go live is enabled only after a countdown, so this waits rather than tapping at once.
        host.idleUntil("go live enabled after the countdown") { live.isShown && live.isEnabled }
        live.performClick()
        confirm("the go-live dialog", app.getString(R.string.go_live_confirm_message))
        host.idleUntil("the stream live") { backend.requests().contains("PUT /api/v2/livestreams/$id 200") }
        assertTrue(broadcast.view<TextView>(R.id.live_indicator).isShown)
        val last = "Streaming|${heartbeats - 1}" // one at once, then one every 5 s
        // Heartbeats are numbered from 0, so two heartbeats end at "Streaming|1" and one at
        // "Streaming|0".
        host.idleUntil("the heartbeat on the control channel") { control(since).contains(last) }

        val stop = broadcast.view<Button>(R.id.stop_button)
        assertTrue(stop.isShown && stop.text.isNotEmpty())
        stop.performClick()
        confirm("the stop dialog", app.getString(R.string.stop_broadcast_message))
        // The user reads the post-stream question while the stream's end goes out: closing the screen
        // drops what its view model still has in flight.
        host.idleUntil("the stream's end published") { "FinishedStreaming" in control(since) && v2(since).any { it["action"].asString == "FinishedStream" } }
        // Only once both ends are published is the post-stream dialog answered, which closes the
        // screen; host.next must then come back to the main activity.
        confirm("the post-stream dialog", app.getString(R.string.post_stream_title))
        assertEquals(main.activity, host.next(screen).activity)

        val messages = control(since)
        // lastIndexOf takes the latest BeginStreaming. It must come before heartbeat 0, and with
        // heartbeats = 1 heartbeat 0 is the same message as last, hence <= rather than <.
        val begin = messages.lastIndexOf("BeginStreaming")
        assertTrue(messages.toString(), begin >= 0 && begin < messages.indexOf("Streaming|0") && messages.indexOf("Streaming|0") <= messages.indexOf(last))
        assertTrue(messages.toString(), messages.indexOf("FinishedStreaming") > messages.indexOf(last))
        val v2 = v2(since)
        // The second channel carries JSON objects, and stream_id is compared as a string, e.g.
        // "$id" for the Long id.
        assertTrue(v2.toString(), v2.any { it["action"].asString == "BeginStream" && it["group_id"].asString == BackendStandIn.COMMUNITY && it["stream_id"].asString == "$id" })
        assertTrue(v2.toString(), v2.any { it["action"].asString == "FinishedStream" && it["stream_id"].asString == "$id" })

        // Exactly one attachment row: after the second broadcast the composer shows only the
        // latest stream, not both.
        host.idleUntil("the composer carrying the live stream") {
            val list = composer.view?.findViewById<RecyclerView>(R.id.i5)
            list != null && list.childCount == 1 &&
                list.getChildAt(0).findViewById<View>(uk.co.valroro.feature.post.R.id.idAttachmentIconTwo).isShown
        }
        return id
    }

    /** What was published on the control channel after the first [since] messages, oldest first. */
    private fun control(since: Int): List<String> = pubnub.published().drop(since).filter { it.channel == "$PREFIX$CONTROL" }.map { it.payload.asString }

    /** What was published on the second control channel after the first [since] messages, oldest first. */
    private fun v2(since: Int) = pubnub.published().drop(since).filter { it.channel == "$PREFIX$CONTROL_V2" }.map { it.payload.asJsonObject }

    /** Taps the positive button of the dialog that shows [text]. */
    private fun confirm(what: String, text: String) {
        val dialog: Dialog = host.untilFound(what) {
            // The last showing dialog whose window shows text, so an earlier dialog still open
            // with other text is not tapped; a dialog without a window throws.
            ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && AppHost.shows(it.window!!.decorView, text) }
        }
        dialog.findViewById<View>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        // Idles so that whatever the positive button starts has run before the caller's next wait.
        host.idle()
    }

    /**
     * Opens the composer from the home wall and returns the PostOnWallFragment that broadcast()
     * starts from.
     */
    private fun openComposer(activity: FragmentActivity): PostOnWallFragment {
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        host.idleUntil("the new-post button shown") { wall.requireView().findViewById<View>(R.id.G3).isShown }
        wall.requireView().findViewById<View>(R.id.G3).performClick()
        return host.untilFound("the post composer") { activity.shown<PostOnWallFragment>() }
    }

    companion object {
        const val ARTIST = "team@example.com" // the community's administrator, who may stream
        const val SUBSCRIBE_KEY = "sub-c-standin"
        const val PUBLISH_KEY = "pub-c-standin"
        /**
         * Channels are named PREFIX plus the channel setting, e.g. "standin.control" and
         * "standin.control_v2", and these are the names control() and v2() filter on.
         */
        const val PREFIX = "standin."
        const val CONTROL = "control"
        const val CONTROL_V2 = "control_v2"
        /**
         * Handed to backend.configure("pubnub") in setUp. Its subscribe key and channel names must
         * agree with SUBSCRIBE_KEY, which PubNubStandIn is built with, and with the channel
         * filters.
         */
        val PUBNUB_CONFIG = mapOf(
            "subscribe_key" to SUBSCRIBE_KEY, "prefix" to PREFIX, "channel_control" to CONTROL,
            "channel_control_v2" to CONTROL_V2, "channel_livestream" to "livestream", "channel_presence" to "presence",
        )
        lateinit var backend: BackendStandIn
        lateinit var outside: OutsideServers
        lateinit var pubnub: PubNubStandIn
        /**
         * Lives in the companion, so the outside servers start at most once for the class, however
         * many tests run.
         */
        private var outsideStarted = false

        @BeforeClass
        @JvmStatic
        fun startServers() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
            // Built on the same backend and keys the app is given, so its published() log is where
            // control and v2 read the app's messages.
            pubnub = PubNubStandIn(backend, SUBSCRIBE_KEY, PUBLISH_KEY)
            outside = OutsideServers().serve(pubnub)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            // Stopped in the reverse order of starting.
            outside.stop()
            backend.stop()
        }
    }
}
