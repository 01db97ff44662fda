/*
 * Drives the app from a link tapped in another app through to the screen that link opens, against
 * one BackendStandIn that both tests share for the whole class. Each test gets a fresh AppHost, so
 * screens never carry over between tests, but the backend's seeded data and its request log do
 * carry over. open builds the link intent and lets the package manager pick the activity that
 * takes it. walkTo then plays the signed-out start until a chosen activity is in front.
 * assertShows polls until the main screen's destination, fragment, selected tab and backend calls
 * all match, reading only the calls made after a count taken beforehand.
 */
package uk.co.valroro.jobs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomnavigation.BottomNavigationView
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
import uk.co.valroro.activity.MagicLinkEmailActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkPath
import uk.co.valroro.domain.article.ArticleFragment
import uk.co.valroro.domain.events.EventListFragment
import uk.co.valroro.domain.events.EventViewFragment
import uk.co.valroro.domain.livechat.LiveStreamFragment
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment
import uk.co.valroro.domain.messages.ChatFragment
import uk.co.valroro.domain.messages.ConversationsFragment
import uk.co.valroro.domain.music.MusicPagerFragment
import uk.co.valroro.domain.post.CommentsFragmentV2
import uk.co.valroro.domain.register.RegisterUserActivity
import uk.co.valroro.domain.search.SearchFragment
import uk.co.valroro.domain.search.SearchMembersFragment
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment
import uk.co.valroro.feature.paywall.ui.PaywallActivity
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.joinGroup
import uk.co.valroro.standin.backend.seedGroup
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.view

