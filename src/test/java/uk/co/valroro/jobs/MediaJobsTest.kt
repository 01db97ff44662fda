/*
 * Covers the image viewer, post video and article screens, each reached from the signed-in home
 * wall or from search. The BackendStandIn is started once per class and serves the posts, the
 * media files and the like counts. postRow() scrolls the home wall to a post, and find() digs a
 * typed view out of it. Screens that open as new activities are followed with host.next() from the
 * screen that started them. Likes and shares are checked two ways: in the backend's state or
 * request log, and in the views and started intents.
 */
package uk.co.valroro.jobs

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.article.ArticleFragment
import uk.co.valroro.domain.image.ImageViewActivity
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.domain.video.PostVideoPlayerFragment
import uk.co.valroro.domain.video.PostVideoPlayerViewModel
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.postState
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.widgets.image.ImageHorizontalListWidget

/**
 * The image viewer, post video and article, each from the program's start: signed in
 * on the main screen's wall, then a post's media, against the backend stand-in and its media files.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MediaJobsTest {
    /**
     * The Robolectric application, whose shadow records the activities started for share buttons.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost
    /**
     * The signed-in screen, kept so host.next(main) can reach the activity it starts.
     */
    private lateinit var main: AppHost.Screen
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // A new AppHost per test over the class-wide backend.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    private fun signIn() {
        main = host.signIn()
        // The cast throws unless the signed-in screen is a FragmentActivity.
        activity = main.activity as FragmentActivity
    }

    /** The home wall's row that shows [text], scrolled to as a user would. */
    private fun postRow(text: String): View {
        // Captured across retries, so each failed attempt scrolls one position further and wraps
        // at the item count.
        var next = 0
        return host.untilFound("the post \"$text\" on the wall") {
            // The wall and its list are looked up on every attempt. A missing wall yields null,
            // and untilFound retries.
            val list = activity.shown<WallFragmentV2>()?.view?.findViewById<RecyclerView>(R.id.Pb) ?: return@untilFound null
            (0 until list.childCount).map(list::getChildAt).firstOrNull { AppHost.shows(it, text) } ?: run {
                val count = list.adapter?.itemCount ?: 0
                // An empty list skips scrolling, which also avoids a modulo by zero.
                if (count > 0) list.scrollToPosition(next++ % count)
                null
            }
        }
    }

    /**
     * A depth-first search that returns the first view of the given type, starting with the
     * receiver itself, or null.
     */
    private fun <T : View> View.find(type: Class<T>): T? {
        if (type.isInstance(this)) return type.cast(this)
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).find(type)?.let { return it }
        return null
    }

    /** Taps the post's image; the viewer opens with its pages and the first shown image loaded. */
    private fun openImagesOf(text: String): AppHost.Screen {
        // The post's ImageHorizontalListWidget must be shown before its image page is searched
        // for.
        val images = host.untilFound("the images of \"$text\"") { postRow(text).find(ImageHorizontalListWidget::class.java)?.takeIf { it.isShown } }
        val page = host.untilFound("an image page") { images.findViewById<ImageView>(R.id.Yb)?.takeIf { it.isShown } }
        page.performClick()
        // The screen started after main must be the ImageViewActivity.
        val viewer = host.next(main)
        assertTrue(viewer.activity is ImageViewActivity)
        return viewer
    }

    private fun shownImage(viewer: AppHost.Screen): ImageView {
        // Re-found for each screen, since each viewer opening is a new activity.
        val pager = viewer.activity.findViewById<ViewPager>(R.id.m5)
        // The page in view is the non-decor child whose left edge equals the pager's scrollX. With
        // 1080-pixel pages and no margin, item 2 sits at left 2160. Its A2 image must have a
        // drawable and be shown.
        return host.untilFound("image ${pager.currentItem + 1} loaded") {
            (0 until pager.childCount).map(pager::getChildAt).firstOrNull { (it.layoutParams as ViewPager.LayoutParams).let { lp -> !lp.isDecor } && it.left == pager.scrollX }
                ?.findViewById<ImageView>(R.id.A2)?.takeIf { it.drawable != null && it.isShown }
        }
    }

    private fun closeViewer(viewer: AppHost.Screen) {
        // After tapping X1, the screen after the viewer must be the same main activity instance.
        viewer.activity.findViewById<View>(R.id.X1).performClick()
        host.idle()
        assertTrue(host.next(viewer).activity === activity)
    }

    @Test
    fun imageViewer_singleImageAndGallerySwiped() {
        signIn()
        var viewer = openImagesOf("Our new clubhouse")
        var pager = viewer.activity.findViewById<ViewPager>(R.id.m5)
        // The clubhouse post carries a single image.
        assertEquals(1, pager.adapter!!.count)
        shownImage(viewer)
        // The image must have been fetched from the backend under /media/images.
        host.idleUntil("the image fetched") { backend.requests().any { it.matches(Regex("GET /media/images/\\d+\\.png 200")) } }
        closeViewer(viewer)

        viewer = openImagesOf("Photos from the finish line")
        pager = viewer.activity.findViewById(R.id.m5)
        // The finish-line gallery has three pages and opens on the first.
        assertEquals(3, pager.adapter!!.count)
        assertEquals(0, pager.currentItem)
        val first = shownImage(viewer)
        // The next image, by the arrow and then by a swipe.
        viewer.activity.findViewById<View>(R.id.C2).performClick()
        host.idle()
        assertEquals(1, pager.currentItem)
        // Jumping to item 2 without smooth scrolling stands for the swipe, and settle lets the
        // pager catch up.
        pager.setCurrentItem(2, false)
        host.settle(500)
        assertEquals(2, pager.currentItem)
        // The shown image must be a different ImageView from the first page's.
        assertTrue(shownImage(viewer) !== first)
        // The backend serves the gallery as images 2, 3 and 4, and all three must have been
        // fetched.
        host.idleUntil("the gallery's images fetched") { (2..4).all { backend.requests().contains("GET /media/images/$it.png 200") } }
        closeViewer(viewer)
    }

    /** Taps the video of the post [text]: the player opens and plays the file the stand-in serves for video [videoId]. */
    private fun playVideoOf(text: String, videoId: Long): PostVideoPlayerFragment {
        // The video's thumbnail sits in the same ImageHorizontalListWidget as images do.
        val media = host.untilFound("the video of \"$text\"") { postRow(text).find(ImageHorizontalListWidget::class.java)?.takeIf { it.isShown } }
        host.untilFound("its thumbnail") { media.findViewById<ImageView>(R.id.Yb)?.takeIf { it.isShown } }.performClick()
        val player = host.untilFound("the player") { activity.shown<PostVideoPlayerFragment>() }
        val view = player.requireView().findViewById<PlayerView>(R.id.h8)
        // Waits until the PlayerView's player reaches STATE_ENDED, so the whole file was read.
        host.idleUntil("the video played to its end") { view.player?.playbackState == Player.STATE_ENDED }
        // The video request is answered with a redirect, followed by the media file itself.
        assertTrue(backend.requests().containsAll(listOf("GET /api/v1/videos/$videoId 302", "GET /media/videos/$videoId.wav 200")))
        return player
    }

    private fun back() {
        // Back through the dispatcher, then idle so the wall is in place again.
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }

    /** Taps [button]; returns the activity the app starts for it (a share sheet, another app). */
    private fun startedBy(button: View, what: String): Intent {
        // Drains the application's queue of started intents, so the intent awaited after the click
        // can only be one it started.
        while (shadowOf(app).nextStartedActivity != null) Unit
        button.performClick()
        return host.untilFound(what) { shadowOf(app).nextStartedActivity }
    }

    @Test
    fun postVideo_playsLikesSharesAndOpensComments() {
        // seedPost returns the new post's id, later used to check that its likes stay at zero.
        val warmUp = backend.seedPost(BackendStandIn.COMMUNITY, "team@example.com", "Warm-up routine", videoId = 72)
        val raceDay = backend.postIdOf("Race day highlights")
        signIn()
        // The seeded video plays first and back returns to the wall, so the second player is a new
        // one.
        playVideoOf("Warm-up routine", 72)
        back()
        val player = playVideoOf("Race day highlights", 71)
        val view = player.requireView()

        // Like, then unlike: the stand-in counts it and the button follows.
        val like = view.findViewById<View>(R.id.U7)
        assertTrue(like.isShown)
        // The button shows before the post's state comes, and a tap does nothing until it has come.
        host.idleUntil("the post's state loaded") { ViewModelProvider(player)[PostVideoPlayerViewModel::class.java].postStateLiveData.value != null }
        like.performClick()
        // Both the backend's count and the button's selected state must change before the test
        // goes on.
        host.idleUntil("the like counted") { backend.postState(raceDay)["likes"] == 1 && like.isSelected }
        like.performClick()
        host.idleUntil("the like taken back") { backend.postState(raceDay)["likes"] == 0 && !like.isSelected }
        // Liking one post must leave the other at zero.
        assertEquals(0, backend.postState(warmUp)["likes"])

        // At the end of the video, share: to all (the share sheet with the post's share link), Twitter and Facebook.
        host.idleUntil("the share options") { view.findViewById<View>(R.id.Ab).isShown }
        // The label da must read the string web_view_share.
        assertEquals(app.getString(R.string.web_view_share), view.findViewById<TextView>(R.id.da).text.toString())
        // The share sheet is a chooser whose wrapped intent carries the share text.
        val sheet = startedBy(view.findViewById(R.id.Ab), "the share sheet")
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        @Suppress("DEPRECATION")
        val text = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("http"))
        // The second share button must start an intent whose data is a tweet-intent URL.
        assertTrue(startedBy(view.findViewById(R.id.Cb), "the tweet composer").dataString!!.startsWith("https://twitter.com/intent/tweet"))
        // The third must start an intent aimed at a single app package.
        assertEquals("com.facebook.katana", startedBy(view.findViewById(R.id.Bb), "the Facebook share").`package`)

        // Its comments.
        view.findViewById<View>(R.id.yb).performClick()
        host.untilFound("the post's comments") { activity.shown<CommentsFragmentV2>() }
        host.idleUntil("the comments loaded") { backend.requests().any { it.startsWith("GET /api/v1/posts/$raceDay/comments 200") } }
    }

    @Test
    fun article_fromSearch_likedCommentedAndShared() {
        // Turned on before signIn, as in the search test.
        backend.configure("post_search", true)
        signIn()
        val home = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        val toolbar = home.requireView().findViewById<Toolbar>(R.id.fb)
        // The search item must be visible before it is tapped.
        host.idleUntil("the search button") { toolbar.menu.findItem(R.id.V9)?.isVisible == true }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.V9, 0))
        val search = host.untilFound("the search screen") { activity.shown<SearchFragment>() }
        // Submits "guide" straight from the search view on the toolbar.
        search.requireView().findViewById<Toolbar>(R.id.fb).menu.findItem(R.id.V9).actionView.let { it as SearchView }.setQuery("guide", true)
        val results = search.requireView().findViewById<RecyclerView>(R.id.g9)
        // Only attached rows are searched, and nothing is scrolled.
        host.untilFound("the article found") {
            (0 until results.childCount).map(results::getChildAt).firstOrNull { AppHost.shows(it, "Runner's guide to the first 10k") }
        }.performClick()

        // The article: its asset, its page in the web view, its title, counts and buttons.
        val article = host.untilFound("the article") { activity.shown<ArticleFragment>() }
        val view = article.requireView()
        // The article is loaded once the toolbar shows its title.
        host.idleUntil("the article loaded") { view.findViewById<Toolbar>(R.id.fb).title == "Runner's guide to the first 10k" }
        assertTrue(backend.requests().contains("GET /api/v2/articles/501/asset 200"))
        // v0 is a container with a WebView inside, found by type.
        val page = view.findViewById<View>(R.id.v0).let { web -> (web as android.view.ViewGroup).find(WebView::class.java)!! }
        // The shadow WebView records the last URL loaded, which must be the article's page on the
        // backend's port.
        assertEquals("http://127.0.0.1:${backend.port}/articles/501", shadowOf(page).lastLoadedUrl)

        // Like, then unlike: counted by the stand-in, shown in the bar.
        val likes = view.findViewById<TextView>(R.id.Y5)
        // Tapping Z5 must make the Y5 count read "1" and select a6.
        view.findViewById<View>(R.id.Z5).performClick()
        host.idleUntil("the like counted") { likes.text.toString() == "1" && view.findViewById<View>(R.id.a6).isSelected }
        assertTrue(backend.requests().contains("POST /api/v1/files/501/like 201"))
        view.findViewById<View>(R.id.Z5).performClick()
        // At zero likes the count reads empty rather than "0".
        host.idleUntil("the like taken back") { likes.text.isEmpty() && !view.findViewById<View>(R.id.a6).isSelected }
        assertTrue(backend.requests().contains("DELETE /api/v1/files/501/like 204"))

        // Share: the share sheet carries the article's public link.
        @Suppress("DEPRECATION")
        val text = startedBy(view.findViewById(R.id.ea), "the share sheet").getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The share text must end with the article's public link.
        assertTrue(text, text.endsWith("http://127.0.0.1:${backend.port}/articles/501"))

        // Its comments.
        view.findViewById<View>(R.id.b2).performClick()
        // Tapping b2 must open CommentsFragmentV2 with the article's seeded comment listed.
        val comments = host.untilFound("the article's comments") { activity.shown<CommentsFragmentV2>() }
        host.idleUntil("its comment listed") { AppHost.shows(comments.requireView(), "This got me to my first 10k!") }
        // The comments are fetched under the file's id, 501.
        assertTrue(backend.requests().any { it.startsWith("GET /api/v1/files/501/comments 200") })
    }

    companion object {
        /**
         * One backend for the whole class, set before any test runs.
         */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Started once on the default port and shared by every test's AppHost.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
