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
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.feature.analytics.AnalyticsDbHelper
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Job 42: a push that the system delivers to GcmReceiver. In the background it posts a
 * notification whose tap starts the launcher with the "PN" extra and lands on the linked post's
 * comments, reporting the opened notification to analytics; in the foreground the main screen's
 * in-app banner shows it and its tap opens the target. (Firebase can't give a device token on
 * these machines: Google Play services are absent, so GcmManager.register reports the error and
 * POST /api/v1/device_tokens is not reached.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PushJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    private val db by lazy { AnalyticsDbHelper(app) }

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() {
        host.close()
        db.close()
    }

    /** The push the messaging service hands on: its message and the link (dm), as the system broadcasts it. */
    private fun deliverPush(message: String, path: String, id: String) {
        // Robolectric sends as the app itself: it holds the sender's permission that the receiver asks for.
        shadowOf(app).grantPermissions("com.google.android.c2dm.permission.SEND")
        app.sendBroadcast(
            Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.packageName)
                .putExtra("message", message)
                .putExtra("dm", """{"path_v2":"$path","push_notification_id":"$id"}""")
        )
        host.idle()
    }

    @Test
    fun aPushInTheBackgroundIsNotifiedAndItsTapOpensThePost() {
        val postId = backend.postIdOf(WELCOME_POST)
        host.signIn()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS) // the user allowed notifications
        host.toBackground()
        deliverPush("The Team posted in Community", "/posts/$postId", "push-1")

        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = host.untilFound("the notification posted") { shadowOf(notifications).allNotifications.firstOrNull() }
        assertEquals("The Team posted in Community", posted.extras.getCharSequence("android.text").toString())

        var screen = host.startFromSystem(shadowOf(posted.contentIntent).savedIntent)
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        host.untilFound("the post's comments") { screen.activity.shown<CommentsFragmentV2>() }
        assertTrue(backend.requests().contains("GET /api/v2/posts/$postId 200"))
        host.idleUntil("the opened notification recorded") { db.getPendingEvents().any { it.attributes.containsValue("push-1") } }
    }

    @Test
    fun aPushInTheForegroundShowsTheBannerThatOpensThePost() {
        val postId = backend.postIdOf(WELCOME_POST)
        val main = host.signIn()
        deliverPush("New comment on your post", "/posts/$postId", "push-2")

        val root = main.activity.window.decorView
        host.idleUntil("the banner shown") { AppHost.shows(root, "New comment on your post") }
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(0, shadowOf(notifications).allNotifications.size)
        bannerOf(root, "New comment on your post")!!.performClick()
        host.untilFound("the post's comments") { main.activity.shown<CommentsFragmentV2>() }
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
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
