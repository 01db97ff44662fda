/*
 * Runs the wall features end to end against a single BackendStandIn that is started once for the
 * class and stopped after the last test. Seeded groups and posts therefore persist between tests,
 * which is why each test marks its texts with System.nanoTime() to pick out its own cards. Each
 * test prepares a new AppHost, signs in, waits for the home WallFragmentV2 and then acts on cards
 * found through that fragment's view model. cards and texts read wallItemsLiveData, card scrolls
 * the RecyclerView to the matching position and returns the bound item view, and findText and
 * clickText search the view tree. tearDown points the home navigation item back at the community
 * wall, because one test redirects it.
 */
package uk.co.valroro.jobs

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.adapter.immersive.ImmersiveWallPagerAdapter
import uk.co.valroro.adapter.immersive.PostElementHeader
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.groupInfo.GroupInfoFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.hasPost
import uk.co.valroro.standin.backend.postState
import uk.co.valroro.standin.backend.seedGroup
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown
import uk.co.valroro.widgets.wall.WallWidgetVM

/**
 * Walls, the immersive wall and post actions, each from the start: signed in on
 * the main screen, then the wall, its cards and the menu sections a user taps, against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WallJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // A new host for every test, while the backend in the companion object is shared by all of
        // them.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() {
        host.close()
        // Restores the home tab to the community wall after wallsListSortPageAndOpenOtherWalls
        // changes it, so later tests on the shared backend start from the same home wall.
        backend.configure("home_navigation_item", mapOf("type" to "wall", "title" to "Home", "wall_id" to BackendStandIn.COMMUNITY))
    }

    @Test
    fun wallsListSortPageAndOpenOtherWalls() {
        // The test's posts are in a group of their own, the team's home wall, so the other areas'
        // seed posts on the community wall do not crowd them off its pages.
        backend.seedGroup(WALLS, "Walls", "Public", TEAM)
        // Points the home tab at the new group, so it is the wall shown right after sign-in.
        backend.configure("home_navigation_item", mapOf("type" to "wall", "title" to "Home", "wall_id" to WALLS))
        // System.nanoTime makes each text unique across tests and runs on the shared backend, so
        // exact comparisons find only this test's posts.
        val popular = "Older but popular #music ${System.nanoTime()}"
        // One like at 60 minutes old makes this post hotter than the newer, unliked ones.
        backend.seedPost(WALLS, TEAM, popular, likedBy = listOf(TEAM), ageMinutes = 60)
        // Ten older fillers, 120 to 129 minutes old, make the list long enough that a second page
        // is loaded on scroll.
        repeat(10) { backend.seedPost(WALLS, TEAM, "Filler post $it", ageMinutes = 120L + it) }
        val scheduled = "Scheduled for later ${System.nanoTime()}"
        // A post scheduled 60 minutes ahead may only show in the scheduled list, never on the wall
        // itself.
        backend.seedPost(WALLS, TEAM, scheduled, scheduledInMinutes = 60)
        val locked = "For subscribers only ${System.nanoTime()}"
        backend.seedPost(WALLS, TEAM, locked, requiredPlans = listOf("premium"), ageMinutes = 2)
        val fresh = "A fresh post without likes ${System.nanoTime()}"
        backend.seedPost(WALLS, TEAM, fresh)
        val elsewhere = "Meanwhile on the community wall ${System.nanoTime()}"
        // A post on another group, which only the one-feed should bring together with this group's
        // posts.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, elsewhere)

        // The team signs in: an admin, who may schedule posts.
        val activity = host.signIn(TEAM).activity as FragmentActivity

        // The home wall lists the group's posts, hottest first.
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        host.idleUntil("the posts listed") { texts(wall).contains(popular) }
        assertTrue(backend.requests().any { it.startsWith("GET /api/v2/walls/$WALLS/hottest_posts 200") })
        // Hottest order: the liked, older post is listed before the fresh one.
        assertTrue(texts(wall).indexOf(popular) < texts(wall).indexOf(fresh))
        assertTrue(AppHost.shows(wall.requireView(), popular))

        // The sort switch: latest puts the fresh post before the older popular one.
        val sort = wall.requireView().findViewById<TextView>(R.id.Y4)
        assertTrue(sort.isShown)
        sort.performClick()
        host.idleUntil("the latest posts listed") {
            backend.requests().any { it.startsWith("GET /api/v2/walls/$WALLS/recent_posts 200") } &&
                texts(wall).let { shown -> shown.indexOf(fresh) >= 0 && (popular !in shown || shown.indexOf(fresh) < shown.indexOf(popular)) }
        }
        // Waits for the pending scroll, so it cannot undo the scroll to the bottom below.
        host.settle(1_000) // the sort switch's scroll to the top lands 500 ms later, before the list is scrolled down

        // The next page loads on scroll, through the stand-in's next link.
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        val before = texts(wall).size
        host.idleUntil("the next page loaded") {
            // Scrolls to the end again on every poll, because appended items move the end; the
            // wait stops once more texts are listed than before.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            texts(wall).size > before
        }
        assertTrue(backend.requests().any { it.startsWith("GET /api/v2/walls/$WALLS/recent_posts 200") })

        // A subscriber-only post on this unpaid account: its ribbon opens the paywall prompt.
        val lockedCard = card(wall, locked)
        val ribbon = lockedCard.findViewById<View>(R.id.A9)
        assertTrue(ribbon.isShown)
        ribbon.performClick()
        host.idleUntil("the paywall prompt") {
            shadowOf(activity).peekNextStartedActivity()?.component?.className == PAYWALL
        }
        // Takes the paywall intent off the queue, so later checks of started activities only see
        // new ones.
        shadowOf(activity).nextStartedActivity

        // The member's scheduled posts: the wall's scheduled button opens them.
        list.scrollToPosition(0)
        val scheduledButton = host.untilFound("the scheduled posts button") { wall.view?.findViewById<View>(R.id.O9)?.takeIf { it.isShown } }
        scheduledButton.performClick()
        // Both walls are WallFragmentV2, so the identity check tells the newly opened one apart
        // from the home wall.
        val scheduledWall = host.untilFound("the scheduled posts") { activity.shown<WallFragmentV2>()?.takeIf { it !== wall } }
        // Exactly one post, the scheduled one, and no other post of the group.
        host.idleUntil("the scheduled post listed") { texts(scheduledWall) == listOf(scheduled) }
        assertFalse(texts(wall).contains(scheduled))
        activity.onBackPressedDispatcher.onBackPressed()
        host.idleUntil("back on the home wall") { activity.shown<WallFragmentV2>() === wall }

        // A hashtag in a post opens the hashtag wall.
        val popularCard = card(wall, popular)
        val paragraph = findText(popularCard, popular)!!
        // The first ClickableSpan in the paragraph is used as the hashtag. Calling onClick
        // directly means the span's position on screen does not have to be found.
        val tag = (paragraph.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).first() }
        tag.onClick(paragraph)
        val tagWall = host.untilFound("the hashtag wall") { activity.shown<WallFragmentV2>()?.takeIf { it !== wall } }
        host.idleUntil("the tagged posts listed") { texts(tagWall) == listOf(popular) }
        // %23 is the URL-encoded # of the tag.
        assertTrue(backend.requests().any { it.startsWith("GET /api/v2/hashtags/%23music/posts 200") })

        // The menu's one-feed lists the posts of every group of the member.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        host.idle()
        clickText(host.untilFound("the menu") { activity.findViewById<View>(android.R.id.content).takeIf { AppHost.shows(it, "All posts") } }, "All posts")
        // Excludes both walls opened earlier, since the back stack may still hold them.
        val oneFeed = host.untilFound("the one-feed") { activity.shown<WallFragmentV2>()?.takeIf { it !== wall && it !== tagWall } }
        // Posts from WALLS and from the community wall must both appear in the one-feed.
        host.idleUntil("the one-feed listed") { texts(oneFeed).containsAll(listOf(fresh, elsewhere)) }
        assertTrue(backend.requests().any { it.startsWith("GET /api/v2/recent_posts 200") })
    }

    @Test
    fun immersiveWallPlaysVideo() {
        val stamp = System.nanoTime()
        val video = "A video post $stamp"
        // Since nanoTime is positive here, stamp % 100000 falls between 0 and 99999. The same
        // expression rebuilds the media paths checked at the end of the test.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, video, videoId = stamp % 100000)
        // The hottest post has a call-to-action link: its page is a header the user taps through.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, "A post with a link $stamp", likedBy = listOf(TEAM),
            button = "Open the site" to "https://example.com/immersive/$stamp")
        // An immersive group the member is not in, which a post's button links to.
        backend.seedGroup("reels$stamp", "Reels $stamp", "Public", TEAM, layout = "immersive")
        // A relative button target that names the group seeded just above.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, "Our reels $stamp", button = "Watch the reels" to "immersive/reels$stamp")

        val activity = host.signIn().activity as FragmentActivity
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }

        // Not a member: its immersive wall gives way to the group's info, with its join button.
        clickText(card(wall, "Our reels $stamp"), "Watch the reels")
        val info = host.untilFound("the group's info") {
            // The toolbar title tells this group's info apart from any other GroupInfoFragment.
            activity.shown<GroupInfoFragment>()?.takeIf { it.requireView().findViewById<Toolbar>(R.id.fb).title == "Reels $stamp" }
        }
        host.idleUntil("the join button") { info.requireView().findViewById<View>(R.id.H4).isShown }

        // The menu's immersive wall: the vertical pager shows the posts.
        activity.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        host.idle()
        val content = activity.findViewById<View>(android.R.id.content)
        host.idleUntil("the menu") { AppHost.shows(content, "Stories") }
        clickText(content, "Stories")
        val pager = host.untilFound("the immersive wall") { activity.shown<WallPagerImmersiveFragment>() }
        val pages = pager.requireView().findViewById<ViewPager2>(R.id.view_pager)
        // More than one page is needed, so the pager has another post to move to.
        host.idleUntil("the posts paged") { (pages.adapter?.itemCount ?: 0) > 1 }

        // Paged to the video post, a tap on its header scrolls on to the player, which plays the stand-in's file.
        val adapter = pages.adapter as ImmersiveWallPagerAdapter
        // Finds the page whose first element is a header showing the video post's text.
        pages.currentItem = adapter.items.indexOfFirst { (it.firstOrNull() as? PostElementHeader)?.headerText == video }
        host.idleUntil("the video post's page") { activity.shown<WallPagerImmersiveFragment>() === pager && AppHost.shows(pager.requireView(), video) }
        clickText(pager.requireView(), video)
        host.idleUntil("the video played") { backend.requests().contains("GET /media/videos/${stamp % 100000}.wav 200") }
        // The video is reached through a 302 redirect from the videos API to the media file, and
        // the backend logs both requests.
        assertTrue(backend.requests().contains("GET /api/v1/videos/${stamp % 100000} 302"))
    }

    @Test
    fun postActions() {
        val stamp = System.nanoTime()
        val action = "Vote, like and share this $stamp"
        // seedPost returns the post's id, which is used to read its state and to match request
        // paths.
        val actionId = backend.seedPost(
            BackendStandIn.COMMUNITY, BackendStandIn.SEEDED_EMAIL, action,
            pollAnswers = listOf("Red $stamp", "Blue $stamp"), button = "Open the site" to "https://example.com/cta/$stamp",
        )
        val unpublish = "Unpublish me $stamp"
        val unpublishId = backend.seedPost(BackendStandIn.COMMUNITY, BackendStandIn.SEEDED_EMAIL, unpublish)
        val delete = "Delete me $stamp"
        val deleteId = backend.seedPost(BackendStandIn.COMMUNITY, TEAM, delete)

        // The team signs in: an admin of the community, and the author of one post.
        val activity = host.signIn(TEAM).activity as FragmentActivity
        val wall = host.untilFound("the home wall") { activity.shown<WallFragmentV2>() }
        host.idleUntil("the posts listed") { texts(wall).containsAll(listOf(action, unpublish, delete)) }

        // Like, then unlike: the count follows.
        val likes = { card(wall, action).findViewById<TextView>(R.id.Y5).text.toString() }
        card(wall, action).findViewById<View>(R.id.Z5).performClick()
        host.idleUntil("the like counted") { likes() == "1" }
        assertEquals(1, backend.postState(actionId)["likes"])
        // The same control taken a second time removes the like.
        card(wall, action).findViewById<View>(R.id.Z5).performClick()
        host.idleUntil("the like taken back") { backend.postState(actionId)["likes"] == 0 && likes() != "1" }
        assertTrue(backend.requests().contains("POST /api/v1/posts/$actionId/like 201"))
        assertTrue(backend.requests().contains("DELETE /api/v1/posts/$actionId/like 204"))

        // A poll vote.
        clickText(card(wall, action), "Blue $stamp")
        // The list holds one count per answer, so [0, 1] is a single vote for the second answer.
        host.idleUntil("the vote counted") { backend.postState(actionId)["votes"] == listOf(0, 1) }
        assertTrue(backend.requests().any { it.matches(Regex("POST /api/v1/polling/questions/\\d+/vote 201")) })
        // With one vote out of one, the chosen answer shows 100%.
        host.idleUntil("the results shown") { findText(card(wall, action), "100%")?.isShown == true }

        // Share: the share sheet carries the stand-in's share link.
        shadowOf(activity).clearNextStartedActivities()
        card(wall, action).findViewById<View>(R.id.ea).performClick()
        val chooser = host.untilFound("the share sheet") { shadowOf(activity).nextStartedActivity }
        // A chooser carries the shared intent in EXTRA_INTENT; without one, the started intent
        // itself is checked.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java) ?: chooser
        // The share link may be in the text extra or in the data, so both are joined before the
        // check.
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).orEmpty() + shared.dataString, 
            (shared.getStringExtra(Intent.EXTRA_TEXT).orEmpty() + shared.dataString).contains("http://127.0.0.1:${backend.port}/p/"))

        // The call-to-action button opens its target.
        clickText(card(wall, action), "Open the site")
        val opened = host.untilFound("the button's target") { shadowOf(activity).nextStartedActivity }
        assertEquals("https://example.com/cta/$stamp", opened.dataString)

        // Mute the post's notifications.
        menuAction(wall, action, app.getString(R.string.f3))
        host.idleUntil("notifications muted") { backend.requests().contains("POST /api/v1/posts/$actionId/post_notification_block 201") }

        // Report it, with a reason.
        menuAction(wall, action, app.getString(R.string.f4))
        val report = host.untilFound("the report dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        report.findViewById<TextView>(R.id.a3).text = "Spam"
        report.findViewById<View>(R.id.dialogPositiveButton).performClick()
        // The report is only sent after a reason has been entered and the dialog confirmed.
        host.idleUntil("the report sent") { backend.requests().contains("POST /api/v1/posts/$actionId/reports 201") }

        // Pin it for a day.
        menuAction(wall, action, app.getString(R.string.I3))
        // Builds the 24-hour label from the plural resource, passing 24 as both the quantity and
        // the format argument, so it matches the current locale.
        val pinChoice = app.resources.getQuantityString(R.plurals.c, 24, 24)
        // The pin choices come as a dialog fragment tagged toggle_pin, which only exists once the
        // menu action has run.
        host.idleUntil("the pin choices") { wall.parentFragmentManager.findFragmentByTag("toggle_pin") != null }
        val pinDialog = wall.parentFragmentManager.findFragmentByTag("toggle_pin") as androidx.fragment.app.DialogFragment
        host.idleUntil("the pin choices shown") { pinDialog.dialog?.window?.decorView?.let { findText(it, pinChoice) } != null }
        clickText(pinDialog.dialog!!.window!!.decorView, pinChoice)
        host.idleUntil("the post pinned") { backend.postState(actionId)["pinned"] == true }

        // Turn its commenting off.
        menuAction(wall, action, app.getString(R.string.c0))
        host.idleUntil("commenting off") { backend.postState(actionId)["commenting"] == false }
        assertTrue(backend.requests().contains("PUT /api/v2/posts/$actionId/commenting 204"))

        // Unpublish one post and delete another: both are gone from the wall.
        menuAction(wall, unpublish, app.getString(R.string.R5))
        // Waits until the server marks the post unpublished and it has also gone from the loaded
        // list.
        host.idleUntil("the post unpublished") { backend.postState(unpublishId)["published"] == false && unpublish !in texts(wall) }
        menuAction(wall, delete, app.getString(R.string.d4))
        host.idleUntil("the post deleted") { !backend.hasPost(deleteId) && delete !in texts(wall) }
        // Deleting runs through the DELETE endpoint and removes the post from the backend
        // entirely.
        assertTrue(backend.requests().contains("DELETE /api/v1/posts/$deleteId 204"))
        assertFalse(AppHost.shows(wall.requireView(), delete))
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Opens the post's three-dot menu and taps [label]. */
    private fun menuAction(wall: WallFragmentV2, text: String, label: String) {
        // Remembers the popup that was open before the tap, so the wait below only accepts a new,
        // showing one.
        val before = shadowOf(app).latestPopupWindow
        card(wall, text).findViewById<View>(R.id.Ub).performClick()
        val popup = host.untilFound("the menu of $text") { shadowOf(app).latestPopupWindow?.takeIf { it !== before && it.isShowing } }
        clickText(popup.contentView, label)
        host.idle()
    }


    /**
     * Only WallItem.Card entries are posts, so other wall items are dropped, and live data with no
     * value yields an empty list.
     */
    private fun cards(wall: WallFragmentV2): List<WallWidgetVM> =
        wall.vm.wallItemsLiveData.value.orEmpty().filterIsInstance<WallItem.Card>().map { it.wallWidgetVM }

    /** The posts' texts in the order the wall lists them. */
    private fun texts(wall: WallFragmentV2): List<String> = cards(wall).map { it.currentPost?.paragraph?.content.orEmpty() }

    /** Scrolls the wall to the card of the post with [text] and returns the card's view. */
    private fun card(wall: WallFragmentV2, text: String): View {
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        // Searches the same list that texts reads, so the position matches the adapter's order.
        val position = wall.vm.wallItemsLiveData.value.orEmpty().indexOfFirst {
            it is WallItem.Card && it.wallWidgetVM.currentPost?.paragraph?.content == text
        }
        // Fails at once with the text, rather than timing out while waiting on a card that cannot
        // appear.
        assertTrue("no card for $text", position >= 0)
        list.scrollToPosition(position)
        return host.untilFound("the card of $text") {
            // Right after scrolling, the holder may be missing or still bound to other content, so
            // the wait repeats until it exists and shows the text.
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { findText(it, text) != null }
        }
    }

    companion object {
        /**
         * An admin account, which may schedule posts, pin and moderate.
         */
        const val TEAM = "team@example.com"
        const val WALLS = "walls"
        const val PAYWALL = "uk.co.valroro.feature.paywall.ui.PaywallActivity\$EntryPoint"
        /**
         * Set in startBackend before any test runs and shared by every test in the class.
         */
        lateinit var backend: BackendStandIn

        /**
         * Depth-first search in child order that returns the first TextView whose whole text
         * equals [text]; partial matches do not count.
         */
        fun findText(root: View, text: String): TextView? = when {
            root is TextView && root.text.toString() == text -> root
            root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
            else -> null
        }

        /** Taps the shown view with [text], or its nearest clickable parent. */
        fun clickText(root: View, text: String) {
            var view: View? = findText(root, text) ?: throw AssertionError("nothing shows $text")
            // Climbs the parents until it finds a clickable view, for text that sits inside a
            // clickable row or button.
            while (view != null && !view.isClickable) view = view.parent as? View
            // Fails when no ancestor is clickable or when performClick reports that no click was
            // handled.
            assertTrue("nothing to tap for $text", view?.performClick() == true)
        }

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start returns the backend itself, so starting it and keeping it happen in one step.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
