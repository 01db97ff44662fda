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
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Job 42: a push that the system delivers to GcmReceiver. In the background it posts a
 * notification whose tap starts the launcher with the "PN" extra and lands on the linked
 * conversation, reporting the opened notification to analytics; in the foreground the main
 * screen's in-app banner shows it and its tap opens the target. (Firebase can't give a device
 * token on these machines: Google Play services are absent, so GcmManager.register reports the
 * error and POST /api/v1/device_tokens is not reached.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    private val db by lazy { AnalyticsDbHelper(app) }

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare().startProcessLifecycle()
    }

    @After
    fun tearDown() {
        host.close()
        db.close()
    }

    /** The push the messaging service hands on: its message and the link (dm), as the system broadcasts it. */
    private fun deliverPush(message: String?, path: String, id: String) {
        // Robolectric sends as the app itself: it holds the sender's permission that the receiver asks for.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        val push = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("dm", """{"path_v2":"$path","push_notification_id":"$id"}""")
        if (message != null) push.putExtra("message", message)
        app.sendBroadcast(push)
        host.idle()
    }

    @Test
    fun aPushInTheBackgroundIsNotifiedAndItsTapOpensTheConversation() {
        val postId = backend.postIdOf(WELCOME_POST)
        host.signIn()
        // The device token step ran after sign-in: without Play services GcmManager reports the error, nothing is registered.
        assertTrue(backend.requests().none { it.startsWith("POST /api/v1/device_tokens") })
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allowed notifications
        host.toBackground()
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // A push without a message is not shown.
        deliverPush(null, "/posts/$postId", "push-0")
        assertEquals(0, shadowOf(notifications).allNotifications.size)

        // Two pushes, two notifications: a post's and a conversation's.
        deliverPush("The Team posted in Community", "/posts/$postId", "push-1")
        deliverPush("Alice: I can bring the speakers.", "/messages/$ALICE_CONVERSATION", "push-2")
        val texts = { shadowOf(notifications).allNotifications.map { it.extras.getCharSequence("android.text").toString() } }
        host.idleUntil("both notifications posted") { texts().toSet() == setOf("The Team posted in Community", "Alice: I can bring the speakers.") }

        // Its tap starts the launcher with the link in "PN" and lands on the conversation.
        val posted = shadowOf(notifications).allNotifications.first { it.extras.getCharSequence("android.text").toString().startsWith("Alice") }
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("uk.co.valroro.activity.StartupActivity\$EntryPoint", tap.component!!.className)
        assertTrue(tap.getStringExtra("PN")!!.contains("push-2"))
        var screen = host.startFromSystem(tap)
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        val chat = host.untilFound("the conversation") { screen.activity.shown<ChatFragment>() }
        host.idleUntil("its messages shown") { AppHost.shows(chat.requireView(), "I can bring the speakers.") }
        assertTrue(backend.requests().contains("GET /api/v1/conversations/$ALICE_CONVERSATION/messages 200"))
        host.idleUntil("the opened notification recorded") { db.getPendingEvents().any { it.attributes.containsValue("push-2") } }
    }

    @Test
    fun aPushInTheForegroundShowsTheBannerThatOpensTheConversation() {
        val main = host.signIn()
        deliverPush("Alice: see you on Saturday!", "/messages/$ALICE_CONVERSATION", "push-3")

        val root = main.activity.window.decorView
        host.idleUntil("the banner shown: ${bannerState(root)}") { AppHost.shows(root, "Alice: see you on Saturday!") }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        bannerOf(root, "Alice: see you on Saturday!")!!.performClick()
        val chat = host.untilFound("the conversation") { main.activity.shown<ChatFragment>() }
        host.idleUntil("its messages shown") { AppHost.shows(chat.requireView(), "I can bring the speakers.") }
    }

    /** What a missing banner is missing: the process state and the banners in the view tree. */
    private fun bannerState(root: View): String {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val views = all(root)
        return "process=${androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState}, " +
            "anchors=${views.count { it is uk.co.valroro.lib.design.banner.BannerAnchorLayout }}, " +
            "banners=${views.count { it is uk.co.valroro.gcm.DeepLinkBanner }}, " +
            "shownAnchors=${views.count { it is uk.co.valroro.lib.design.banner.BannerAnchorLayout && it.isShown }}"
    }

    /** The nearest view that reacts to a tap around the text [text] (the banner's root). */
    private fun bannerOf(root: View, text: String): View? {
        if (root is TextView && root.text.toString() == text) {
            var view: View = root
            while (!view.hasOnClickListeners()) view = view.parent as? View ?: return null
            return view
        }
        if (root is ViewGroup) (0 until root.childCount).forEach { i -> bannerOf(root.getChildAt(i), text)?.let { return it } }
        return null
    }

    companion object {
        const val WELCOME_POST = "Say hello to everyone here."
        const val ALICE_CONVERSATION = 2L // the seeded member's conversation with Alice (MessagesArea)
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT).configure("friends_messaging_enabled", true)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
