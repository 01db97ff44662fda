package uk.co.valroro.jobs

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import uk.co.valroro.lib.dialog.TextItemDialogFragment
import uk.co.valroro.standin.s3.S3StandIn
import uk.co.valroro.testing.PickedFiles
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
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment
import uk.co.valroro.feature.gif.ui.GiphyActivity
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity
import uk.co.valroro.feature.gif.ui.GiphyViewHolder
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.avatarOf
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.standin.pubnub.PubNubStandIn
import uk.co.valroro.widgets.image.ImageHorizontalListWidget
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
    /**
     * The Robolectric application, used to read string resources and to grant permissions through
     * its shadow.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built anew in each setUp and closed in tearDown, so no screen state carries from one test to
     * the next.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        host = AppHost(app, backend).prepare()
        // Registers PickedFiles under its authority, so the content uris returned by
        // PickedFiles.add can be opened by the app through its content resolver.
        Robolectric.setupContentProvider(PickedFiles::class.java, PickedFiles.AUTHORITY)
        // Started here rather than with the backend: its TLS is the environment's (Conscrypt, which
        // Robolectric installs for each test), and the app's resources (the Giphy key) are read.
        if (!outsideStarted) {
            giphy = GiphyStandIn(app.getString(R.string.giphy_api_key))
            backend.giphyKey = app.getString(R.string.giphy_api_key)
            // The flag is set only after start returns, so a failed start is tried again by the
            // next setUp.
            outside.serve(giphy).start().also { outsideStarted = true }
        }
    }

    /**
     * JUnit runs this after every test, passing or failing, so each host is always closed.
     */
    @After
    fun tearDown() = host.close()

    /** The composer's GIF button, trending and searched GIFs, the detail, and posts that carry the picked GIFs. */
    @Test
    fun gifsPickedInThePickerAreCarriedByThePosts() {
        // Set on the backend before signIn, so the setting is already in place when the signed-in
        // app first talks to the backend.
        backend.configure("gif_upload_enabled", true)
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // First: search "cat", clear the query (back to trending), search again and pick the second cat.
        var composer = openComposer(activity)
        // The click must open the GIF picker, which the assertion on the next screen's class
        // checks.
        composer.requireView().findViewById<View>(R.id.l0).performClick()
        var picker = host.next(main)
        assertEquals(GiphyActivity::class.java, picker.activity.javaClass)
        // gifsShown counts only rows whose image is shown and laid out, so six means six trending
        // GIFs have actually appeared.
        host.idleUntil("the trending GIFs listed") { gifsShown(picker.activity) == 6 }
        val search = picker.activity.view<EditText>(R.id.giphySearchField)
        search.setText("cat")
        // The editor action stands in for the keyboard's search key, which is what starts the
        // search rather than the text change alone.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.idleUntil("the cats listed") { gifsShown(picker.activity) == 2 }
        // No search action follows here, so the app must react to the emptied query by itself to
        // bring trending back.
        search.setText("")
        host.idleUntil("trending listed again") { gifsShown(picker.activity) == 6 }
        val calls = outside.requests()
        // Trending's last request must come after the first search request, which shows that
        // clearing the query fetched trending again.
        assertTrue(calls.lastIndexOf("GET api.giphy.com/v1/gifs/trending 200") > calls.indexOf("GET api.giphy.com/v1/gifs/search 200"))
        search.setText("cat asleep")
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The longer query narrows the results to a single GIF, so index 0 of the list is that
        // GIF.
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

        // Both posts must have been created on the backend, one for each picked GIF.
        assertEquals(2, backend.requests().count { it == "POST /api/v1/posts 201" })
        assertTrue(outside.requests().contains("GET api.giphy.com/v1/gifs/search 200"))
        // A successful fetch of the first GIF from the media host shows that the wall loaded the
        // posted image from outside.
        assertTrue(outside.requests().contains("GET media.giphy.com/media/$first/giphy.gif 200"))
    }

    /**
     * A post with images: the composer's gallery button, "Photos", two images the user
     * picks; the app gets upload parameters, puts both to S3 and the post then shows them.
     */
    @Test
    fun imagesPickedForAPostAreUploadedAndShown() {
        // Granted up front so the app can go on to the picker without asking for access.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES) // the user allows the app its photos
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        val composer = openComposer(activity)
        composer.requireView().findViewById<View>(R.id.J).performClick()
        // findFragment also searches child fragment managers, so the dialog is found wherever it
        // was added.
        val dialog = host.untilFound("the media picker") { findFragment(activity.supportFragmentManager, TextItemDialogFragment::class.java)?.view }
        tapText(dialog, app.getString(R.string.media_picker_gallery_photos))
        // Distinct colours give distinct bytes, so each uploaded object can be matched to its
        // source image below.
        val first = PickedFiles.add("red.png", "image/png", png(0xE53935))
        val second = PickedFiles.add("blue.png", "image/png", png(0x1E88E5))
        // The lambda supplies the result code and data for the activity the app started, and asked
        // is the intent it started, checked below.
        val asked = host.answer(main, "the system picker") { intent ->
            Activity.RESULT_OK to Intent().apply {
                // Both uris go into ClipData, the first as the initial item and the second added,
                // which is how several picked items come back.
                clipData = ClipData.newRawUri("", first).apply { addItem(ClipData.Item(second)) }
            }
        }
        assertEquals(Intent.ACTION_GET_CONTENT, asked.action)
        assertEquals("image/*", asked.type)

        val before = s3.keys().toSet()
        val putsBefore = outside.requests().count { it.startsWith("PUT ${S3StandIn.UPLOAD_HOST}/") && it.endsWith(" 200") }
        // The predicate holds once exactly two new keys exist and at least one image shown on the
        // wall has the bucket url of one of them.
        post(activity, composer, "Two colours from my gallery") { images ->
            val keys = s3.keys() - before
            keys.size == 2 && images.any { image -> keys.any { image == "https://${S3StandIn.BUCKET_HOST}/$it" } }
        }
        val keys = s3.keys() - before
        // Each new key ends with an underscore and the picked file name, so a prefix keeps the two
        // uploads apart.
        assertTrue(keys.any { it.endsWith("_red.png") } && keys.any { it.endsWith("_blue.png") })
        assertTrue(keys.all { s3.get(it)!!.contentType == "image/png" })
        assertArrayEquals(png(0xE53935), s3.get(keys.first { it.endsWith("_red.png") })!!.bytes)
        val calls = backend.requests()
        // The range test fails both when credentials were never requested (index -1) and when they
        // were requested after the post.
        assertTrue(calls.lastIndexOf("POST /api/v1/federated_credentials 201") in 0 until calls.lastIndexOf("POST /api/v1/posts 201"))
        assertEquals(2, outside.requests().count { it.startsWith("PUT ${S3StandIn.UPLOAD_HOST}/") && it.endsWith(" 200") } - putsBefore)
        // A successful GET from the bucket host shows that the app loaded an uploaded image back
        // from S3.
        assertTrue(outside.requests().any { it.startsWith("GET ${S3StandIn.BUCKET_HOST}/") && it.endsWith(" 200") })
    }

    /**
     * A comment with an image: the comment bar's image button, "Photos", an image the user
     * picks; the app uploads it to S3 with the comment, which then shows it.
     */
    @Test
    fun anImagePickedForACommentIsUploadedAndShown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // nanoTime makes the text unique, so scrollToRow finds this seeded post rather than any
        // earlier one.
        val text = "Which colour do you like? ${System.nanoTime()}"
        // The returned id is used to recognise this post's comment request in the backend log.
        val postId = backend.seedPost(BackendStandIn.COMMUNITY, BackendStandIn.SEEDED_EMAIL, text)
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        val posts = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        // untilFound repeats the whole scroll until the row and its b2 view exist, since the
        // seeded post may not be listed at once.
        host.untilFound("the post's comment button") { scrollToRow(posts, text)?.findViewById<View>(R.id.b2) }.performClick()
        val detail = host.untilFound("the post detail") { activity.shown<CommentsFragmentV2>() }
        // takeIf keeps the search going until the view is shown, not just present in the layout.
        host.untilFound("the image button") { detail.view?.findViewById<View>(R.id.L)?.takeIf { it.isShown } }.performClick()
        val dialog = host.untilFound("the media picker") { findFragment(activity.supportFragmentManager, TextItemDialogFragment::class.java)?.view }
        tapText(dialog, app.getString(R.string.media_picker_gallery_photos))
        val green = PickedFiles.add("green.png", "image/png", png(0x43A047))
        // A single uri comes back through setData, not through ClipData as in the post test.
        val asked = host.answer(main, "the system picker") { Activity.RESULT_OK to Intent().setData(green) }
        assertEquals(Intent.ACTION_GET_CONTENT, asked.action)

        val before = s3.keys().toSet()
        detail.requireView().findViewById<EditText>(R.id.S).setText("Green, of course")
        // Idling after setText lets the screen respond to the new text before the send view is
        // looked up.
        host.idle()
        // The send view must be both shown and enabled before it is clicked.
        host.untilFound("the send button shown") { detail.view?.findViewById<View>(R.id.Z)?.takeIf { it.isShown && it.isEnabled } }.performClick()
        host.idleUntil("the comment sent") { backend.requests().contains("POST /api/v1/posts/$postId/comments 201") }
        // single() fails when the comment uploaded nothing or more than one object.
        val key = (s3.keys() - before).single()
        assertTrue(key, key.endsWith("_green.png"))
        assertArrayEquals(png(0x43A047), s3.get(key)!!.bytes)
        val calls = backend.requests()
        // The credentials must have been requested before the first request that posts this
        // comment.
        assertTrue(calls.lastIndexOf("POST /api/v1/federated_credentials 201") in 0 until calls.indexOf("POST /api/v1/posts/$postId/comments 201"))
        val list = detail.requireView().findViewById<RecyclerView>(R.id.k2)
        host.idleUntil("the comment listed with its image") {
            val row = scrollToRow(list, "Green, of course")
            // A missing row yields an empty list through orEmpty, so the wait goes on instead of
            // failing.
            val images = row?.let { firstOf(it, ImageHorizontalListWidget::class.java) }?.let(::imagesIn).orEmpty()
            // Both a drawn image in the row and a successful bucket fetch of green.png are needed
            // to end the wait.
            images.any { it.drawable != null && it.width > 0 } && outside.requests().any { it.startsWith("GET ${S3StandIn.BUCKET_HOST}/") && "green.png" in it && it.endsWith(" 200") }
        }
    }

    /**
     * A new avatar: the photo on the own profile wall, an image the user picks; the app
     * uploads it to S3, hands it to the backend as the avatar, hears it processed over PubNub, and
     * the wall shows the new photo. Twice, after the user first leaves the picker without a photo.
     */
    @Test
    fun aNewAvatarPickedOnTheProfileWallIsUploadedAndShown() {
        // The finally block resets this setting to null, so later tests in the class run without
        // it even if this one fails.
        backend.configure("pubnub", mapOf("subscribe_key" to PUBNUB_KEY, "prefix" to "standin."))
        try {
            shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
            val main = host.signIn()
            val activity = main.activity as FragmentActivity
            activity.findViewById<View>(R.id.M8).performClick()
            val wall = host.untilFound("the own profile") { activity.shown<AccountWallFragmentV2>() }
            // Looked up again on each call, so it follows the current view and gives null while
            // the photo is not shown.
            fun photo() = wall.view?.findViewById<ImageView>(R.id.N8)?.takeIf { it.isShown }
            host.untilFound("the profile photo") { photo() }
            host.settle(500)

            // The user leaves the picker without a photo: nothing is uploaded.
            val keys = s3.keys().size
            // Sizes are taken before the tap, so only requests made after it are inspected through
            // drop.
            val calls = backend.requests().size
            photo()!!.performClick()
            host.answer(main, "the system picker") { Activity.RESULT_CANCELED to null }
            host.settle(500)
            // Leaving the picker must cause neither a credentials request nor an avatar request.
            assertTrue(backend.requests().drop(calls).none { "federated_credentials" in it || "account/avatar" in it })
            assertEquals(keys, s3.keys().size)

            // Two rounds with different colours, so the second photo must replace the first rather
            // than repeat it.
            for ((name, rgb) in listOf("orange.png" to 0xFB8C00, "purple.png" to 0x8E24AA)) {
                // The old drawable is kept so the wait below can compare by identity and notice a
                // new one.
                val before = photo()?.drawable
                val sent = backend.requests().size
                val published = pubnub.published().size
                photo()!!.performClick()
                val picked = PickedFiles.add(name, "image/png", png(rgb))
                val asked = host.answer(main, "the system picker") { Activity.RESULT_OK to Intent().setData(picked) }
                assertEquals(Intent.ACTION_GET_CONTENT, asked.action)

                host.idleUntil("the avatar $name sent") { "POST /api/v1/account/avatar 204" in backend.requests().drop(sent) }
                val now = backend.requests().drop(sent)
                // Indexes are taken within the requests of this round, so credentials must come
                // before this round's avatar request.
                assertTrue(now.indexOf("POST /api/v1/federated_credentials 201") in 0 until now.indexOf("POST /api/v1/account/avatar 204"))
                // The channel prefix matches the "prefix" value given in the pubnub configuration
                // above.
                host.idleUntil("the processed avatar $name published") { pubnub.published().drop(published).any { it.channel.startsWith("standin.users.") } }
                host.idleUntil("the new photo $name shown") { photo()?.drawable.let { it != null && it !== before } }
                val url = requireNotNull(backend.avatarOf(BackendStandIn.SEEDED_EMAIL))
                // Removing the bucket host leaves the S3 key, whose suffix and stored bytes are
                // checked against this round's image.
                val key = url.removePrefix("https://${S3StandIn.BUCKET_HOST}/")
                assertTrue(url, key.endsWith("_$name"))
                assertArrayEquals(png(rgb), s3.get(key)!!.bytes)
            }
            // A subscribe request carrying the configured key shows that the app listened on
            // PubNub.
            assertTrue(outside.requests().any { it.startsWith("GET ${PubNubStandIn.HOST}/v2/subscribe/$PUBNUB_KEY/") })
        } finally {
            backend.configure("pubnub", null)
        }
    }

    // ---- the user's steps shared by the jobs ----------------------------------------------------------

    private fun openComposer(activity: FragmentActivity): PostOnWallFragment {
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        // The wait ends only when the view is shown, so the click below reaches a visible view.
        host.idleUntil("the new-post button shown") { wall.requireView().findViewById<View>(R.id.G3).isShown }
        wall.requireView().findViewById<View>(R.id.G3).performClick()
        return host.untilFound("the post composer") { activity.shown<PostOnWallFragment>() }
    }

    /** Writes [text] in the composer, posts it, and waits for the wall to list it with its image loaded from [imageUrl]. */
    private fun post(activity: FragmentActivity, composer: PostOnWallFragment, text: String, imageUrl: String) =
        post(activity, composer, text) { imageUrl in it }

    /** Writes [text] in the composer, posts it, and waits for the wall to list it with loaded images whose urls [shown] accepts. */
    private fun post(activity: FragmentActivity, composer: PostOnWallFragment, text: String, shown: (List<String>) -> Boolean) {
        composer.requireView().findViewById<EditText>(R.id.K7).setText(text)
        host.idle()
        val toolbar = composer.requireView().findViewById<AppToolbar>(R.id.s8)
        // Waits until the t8 menu item exists and is enabled; a missing item counts as not
        // enabled.
        host.idleUntil("the post action enabled") { toolbar.menu.findItem(R.id.t8)?.isEnabled == true }
        // Counting before the post lets the wait below look for exactly one more post, whatever
        // earlier tests posted.
        val before = backend.requests().count { it == "POST /api/v1/posts 201" }
        assertTrue(toolbar.menu.performIdentifierAction(R.id.t8, 0))
        host.idleUntil("the post sent") { backend.requests().count { it == "POST /api/v1/posts 201" } == before + 1 }
        host.idleUntil("the post listed on the wall with its image") {
            val list = activity.shown<WallFragmentV2>()?.view?.findViewById<RecyclerView>(R.id.Pb)
            val item = list?.let { scrollToRow(it, text) }
            // Only images that are drawn and laid out count, and images without a content
            // description are dropped by mapNotNull before the predicate sees the descriptions.
            item != null && shown(imagesIn(item).filter { it.drawable != null && it.width > 0 }.mapNotNull { it.contentDescription?.toString() })
        }
    }

    /** Taps the GIF at [index] of the picker, chooses it on the detail screen; returns its id once the picker closed. */
    private fun pick(picker: AppHost.Screen, index: Int): String {
        val list = picker.activity.view<RecyclerView>(R.id.giphyListView)
        // The index counts only attached GIF rows, so it must fall among the rows laid out now, or
        // the lookup throws.
        val holder = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }.filterIsInstance<GiphyViewHolder>()[index]
        holder.itemView.performClick()
        val detail = host.next(picker)
        assertEquals(GiphyDetailActivity::class.java, detail.activity.javaClass)
        val image = detail.activity.view<ImageView>(R.id.giphyDetailView)
        host.idleUntil("the GIF shown large") { image.drawable != null }
        val select = detail.activity.view<android.widget.Button>(R.id.giphy_select)
        assertTrue(select.isShown && select.text.isNotEmpty())
        select.performClick()
        // Choosing the GIF closes the detail screen and returns to the same picker activity, which
        // the assertion checks.
        val back = host.next(detail)
        assertEquals(picker.activity, back.activity)
        // This step waits for the picker itself to finish, after which its result intent is set.
        host.next(back) // the picker ends with the GIF as its result
        // The result intent is read from the activity's shadow, and a missing intent or extra
        // fails with the given message.
        return requireNotNull(org.robolectric.Shadows.shadowOf(picker.activity).resultIntent?.let {
            @Suppress("DEPRECATION") it.getParcelableExtra<uk.co.valroro.feature.gif.data.GifResult>("GIF")?.id
        }) { "the picker returned no GIF" }
    }

    /**
     * Counts GIF rows whose image is shown with a width above zero, and idles the host once when
     * none are yet, so a polling caller keeps the app moving.
     */
    private fun gifsShown(activity: android.app.Activity): Int {
        val list = activity.view<RecyclerView>(R.id.giphyListView)
        return (0 until list.childCount).count { i ->
            val holder = list.getChildViewHolder(list.getChildAt(i))
            holder is GiphyViewHolder && holder.itemView.findViewById<ImageView>(R.id.giphyDetailView).let { it.isShown && it.width > 0 }
        }.also { if (it == 0) host.idle() }
    }

    /**
     * Searches depth first, in each manager's fragment order, descending into child fragment
     * managers, and returns the first instance of type.
     */
    private fun <T : Fragment> findFragment(fm: FragmentManager, type: Class<T>): T? {
        for (fragment in fm.fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment)
            findFragment(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Taps the view showing [text] under [root] (or the clickable item that holds it). */
    private fun tapText(root: View, text: String) {
        // Matches the first TextView whose whole text equals text exactly, searching depth first.
        fun find(view: View): View? = when {
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var target: View? = requireNotNull(find(root)) { "no \"$text\" shown" }
        // Climbs from the matched view to the nearest clickable ancestor, so text inside a
        // clickable row taps the row.
        while (target != null && !target.isClickable) target = target.parent as? View
        assertTrue(requireNotNull(target) { "\"$text\" is not clickable" }.performClick())
        host.idle()
    }

    /** A small PNG of one colour, as a photo on the device. */
    private fun png(rgb: Int): ByteArray {
        // Fills a 64 by 48 image with one colour; calling again with the same colour builds the
        // bytes the assertions compare against.
        val image = BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 64) for (y in 0 until 48) image.setRGB(x, y, rgb)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    /** Scrolls [list] item by item until a row shows [text], and returns that row (null if none does). */
    private fun scrollToRow(list: RecyclerView, text: String): ViewGroup? {
        // A missing adapter gives zero items, so the loop is skipped and null is returned.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            // Idling after each scroll lets the list bind the row before its holder is asked for.
            host.idle()
            (list.findViewHolderForAdapterPosition(position)?.itemView as? ViewGroup)?.takeIf { AppHost.shows(it, text) }?.let { return it }
        }
        return null
    }

    /**
     * Checks root itself before its children, so it returns the outermost match in depth-first
     * order.
     */
    private fun <T : View> firstOf(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstOf(root.getChildAt(it), type) }
        else -> null
    }

    /**
     * Collects every ImageView in pre-order; an ImageView is not a ViewGroup, so the search stops
     * there.
     */
    private fun imagesIn(root: View): List<ImageView> = when (root) {
        is ImageView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { imagesIn(root.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        const val PUBNUB_KEY = "sub-c-standin"
        lateinit var backend: BackendStandIn
        lateinit var outside: OutsideServers
        lateinit var giphy: GiphyStandIn
        lateinit var s3: S3StandIn
        lateinit var pubnub: PubNubStandIn
        /**
         * Lives in the companion, so it stays set across tests and the outside server is started
         * only once per class.
         */
        private var outsideStarted = false

        @BeforeClass
        @JvmStatic
        fun startServers() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
            s3 = S3StandIn(backend)
            pubnub = PubNubStandIn(backend, PUBNUB_KEY)
            // Serves S3 and PubNub from the start, while Giphy is added to the same server in the
            // first setUp.
            outside = OutsideServers().serve(s3).serve(pubnub)
        }

        @AfterClass
        @JvmStatic
        fun stopServers() {
            outside.stop()
            backend.stop()
        }
    }
}
