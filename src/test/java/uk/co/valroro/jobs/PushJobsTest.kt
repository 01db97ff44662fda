/*
 * Drives push handling under Robolectric. deliverPush builds the broadcast the messaging service
 * receives, with a JSON "dm" extra and an optional message, sends it to the app's own package and
 * idles. In the background test the host is sent to the background, notifications are read through
 * the NotificationManager shadow, and a notification's content intent is replayed through
 * startFromSystem up to the comments and the analytics record. In the foreground test the banner
 * is found in the main window and tapped. One backend with messaging enabled serves the class, and
 * each test gets a host whose process lifecycle is started.
 */
package uk.co.valroro.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.seedComment
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * A push that the system delivers to GcmReceiver. In the background it posts a
 * notification whose tap starts the launcher with the "PN" extra and lands on the linked
 * post's comments, reporting the opened notification to analytics; in the foreground the main
 * screen's in-app banner shows it and its tap opens the target. The device token: Firebase can't
 * give one on these machines (no Google Play services, no Firebase project settings), so after
 * sign-in GcmManager.register reports the error and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    /**
     * Lazy, so the analytics database helper is only opened when first used.
     */
    private val db by lazy { AnalyticsDbHelper(app) }

    @Before
    fun setUp() {
        // Starting the process lifecycle lets toBackground change what a push does: a notification
        // in the background, a banner otherwise.
        host = AppHost(app, backend).prepare().startProcessLifecycle()
    }

    @After
    fun tearDown() {
        host.close()
        // The helper is closed after the host, once no more events are read.
        db.close()
    }

    /** The push the messaging service hands on: its message and the link (dm), as the system broadcasts it. */
    private fun deliverPush(message: String?, path: String, id: String) {
        // Robolectric sends as the app itself: it holds the sender's permission that the receiver asks for.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        // setPackage keeps the broadcast to this app's receivers only.
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("dm", """{"path_v2":"$path","push_notification_id":"$id"}""")
        // A null message leaves the extra out entirely, which is the push that must not be shown.
        if (message != null) push.putExtra("message", message)
        app.sendBroadcast(push)
        // Idling lets the receiver run before the caller checks notifications or banners.
        host.idle()
    }

    @Test
    fun aPushInTheBackgroundIsNotifiedAndItsTapOpensThePostsComments() {
        // The stamp makes the seeded texts unique across runs on the shared backend.
        val stamp = System.nanoTime()
        val postId = backend.seedPost(BackendStandIn.COMMUNITY, WallJobsTest.TEAM, "Pushed post $stamp")
        backend.seedComment(postId, WallJobsTest.TEAM, "First comment $stamp")
        backend.seedComment(postId, WallJobsTest.TEAM, "Second comment $stamp")
        host.signIn()
        // After sign-in GcmManager.register asks Firebase for the token: without Play services it gets none, nothing is sent.
        assertTrue(backend.requests().none { it.startsWith("POST /api/v1/device_tokens") })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allowed notifications
        // From here pushes are handled as if the app were in the background.
        host.toBackground()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A push without a message is not shown.
        deliverPush(null, "/posts/$postId", "push-0")
        // A push without a message posts nothing at all.
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        // Two pushes, two notifications: a conversation's and a post's.
        deliverPush("Alice: I can bring the speakers.", "/messages/$ALICE_CONVERSATION", "push-1")
        deliverPush("The Team posted in Community", "/posts/$postId", "push-2")
        // The notification text is read from the "android.text" extra, which is
        // Notification.EXTRA_TEXT.
        val texts = { shadowOf(notifications).allNotifications.map { it.extras.getCharSequence("android.text").toString() } }
        // Compared as sets, since the order notifications are posted in doesn't matter.
        host.idleUntil("both notifications posted") { texts().toSet() == setOf("The Team posted in Community", "Alice: I can bring the speakers.") }

        // Its tap starts the launcher with the link in "PN" and lands on the post's comments.
        val posted = shadowOf(notifications).allNotifications.first { it.extras.getCharSequence("android.text").toString().startsWith("The Team") }
        // The shadow gives the intent the notification's PendingIntent was made from, so the tap
        // can be replayed.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("uk.co.valroro.activity.StartupActivity\$EntryPoint", tap.component!!.className)
        assertTrue(tap.getStringExtra("PN")!!.contains("push-2"))
        // Starting from the system intent goes through the launcher as a real notification tap
        // would.
        var screen = host.startFromSystem(tap)
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        val detail = host.untilFound("the post's comments") { screen.activity.shown<CommentsFragmentV2>() }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.k2)
        // On timeout the error is enriched with the list's state and whether the same comments
        // fragment is still shown.
        try {
            host.idleUntil("its comments shown") { rowWith(list, "First comment $stamp") && rowWith(list, "Second comment $stamp") }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; list: ${listState(list)}; fragments: ${screen.activity.shown<CommentsFragmentV2>() === detail}")
        }
        assertTrue(backend.requests().contains("GET /api/v1/posts/$postId/comments 200"))
        // The opened notification is recorded as a pending analytics event with its push id among
        // the attributes.
        host.idleUntil("the opened notification recorded") { db.getPendingEvents().any { it.attributes.containsValue("push-2") } }
    }

    /** Whether a row of the comments list shows [text] (scrolled into view, as a user scrolls to it). */
    private fun rowWith(list: RecyclerView, text: String): Boolean {
        // Without an adapter there are no rows. Each position is scrolled to and idled so its
        // holder is bound, and positions still unbound are skipped.
        val adapter = list.adapter ?: return false
        for (position in 0 until adapter.itemCount) {
            list.scrollToPosition(position)
            host.idle()
            val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
            if (shownWith(row, text)) return true
        }
        return false
    }

    /** Whether a shown text under [root] holds [text] (a comment's row adds its author around it). */
    private fun shownWith(root: View, text: String): Boolean = when {
        // Contains rather than equality, since a comment's row wraps the text with its author.
        root is TextView && root.isShown && root.text.toString().contains(text) -> true
        root is ViewGroup -> (0 until root.childCount).any { shownWith(root.getChildAt(it), text) }
        else -> false
    }

    /** What a list without the rows is missing: its size, its adapter's rows and what they show. */
    private fun listState(list: RecyclerView): String {
        // Collects every TextView's text under the view, depth first.
        fun texts(v: View): List<String> = ((v as? TextView)?.let { listOf(it.text.toString()) } ?: emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        // Each child contributes at most three non-blank texts, which keeps the message short.
        return "shown=${list.isShown} ${list.width}x${list.height}, items=${list.adapter?.itemCount}, " +
            "children=${(0 until list.childCount).map { texts(list.getChildAt(it)).filter(String::isNotBlank).take(3) }}"
    }

    @Test
    fun aPushInTheForegroundShowsTheBannerThatOpensTheConversation() {
        // This test stays in the foreground, so the push must become a banner.
        val main = host.signIn()
        deliverPush("Alice: see you on Saturday!", "/messages/$ALICE_CONVERSATION", "push-3")

        val root = main.activity.window.decorView
        // bannerState is evaluated once, when the wait's description is built, so it reports the
        // state before waiting.
        host.idleUntil("the banner shown: ${bannerState(root)}") { AppHost.shows(root, "Alice: see you on Saturday!") }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // In the foreground no system notification is posted.
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        // The !! fails the test if no clickable view is found around the text.
        bannerOf(root, "Alice: see you on Saturday!")!!.performClick()
        val chat = host.untilFound("the conversation") { main.activity.shown<ChatFragment>() }
        host.idleUntil("its messages shown") { AppHost.shows(chat.requireView(), "I can bring the speakers.") }
    }

    /** What a missing banner is missing: the process state and the banners in the view tree. */
    private fun bannerState(root: View): String {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val views = all(root)
        // Reports the process lifecycle state and how many banner anchors and banners exist, and
        // how many anchors are shown.
        return "process=${androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState}, " +
            "anchors=${views.count { it is uk.co.valroro.lib.design.banner.BannerAnchorLayout }}, " +
            "banners=${views.count { it is uk.co.valroro.gcm.DeepLinkBanner }}, " +
            "shownAnchors=${views.count { it is uk.co.valroro.lib.design.banner.BannerAnchorLayout && it.isShown }}"
    }

    /** The nearest view that reacts to a tap around the text [text] (the banner's root). */
    private fun bannerOf(root: View, text: String): View? {
        // Matches the exact text, then climbs to the nearest ancestor with a click listener. It
        // returns null if the parent chain ends before one is found.
        if (root is TextView && root.text.toString() == text) {
            var view: View = root
            while (!view.hasOnClickListeners()) view = view.parent as? View ?: return null
            return view
        }
        // Returns the first match in depth-first order.
        if (root is ViewGroup) (0 until root.childCount).forEach { i -> bannerOf(root.getChildAt(i), text)?.let { return it } }
        return null
    }

    companion object {
        const val ALICE_CONVERSATION = 2L // the seeded member's conversation with Alice (MessagesArea)
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Friends messaging is switched on for the class so conversation links lead to a chat.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT).configure("friends_messaging_enabled", true)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
