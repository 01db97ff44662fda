package uk.co.valroro.jobs

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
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
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.ImageViewActivity
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.widgets.image.ImageHorizontalListWidget

/**
 * Jobs 33 (image viewer), 32 (post video) and 34 (article), each from the program's start: signed in
 * on the main screen's wall, then a post's media, against the backend stand-in and its media files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    private lateinit var main: AppHost.Screen
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    private fun signIn() {
        main = host.signIn()
        activity = main.activity as FragmentActivity
    }

    /** The home wall's row that shows [text], scrolled to as a user would. */
    private fun postRow(text: String): View {
        var next = 0
        return host.untilFound("the post \"$text\" on the wall") {
            val list = activity.shown<WallFragmentV2>()?.view?.findViewById<RecyclerView>(R.id.Pb) ?: return@untilFound null
            (0 until list.childCount).map(list::getChildAt).firstOrNull { AppHost.shows(it, text) } ?: run {
                val count = list.adapter?.itemCount ?: 0
                if (count > 0) list.scrollToPosition(next++ % count)
                null
            }
        }
    }

    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /** Taps the post's image; the viewer opens with its pages and the first shown image loaded. */
    private fun openImagesOf(text: String): AppHost.Screen {
        val images = host.untilFound("the images of \"$text\"") { postRow(text).find(ImageHorizontalListWidget::class.java)?.takeIf { it.isShown } }
        val page = host.untilFound("an image page") { images.findViewById<ImageView>(R.id.Yb)?.takeIf { it.isShown } }
        page.performClick()
        val viewer = host.next(main)
        assertTrue(viewer.activity is ImageViewActivity)
        return viewer
    }

    private fun shownImage(viewer: AppHost.Screen): ImageView {
        val pager = viewer.activity.findViewById<ViewPager>(R.id.m5)
        return host.untilFound("image ${pager.currentItem + 1} loaded") {
            (0 until pager.childCount).map(pager::getChildAt).firstOrNull { (it.layoutParams as ViewPager.LayoutParams).let { lp -> !lp.isDecor } && it.left == pager.scrollX }
                ?.findViewById<ImageView>(R.id.A2)?.takeIf { it.drawable != null && it.isShown }
        }
    }

    private fun closeViewer(viewer: AppHost.Screen) {
        viewer.activity.findViewById<View>(R.id.X1).performClick()
        host.idle()
        assertTrue(host.next(viewer).activity === activity)
    }

    @Test
    fun imageViewer_singleImageAndGallerySwiped() {
        signIn()
        var viewer = openImagesOf("Our new clubhouse")
        var pager = viewer.activity.findViewById<ViewPager>(R.id.m5)
        assertEquals(1, pager.adapter!!.count)
        shownImage(viewer)
        host.idleUntil("the image fetched") { backend.requests().any { it.matches(Regex("GET /media/images/\\d+\\.png 200")) } }
        closeViewer(viewer)

        viewer = openImagesOf("Photos from the finish line")
        pager = viewer.activity.findViewById(R.id.m5)
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        val first = shownImage(viewer)
        // The next image, by the arrow and then by a swipe.
        viewer.activity.findViewById<View>(R.id.C2).performClick()
        host.idle()
        assertEquals(1, pager.currentItem)
        pager.setCurrentItem(2, false)
        host.settle(500)
        assertEquals(2, pager.currentItem)
        assertTrue(shownImage(viewer) !== first)
        host.idleUntil("the gallery's images fetched") { (2..4).all { backend.requests().contains("GET /media/images/$it.png 200") } }
        closeViewer(viewer)
    }

    companion object {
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
