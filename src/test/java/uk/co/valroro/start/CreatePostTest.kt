/*
 * Signs in through AppHost, then acts on the wall and composer fragments directly, and uses
 * BackendStandIn's request log to know when each network step has finished. One backend runs for
 * the whole class, while each test gets a fresh host and a fresh install. Post texts carry
 * System.nanoTime, so a run's posts cannot be confused with earlier ones on the shared backend.
 */
package uk.co.valroro.start

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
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
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment
import uk.co.valroro.jobs.WallJobsTest
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Creating a post through the app's own classes as the app joins them, with the backend
 * stand-in: signed in on the main screen's wall, the "new post" button opens the composer, the
 * text is posted (POST /api/v1/posts) and the wall then lists the new post.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CreatePostTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // prepare runs per test, so every test starts with no stored session.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun aPostWrittenOnTheWallIsSentAndThenListed() {
        val main = host.signIn(EMAIL)
        val activity = main.activity as FragmentActivity
        // A unique text means that matching a card by its text cannot hit a post left by an
        // earlier test.
        val text = "Hello from the composer ${System.nanoTime()}"

        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        // Waits until the view is shown before clicking; finding the fragment does not prove its
        // views are on screen.
        host.idleUntil("the new-post button shown") { wall.requireView().findViewById<View>(R.id.G3).isShown }
        wall.requireView().findViewById<View>(R.id.G3).performClick()

        val composer = host.untilFound("the post composer") { activity.shown<PostOnWallFragment>() }
        composer.requireView().findViewById<EditText>(R.id.K7).setText(text)
        host.idle()
        val toolbar = composer.requireView().findViewById<AppToolbar>(R.id.s8)
        // Waits for the menu item to become enabled after the text is set. performIdentifierAction
        // returns true only if the item handled the call.
        host.idleUntil("the post action enabled") { toolbar.menu.findItem(R.id.t8)?.isEnabled == true }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.t8, 0))

        host.idleUntil("the post sent") { backend.requests().contains("POST /api/v1/posts 201") }
        // The POST's index lets the next wait accept only a wall GET logged after it, so the load
        // from before posting does not count.
        val sent = backend.requests().indexOf("POST /api/v1/posts 201")
        host.idleUntil("the wall reloaded") {
            // Accepts a line such as "GET /api/v2/walls/<COMMUNITY>/... 200".
            backend.requests().drop(sent + 1).any { it.startsWith("GET /api/v2/walls/${BackendStandIn.COMMUNITY}/") && it.endsWith(" 200") }
        }
        host.idleUntil("the new post listed on the wall") {
            val shownWall = activity.shown<WallFragmentV2>()
            shownWall?.view?.let { AppHost.shows(it.findViewById<ViewGroup>(R.id.Pb), text) } == true
        }
        // Once the post is listed, the composer must no longer be shown.
        assertEquals(null, activity.shown<PostOnWallFragment>())

        // The author edits it from its menu: the wall then shows the new text, which the stand-in holds.
        val id = backend.postIdOf(text)
        val edited = "Edited in the composer ${System.nanoTime()}"
        val editor = openEditor(activity, activity.shown<WallFragmentV2>()!!, text)
        editor.requireView().findViewById<EditText>(R.id.K7).setText(edited)
        host.idle()
        assertTrue(editor.requireView().findViewById<AppToolbar>(R.id.s8).menu.performIdentifierAction(R.id.P8, 0))
        host.idleUntil("the edited post shown on the wall") {
            activity.shown<PostOnWallFragment>() == null &&
                activity.shown<WallFragmentV2>()?.view?.let { AppHost.shows(it.findViewById<ViewGroup>(R.id.Pb), edited) } == true
        }
        // The edit is a PATCH to the same id, and the backend now maps the edited text to that id,
        // so no second post was created.
        assertTrue(backend.requests().contains("PATCH /api/v2/posts/$id 204"))
        assertEquals(id, backend.postIdOf(edited))
    }

    @Test
    fun aScheduledPostWhoseScheduleIsClearedInTheEditorIsListedOnTheHomeWall() {
        val text = "Scheduled from the composer ${System.nanoTime()}"
        // Seeded 120 minutes in the future, so the post is still scheduled when the test starts.
        val id = backend.seedPost(BackendStandIn.COMMUNITY, WallJobsTest.TEAM, text, scheduledInMinutes = 120)
        // Signs in with WallJobsTest.TEAM, the value the post was seeded under.
        val activity = host.signIn(WallJobsTest.TEAM).activity as FragmentActivity

        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        host.untilFound("the scheduled posts button") { wall.view?.findViewById<View>(R.id.O9)?.takeIf { it.isShown } }.performClick()
        // The scheduled list is another WallFragmentV2 and is told apart from the home wall by
        // identity.
        val scheduledWall = host.untilFound("the scheduled posts") { activity.shown<WallFragmentV2>()?.takeIf { it !== wall } }
        val editor = openEditor(activity, scheduledWall, text)
        val clear = editor.requireView().findViewById<View>(R.id.L9)
        assertTrue(clear.isShown)
        clear.performClick()
        host.idle()
        // Clearing the schedule hides this view, which is checked before saving.
        assertFalse(editor.requireView().findViewById<View>(R.id.N9).isShown)
        assertTrue(editor.requireView().findViewById<AppToolbar>(R.id.s8).menu.performIdentifierAction(R.id.P8, 0))

        host.idleUntil("the post updated") { backend.requests().contains("PATCH /api/v2/posts/$id 204") }
        // The editor closes onto the group's wall, which now lists the published post.
        host.idleUntil("the post listed on the community wall") {
            // Identity again: any shown wall other than the scheduled one counts, that is, the
            // wall the editor closes onto.
            activity.shown<WallFragmentV2>()?.takeIf { it !== scheduledWall }?.view
                ?.let { AppHost.shows(it.findViewById<ViewGroup>(R.id.Pb), text) } == true
        }
    }

    /** Opens the editor of the post with [text] from its card's menu on [wall]. */
    private fun openEditor(activity: FragmentActivity, wall: WallFragmentV2, text: String): PostOnWallFragment {
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        // Only the list's attached children are searched, so the card must be among the rows laid
        // out. The click goes to the matched card's own view.
        host.untilFound("the post's card") { (0 until list.childCount).map(list::getChildAt).firstOrNull { AppHost.shows(it, text) } }
            .findViewById<View>(R.id.Ub).performClick()
        // The popup is read from the shadow app's latest popup window and accepted only while it
        // is showing and holds the menu entry's string.
        val menu = host.untilFound("the post's menu") { shadowOf(app).latestPopupWindow?.takeIf { it.isShowing && AppHost.shows(it.contentView, app.getString(R.string.e4)) } }
        WallJobsTest.clickText(menu.contentView, app.getString(R.string.e4))
        return host.untilFound("the post editor") { activity.shown<PostOnWallFragment>() }
    }

    companion object {
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One backend on the default port serves every test in the class; BeforeClass and
            // AfterClass bound its lifetime.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
