package uk.co.valroro.jobs

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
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
import org.robolectric.annotation.Config
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity
import uk.co.valroro.feature.gif.ui.GiphyViewHolder
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.giphy.GiphyStandIn
import uk.co.valroro.standin.tls.OutsideServers
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.start.AppHost.Companion.view

/**
 * Jobs that call servers outside the app's backend (Giphy, S3, the OpenID provider, PubNub): each
 * from the start, signed in on the main screen, with the backend stand-in and the outside servers'
 * stand-ins reached by their own host names over HTTPS (the test JVM's hosts file and trust store).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OutsideServersJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
        // Started here rather than with the backend: its TLS is the environment's (Conscrypt, which
        // Robolectric installs for each test).
        if (!outsideStarted) outside.start().also { outsideStarted = true }
    }

    @After
    fun tearDown() = host.close()

    /** Job 31: the composer's GIF button, trending and searched GIFs, the detail, and posts that carry the picked GIFs. */
    @Test
    fun gifsPickedInThePickerAreCarriedByThePosts() {
        backend.configure("gif_upload_enabled", true)
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // First: search "cat", clear the query (back to trending), search again and pick the second cat.
        var composer = openComposer(activity)
        composer.requireView().findViewById<View>(R.id.l0).performClick()
        var picker = host.next(main)
        assertEquals(GiphyActivity::class.java, picker.activity.javaClass)
        host.idleUntil("the trending GIFs listed") { gifsShown(picker.activity) == 6 }
        val search = picker.activity.view<EditText>(R.id.giphySearchField)
        search.setText("cat")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.idleUntil("the cats listed") { gifsShown(picker.activity) == 2 }
        search.setText("")
        host.idleUntil("trending listed again") { gifsShown(picker.activity) == 6 }
        val calls = outside.requests()
        assertTrue(calls.lastIndexOf("GET api.giphy.com/v1/gifs/trending 200") > calls.indexOf("GET api.giphy.com/v1/gifs/search 200"))
        search.setText("cat asleep")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.idleUntil("the sleeping cat listed") { gifsShown(picker.activity) == 1 }
        val first = pick(picker, 0)
        assertEquals("cAtNaP0004", first)
        post(activity, composer, "A cat for you all", giphy.mediaUrl(first))

        // Second: straight from trending, the first GIF.
        composer = openComposer(activity)
        composer.requireView().findViewById<View>(R.id.l0).performClick()
        picker = host.next(main)
        host.idleUntil("trending listed") { gifsShown(picker.activity) == 6 }
        val second = pick(picker, 0)
        assertEquals("cAtWaVe01", second)
        post(activity, composer, "Hello everyone", giphy.mediaUrl(second))

        assertEquals(2, backend.requests().count { it == "POST /api/v1/posts 201" })
        assertTrue(outside.requests().contains("GET api.giphy.com/v1/gifs/search 200"))
        assertTrue(outside.requests().contains("GET media.giphy.com/media/$first/giphy.gif 200"))
    }

    // ---- the user's steps shared by the jobs ----------------------------------------------------------

    private fun openComposer(activity: FragmentActivity): PostOnWallFragment {
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        host.idleUntil("the new-post button shown") { wall.requireView().findViewById<View>(R.id.G3).isShown }
        wall.requireView().findViewById<View>(R.id.G3).performClick()
        return host.untilFound("the post composer") { activity.shown<PostOnWallFragment>() }
    }

    /** Writes [text] in the composer, posts it, and waits for the wall to list it with its image loaded from [imageUrl]. */
    private fun post(activity: FragmentActivity, composer: PostOnWallFragment, text: String, imageUrl: String) {
        composer.requireView().findViewById<EditText>(R.id.K7).setText(text)
        host.idle()
        val toolbar = composer.requireView().findViewById<AppToolbar>(R.id.s8)
        host.idleUntil("the post action enabled") { toolbar.menu.findItem(R.id.t8)?.isEnabled == true }
        val before = backend.requests().count { it == "POST /api/v1/posts 201" }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.t8, 0))
        host.idleUntil("the post sent") { backend.requests().count { it == "POST /api/v1/posts 201" } == before + 1 }
        host.idleUntil("the post listed on the wall with its image") {
            val list = activity.shown<WallFragmentV2>()?.view?.findViewById<ViewGroup>(R.id.Pb)
            val item = list?.let { itemShowing(it, text) }
            item != null && imagesIn(item).any { it.contentDescription == imageUrl && it.drawable != null && it.width > 0 }
        }
    }

    /** Taps the GIF at [index] of the picker, chooses it on the detail screen; returns its id once the picker closed. */
    private fun pick(picker: AppHost.Screen, index: Int): String {
        val list = picker.activity.view<RecyclerView>(R.id.giphyListView)
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<GiphyViewHolder>()[index]
        holder.itemView.performClick()
        val detail = host.next(picker)
        assertEquals(GiphyDetailActivity::class.java, detail.activity.javaClass)
        val image = detail.activity.view<ImageView>(R.id.giphyDetailView)
        host.idleUntil("the GIF shown large") { image.drawable != null }
        val select = detail.activity.view<android.widget.Button>(R.id.giphy_select)
        assertTrue(select.isShown && select.text.isNotEmpty())
        select.performClick()
        val back = host.next(detail)
        assertEquals(picker.activity, back.activity)
        host.next(back) // the picker ends with the GIF as its result
        return requireNotNull(org.robolectric.Shadows.shadowOf(picker.activity).resultIntent?.let {
            @Suppress("DEPRECATION") it.getParcelableExtra<uk.co.valroro.feature.gif.data.GifResult>("GIF")?.id
        }) { "the picker returned no GIF" }
    }

    private fun gifsShown(activity: android.app.Activity): Int {
        val list = activity.view<RecyclerView>(R.id.giphyListView)
        return (0 until list.childCount).count { i ->
            val holder = list.getChildViewHolder(list.getChildAt(i))
            holder is GiphyViewHolder && holder.itemView.findViewById<ImageView>(R.id.giphyDetailView).let { it.isShown && it.width > 0 }
        }.also { if (it == 0) host.idle() }
    }

    private fun itemShowing(list: ViewGroup, text: String): ViewGroup? =
        (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ViewGroup>().firstOrNull { AppHost.shows(it, text) }

    private fun imagesIn(root: View): List<ImageView> = when (root) {
        is ImageView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { imagesIn(root.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val GIPHY_KEY = "standin-giphy-key"
        lateinit var backend: BackendStandIn
        lateinit var outside: OutsideServers
        lateinit var giphy: GiphyStandIn
        private var outsideStarted = false

        @BeforeClass
        @JvmStatic
        fun startServers() {
            // The Giphy key is a build setting (GiphyKey: system property or environment); this run gives it here.
            System.setProperty("giphy.api_key", GIPHY_KEY)
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
            giphy = GiphyStandIn(GIPHY_KEY)
            outside = OutsideServers().serve(giphy)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            outside.stop()
            backend.stop()
        }
    }
}