/**
 * A link to the app's link host, opened from another app, reaches the launcher, which hands
 * it to the main screen; DeepLinkExecutorImpl opens the screen of its request type. Signed out, a
 * link meets the sign-in (the password login link asks for a password). The menu's deeplink
 * section and a post's button go through the same executor.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeepLinkJobsTest {
    /**
     * The Robolectric application, used to build AppHost and to read the link host string and
     * resource entry names.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Replaced in every setUp and closed in tearDown, so each test starts from the app's launch.
     */
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // The AppHost that prepare() returns is the one kept and later closed.
        host = AppHost(app, backend).prepare()
    }

    /**
     * Runs whether the test passed or not; the shared backend keeps running until stopBackend.
     */
    @After
    fun tearDown() = host.close()

    /** What a link should open: a destination of the main screen's graph (in [tab] when given), or an activity. */
    private sealed class Opens
    /**
     * A null field is skipped by assertShows: no destination check, no call check, or no tab
     * check.
     */
    private class Screen(val destination: Int?, val type: Class<out Fragment>, val request: Regex? = null, val tab: Int? = null) : Opens()
    /**
     * For links that leave the main screen; the test expects host.next to give an activity of
     * exactly this class.
     */
    private class Starts(val type: Class<out Activity>) : Opens()

    /** The system hands https://<link host>/[path] (tapped in another app) to the activity that takes it: the launcher. */
    private fun open(path: String): AppHost.Screen {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.J1)}/$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        /**
         * single() throws unless exactly one activity takes the link, so a second handler or a
         * missing one stops the test here.
         */
        val taker = app.packageManager.queryIntentActivities(link, 0).single().activityInfo
        /**
         * Naming the class and adding FLAG_ACTIVITY_NEW_TASK starts the activity the way the
         * system starts one from outside the app.
         */
        return host.startFromSystem(link.setClassName(taker.packageName, taker.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Runs the start with the user's part until [done] is on screen. */
    private fun walkTo(first: AppHost.Screen, done: (Activity) -> Boolean): AppHost.Screen {
        var screen = first
        // When done already holds for first, the loop does not run and first is returned unplayed.
        while (!done(screen.activity)) {
            host.play(screen, BackendStandIn.SEEDED_EMAIL) { "" }
            screen = host.next(screen)
        }
        return screen
    }

    /** Whether a fragment of [type] is on screen under [fm]. */
    private fun shows(fm: FragmentManager, type: Class<*>): Boolean =
        fm.fragments.any { (type.isInstance(it) && it.isResumed && it.view?.isShown == true) || shows(it.childFragmentManager, type) }

    /** The main screen's current tab shows [opens] (its destination, its fragment, and the call it made). */
    private fun assertShows(what: String, main: FragmentActivity, opens: Screen, before: Int) {
        // The bottom navigation view, read both for the selected tab check and for the failure
        // message.
        val tab = main.findViewById<BottomNavigationView>(R.id.g1)
        // A function, not a value, so each poll and the failure message read the destination as it
        // is at that moment; null when there is no NavController.
        fun destination() = main.findNavController2()?.currentDestination?.id
        // idleUntil reports a timeout as AssertionError; it is caught only to throw one that lists
        // what was on screen instead.
        try {
            // All four checks must hold in the same poll; drop(before) keeps only log entries from
            // index before onward, so with before = 40 a matching call from an earlier step at
            // index 12 cannot satisfy the check.
            host.idleUntil("$what shows ${opens.type.simpleName}") {
                (opens.destination == null || destination() == opens.destination) &&
                    shows(main.supportFragmentManager, opens.type) &&
                    (opens.tab == null || tab.selectedItemId == opens.tab) &&
                    (opens.request == null || backend.requests().drop(before).any { opens.request.matches(it) })
            }
        } catch (e: AssertionError) {
            // Turns a resource id into its entry name, or null for a null id, so the message shows
            // names instead of raw numbers.
            val names = { id: Int? -> id?.let(app.resources::getResourceEntryName) }
            throw AssertionError("$what: destination ${names(destination())}, tab ${names(tab.selectedItemId)}, " +
                "shown ${shows(main.supportFragmentManager, opens.type)}, calls ${backend.requests().drop(before)}")
        }
    }

    /**
     * Order matters: the signed-out checks run before host.signIn, and every later link reuses
     * that single signed-in session.
     */
    @Test
    fun linksOpenTheScreenOfTheirType() {
        // The welcome post is found by its text on the shared backend; its id goes into the posts
        // link.
        val postId = backend.postIdOf(WELCOME_POST)
        backend.seedGroup("stories", "Stories", "Public", TEAM, layout = "immersive")
        backend.joinGroup("stories", BackendStandIn.SEEDED_EMAIL) // a member: a non-member gets the group's info, not its immersive wall
        backend.seedPost("stories", TEAM, "A story")
        // The button's target is the "events" path, which should open the events list checked
        // below.
        backend.seedPost(BackendStandIn.COMMUNITY, TEAM, "Come along to our events", button = "See the events" to "events")
        // Dee's id is used both in the users link and in that link's expected request.
        val deeId = backend.seedAccount("dee@example.com", null, "Dee Linker")

        // Signed out, a link meets the sign-in: the magic link's, or for the password login link the password form.
        assertTrue(walkTo(open("posts/$postId")) { it is MagicLinkEmailActivity }.activity is MagicLinkEmailActivity)
        val register = walkTo(open("login_password")) { it is RegisterUserActivity }.activity
        host.idleUntil("the password form") { register.view<View>(R.id.k9).isShown }

        // Signed in: a post's button and the menu's deeplink section (a web link) go through the executor.
        var main = host.signIn().activity as FragmentActivity
        // Request count before the click, so only the calls the button causes are matched.
        var before = backend.requests().size
        // untilFound retries until the lambda returns non-null; takeIf hands back the content view
        // only once the button text is shown, so the click never lands before the wall has drawn.
        WallJobsTest.clickText(host.untilFound("the post's button") {
            main.findViewById<View>(android.R.id.content).takeIf { WallJobsTest.findText(it, "See the events")?.isShown == true }
        }, "See the events")
        assertShows("the post's button", main, Screen(R.id.k, EventListFragment::class.java, Regex("GET /api/v\\d/events.* 200")), before)
        // Setting selectedItemId switches tabs as a tap would; the idle call lets that switch
        // finish before the menu is searched.
        main.findViewById<BottomNavigationView>(R.id.g1).selectedItemId = R.id.f7
        host.idle()
        WallJobsTest.clickText(host.untilFound("the menu") {
            main.findViewById<View>(android.R.id.content).takeIf { WallJobsTest.findText(it, "Our website")?.isShown == true }
        }, "Our website")
        // before is not retaken here, which does not matter because this Screen gives no request
        // pattern.
        assertShows("the menu's deeplink section", main, Screen(R.id.G, WebViewFragment::class.java), before)

        // Each link, sent to the running app, opens its screen.
        val links = listOf(
            "posts/$postId" to Screen(R.id.g, CommentsFragmentV2::class.java, Regex("GET /api/v2/groups/community 200")),
            "walls/announcements" to Screen(R.id.o, WallFragmentV2::class.java, Regex("GET /api/v2/walls/announcements/\\w+ 200")),
            "groups/stories" to Screen(R.id.F, WallPagerImmersiveFragment::class.java, Regex("GET /api/v2/groups/stories 200")),
            "fan_walls/announcements" to Screen(R.id.o, WallFragmentV2::class.java, Regex("GET /api/v2/walls/announcements/\\w+ 200")),
            "onefeed" to Screen(R.id.o, WallFragmentV2::class.java, Regex("GET /api/v2/recent_posts 200")),
            "immersive/stories" to Screen(R.id.F, WallPagerImmersiveFragment::class.java),
            "hash_tags/running" to Screen(R.id.o, WallFragmentV2::class.java, Regex("GET /api/v2/hashtags/%23running/posts 200")),
            "profile" to Screen(R.id.x, AccountWallFragmentV2::class.java),
            "users/$deeId" to Screen(R.id.x, AccountWallFragmentV2::class.java, Regex("GET /api/v2/users/$deeId/.* 200")),
            "music" to Screen(R.id.t, MusicPagerFragment::class.java),
            "archive" to Screen(R.id.d, ArchiveFolderFragment::class.java),
            "events/2" to Screen(R.id.j, EventViewFragment::class.java, Regex("GET /api/v\\d/events/2 200")),
            "friends/requests" to Screen(R.id.E7, ConversationsFragment::class.java, tab = R.id.R7),
            "messages/1" to Screen(R.id.l, ChatFragment::class.java, Regex("GET /api/v\\d/conversations/1/messages.* 200")),
            "members" to Screen(R.id.members_directory, MembersDirectoryFragment::class.java),
            "articles/502" to Screen(R.id.e, ArticleFragment::class.java, Regex("GET /api/v2/articles/502/asset 200")),
            "group_dashboard" to Screen(R.id.C7, WallFragmentV2::class.java, tab = R.id.R7),
            "landing_section" to Screen(null, WallFragmentV2::class.java, tab = R.id.T4),
            "search" to Screen(R.id.search, SearchFragment::class.java),
            "search_members" to Screen(R.id.A, SearchMembersFragment::class.java),
            "course/1" to Screen(R.id.course_details, CourseDetailsPageFragment::class.java),
            "courses/my" to Screen(R.id.courses, CourseListFragment::class.java),
            "live/1" to Screen(R.id.E, LiveStreamFragment::class.java),
            // Handled by the start only (signed out, above): signed in, the main screen stays on its home tab.
            "login_password" to Screen(null, WallFragmentV2::class.java, tab = R.id.T4),
            // The walkthrough opens only where WebView has a web message listener (Robolectric's has none):
            // onboarding then completes at once, with no link to follow, and the home tab stays.
            "walkthrough" to Screen(null, WallFragmentV2::class.java, tab = R.id.T4),
            // An unknown path, or a post link whose id is not a number, lands on the home tab.
            "no/such/page" to Screen(null, WallFragmentV2::class.java, tab = R.id.T4),
            "posts/not-a-number" to Screen(null, WallFragmentV2::class.java, tab = R.id.T4),
            "purchases_premium" to Starts(PaywallActivity.EntryPoint::class.java),
        )
        // Each path is sent to the already running, signed-in app as a new start from the system;
        // before is retaken for every path, so each pattern is matched only against that link's
        // calls.
        for ((path, opens) in links) {
            before = backend.requests().size
            // The main screen is recognised by class name, since AppHost.MAIN is compared with the
            // activity's name.
            val screen = walkTo(open(path)) { it.javaClass.name == AppHost.MAIN }
            // main is read again from each screen rather than reused from the previous link.
            main = screen.activity as FragmentActivity
            // For Starts, host.next gives the activity that the main screen starts next, for
            // example the paywall's EntryPoint for purchases_premium.
            when (opens) {
                is Screen -> assertShows(path, main, opens, before)
                is Starts -> assertEquals(path, opens.type, host.next(screen).activity.javaClass)
            }
        }
    }

    @Test
    fun aLinksQueryIsReadParameterByParameter() {
        // A plain parse with no activity or backend involved; each query parameter reads
        // independently of the others.
        val path = DeepLinkPath.parse("https://${app.getString(R.string.J1)}/search?query=running&source=mail")
        assertEquals("running", path.queryMap["query"])
        assertEquals("mail", path.queryMap["source"])
    }

    /**
     * Class-wide state: one backend serves both tests, so anything seeded in one test stays for
     * the other.
     */
    companion object {
        /**
         * Text of a post that is already on the backend; postIdOf looks up the post by this text.
         */
        const val WELCOME_POST = "Say hello to everyone here."
        /**
         * Author of the seeded group and posts.
         */
        const val TEAM = "team@example.com"
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // Turns on messaging and the members directory, and gives the menu a community wall
            // plus a deeplink entry to an external page; that entry is the "Our website" section
            // clicked in the first test.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
                .configure("friends_messaging_enabled", true)
                .configure("member_directory_enabled", true)
                .configure("navigation", listOf(
                    mapOf("type" to "wall", "title" to "Community", "wall_id" to BackendStandIn.COMMUNITY),
                    mapOf("type" to "deeplink", "title" to "Our website", "link" to "https://example.com/about"),
                ))
        }

        /**
         * Runs once after both tests, stopping the backend that startBackend started.
         */
        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
