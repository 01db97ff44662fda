package uk.co.valroro.jobs

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentWebViewBinding
import uk.co.valroro.feature.lms.databinding.FragmentCourseDetailsBinding
import uk.co.valroro.feature.lms.databinding.FragmentLessonDetailsBinding
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.MenuFragment
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * Courses (reached by the `courses/my` and `course/{id}` app links) and the web view (reached by
 * the menu's store, help and web sections and an http deep link), each from the launcher, signed
 * in, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [CoursesWebJobsTest.WebEngine::class])
class CoursesWebJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var backend: BackendStandIn
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() {
        host.close()
        backend.stop()
    }

    // ---- courses ---------------------------------------------------------------------------

    @Test
    fun coursesFromAppLinksEnrolLessonsMembersRestartAndAPremiumCourseGoesToItsPurchase() {
        host.signIn()

        // The `courses/my` link lists the member's courses.
        var main = openAppLink("courses/my")
        var activity = main.activity as FragmentActivity
        val list = host.untilFound("the course list") { activity.shown<CourseListFragment.CourseListEntryPoint>()?.takeIf { showsAll(it, "Songwriting basics", "Stage presence") } }
        assertTrue(backend.requests().contains("GET /api/v3/courses/enrolled 200"))

        // A course's detail: unenrol from the toolbar's menu, then enrol again with its button.
        tap(list, "Stage presence")
        var details = courseDetails(activity, "Stage presence")
        menuAction(FragmentCourseDetailsBinding.bind(details.requireView()).toolbar, R.id.menu_unenroll)
        host.idleUntil("unenrolled") { backend.requests().contains("POST /api/v2/courses/2/unenroll 204") }
        val enrol = host.untilFound("the enrol button") { FragmentCourseDetailsBinding.bind(details.requireView()).actionButton.takeIf { it.isShown } }
        assertEquals(app.getString(R.string.stringX), enrol.text.toString())
        enrol.performClick()
        host.idleUntil("enrolled again") { backend.requests().contains("POST /api/v2/courses/2/enroll 204") }
        host.idleUntil("the enrol button gone") { !FragmentCourseDetailsBinding.bind(details.requireView()).actionButton.isShown }

        // Lessons after the first uncompleted one are locked: tapping one says which.
        back(activity)
        tap(host.untilFound("the course list again") { activity.shown<CourseListFragment.CourseListEntryPoint>()?.takeIf { showsAll(it, "Songwriting basics") } }, "Songwriting basics")
        details = courseDetails(activity, "Songwriting basics")
        selectTab(details, R.string.tab_lessons)
        host.idleUntil("the lessons listed") { showsAll(details, "Finding a hook", "Verses that move", "The bridge") }
        tap(details, "The bridge")
        host.idleUntil("the locked message") { AppHost.shows(activity.window.decorView, app.getString(R.string.lesson_locked, "Verses that move")) }

        // A lesson's page: completing it opens the next one, which is completed and uncompleted by its tick.
        tap(details, "Finding a hook")
        var lesson = lessonShown(activity, "Finding a hook")
        assertEquals(app.getString(R.string.lesson_next_name, "Verses that move"), lesson.titleText.text.toString())
        assertEquals(app.getString(R.string.lesson_mark_as_completed), lesson.button.text.toString())
        lesson.button.performClick()
        lesson = lessonShown(activity, "Verses that move")
        host.idleUntil("the current lesson stored") { backend.requests().count { it == "PUT /api/v2/courses/1/current_lesson 204" } >= 2 }
        val tick = lesson.toolbar.menu.findItem(R.id.action_toggle_completion).actionView!!.findViewById<View>(R.id.tick_view)
        // The tick takes the theme's post background, white here.
        assertEquals(Color.WHITE, tick.findViewById<ImageView>(R.id.tick_image).imageTintList?.defaultColor)
        tick.performClick()
        host.idleUntil("the lesson completed") { backend.requests().contains("POST /api/v2/courses/1/lessons/12/complete 204") }
        tick.performClick()
        host.idleUntil("the lesson uncompleted") { backend.requests().contains("POST /api/v2/courses/1/lessons/12/uncomplete 204") }
        assertTrue(backend.requests().contains("POST /api/v2/courses/1/lessons/11/complete 204"))

        // The course's members: who is enrolled and who has completed it.
        back(activity)
        details = courseDetails(activity, "Songwriting basics")
        selectTab(details, R.string.tab_members)
        val page = FragmentCourseDetailsBinding.bind(details.requireView())
        host.idleUntil("the course's members") { findText(page.membersView, "Member") != null && findText(page.tutorsView, "The Team") != null }
        assertTrue(backend.requests().containsAll(listOf("GET /api/v2/courses/1/users/enrolled 200", "GET /api/v2/courses/1/users/completed 200")))

        // Restart clears the progress.
        menuAction(page.toolbar, R.id.menu_restart)
        host.idleUntil("restarted") { backend.requests().contains("POST /api/v2/courses/1/restart 204") }

        // A premium course (the `course/{id}` link) that the account has not bought goes to its
        // purchase, at the store's price; the store ends it unpaid and nothing is enrolled.
        main = openAppLink("course/3")
        activity = main.activity as FragmentActivity
        details = courseDetails(activity, "Foundations")
        val buy = host.untilFound("the buy button") { FragmentCourseDetailsBinding.bind(details.requireView()).actionButton.takeIf { it.isShown && it.text.toString() == app.getString(R.string.stringB, "€19.99") } }
        buy.performClick()
        var screen = host.next(main)
        while (screen.activity.javaClass.name.startsWith("com.android.billingclient.")) screen = host.next(screen)
        assertEquals(AppHost.MAIN, screen.activity.javaClass.name)
        host.idle()
        assertTrue(host.billing.ownedProducts().isEmpty())
        val requests = backend.requests()
        assertTrue(requests.contains("GET /api/v3/courses/3 200"))
        assertFalse(requests.any { it.startsWith("POST /api/v2/courses/3/") || it.startsWith("POST /api/v1/purchases/android") })
    }

    /** The user opens an app link (from a browser or a mail) to the app's link host: the launcher takes it, as the manifest says. */
    private fun openAppLink(path: String): AppHost.Screen {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.J1)}/$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        val handlers = app.packageManager.queryIntentActivities(link, 0).map { it.activityInfo.name }
        assertEquals(listOf("uk.co.valroro.activity.StartupActivity\$EntryPoint"), handlers)
        var screen = host.startFromSystem(link.setClassName(app, handlers.single()))
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        return screen
    }

    private fun courseDetails(activity: FragmentActivity, name: String) = host.untilFound("the course $name") {
        activity.shown<CourseDetailsPageFragment.CourseDetailsEntryPoint>()?.takeIf { showsAll(it, name) }
    }

    private fun lessonShown(activity: FragmentActivity, name: String): FragmentLessonDetailsBinding = host.untilFound("the lesson $name") {
        activity.shown<LessonDetailsFragment.LessonDetailsEntryPoint>()
            ?.let { FragmentLessonDetailsBinding.bind(it.requireView()) }
            ?.takeIf { shadowOf(it.webView.webView).lastLoadDataWithBaseURL?.data?.contains("<h1>$name</h1>") == true && it.button.isShown }
    }

    /** The user taps the course page's tab titled [title]. */
    private fun selectTab(details: Fragment, title: Int) {
        val tabs = FragmentCourseDetailsBinding.bind(details.requireView()).tabs
        val tab = host.untilFound("the tab ${app.getString(title)}") {
            generateSequence(0) { it + 1 }.map { tabs.getTabAt(it) }.takeWhile { it != null }.firstOrNull { it!!.text.toString() == app.getString(title) }
        }
        tab.view.performClick()
        host.idle()
    }

    /** The user picks an item of a toolbar's overflow menu. */
    private fun menuAction(toolbar: androidx.appcompat.widget.Toolbar, id: Int) {
        host.idleUntil("the menu item ${app.resources.getResourceEntryName(id)}") { toolbar.menu.findItem(id)?.isVisible == true }
        assertTrue(toolbar.menu.performIdentifierAction(id, 0))
        host.idle()
    }

    private fun tap(fragment: Fragment, text: String) = tapText(fragment.requireView(), text)

    /** Taps the text [text] under [root]: the nearest view around it that takes clicks. */
    private fun tapText(root: View, text: String) {
        var view: View = findText(root, text) ?: scrollTo(root, text) ?: throw AssertionError("nothing shows $text")
        while (!view.hasOnClickListeners()) view = view.parent as? View ?: throw AssertionError("$text takes no tap")
        assertTrue(view.performClick())
        host.idle()
    }

    // ---- the web view ---------------------------------------------------------------------

    @Test
    fun menuWebSectionsAndAnHttpLinkOpenPagesWithTheSessionAndLinksLeaveThroughIntents() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity

        // The store section opens the configuration's store url (before the section's own url).
        openMenuSection(activity, "Store")
        var web = webViewOn(activity, page("store"))
        assertEquals(page("store"), toolbarTitle(activity))
        assertTrue(engineLoads(web).contains("<h1>Merchandise</h1>"))

        // The help section loads the app's support page (its url is the hidden string R.string.P0
        // formatted with the server url) inside the app: an outside link stays in the web view.
        back(activity)
        openMenuSection(activity, "Help")
        web = webViewOn(activity, app.getString(R.string.P0, app.getString(R.string.disciple_server)))
        while (shadowOf(activity).nextStartedActivity != null) Unit // the starts that brought the app up
        assertFalse(tapLink(web, "https://label.example.org/artists"))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // A deep-link section to an http page opens it in the web view.
        back(activity)
        openMenuSection(activity, "Tour news")
        web = webViewOn(activity, page("news"))
        assertTrue(engineLoads(web).contains("The tour starts in May."))

        // The web section: mail, phone and outside links leave the app through their intents; a
        // link on the page's own host stays in the web view.
        back(activity)
        openMenuSection(activity, "Website")
        web = webViewOn(activity, page("website"))
        assertTrue(engineLoads(web).contains("Signed in as Member."))
        assertTrue(tapLink(web, "mailto:help@example.com"))
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, mail.action)
        @Suppress("DEPRECATION")
        val sendTo = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, sendTo.action)
        assertEquals(Uri.parse("mailto:help@example.com"), sendTo.data)
        assertTrue(tapLink(web, "tel:+441234567890"))
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:+441234567890"), dial.data)
        assertTrue(tapLink(web, "https://label.example.org/artists"))
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse("https://label.example.org/artists"), browser.data)
        assertFalse(tapLink(web, page("news")))
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        val requests = backend.requests()
        assertTrue(requests.containsAll(listOf("GET /pages/store 200", "GET /pages/website 200", "GET /pages/news 200")))
        assertFalse(requests.any { it.startsWith("GET /pages/") && !it.endsWith(" 200") })
    }

    // ---- the web view: what a device's web engine does -------------------------------------------

    private fun page(name: String) = "http://127.0.0.1:${BackendStandIn.DEFAULT_PORT}/pages/$name"

    /** The web view on screen once it has been asked to load [url], with the app's session headers. */
    private fun webViewOn(activity: FragmentActivity, url: String): WebView = host.untilFound("the web view on $url") {
        val fragment = activity.shown<WebViewFragment>() ?: return@untilFound null
        val webView = FragmentWebViewBinding.bind(fragment.requireView()).webView.webView
        webView.takeIf { shadowOf(it).lastLoadedUrl == url }
    }.also { webView ->
        val headers = shadowOf(webView).lastAdditionalHttpHeaders
        assertTrue("session headers: $headers", headers.containsKey("X-Secret-Id") && headers.containsKey("X-Secret"))
    }

    /** The engine's part (Robolectric has none): it fetches the loaded url with the headers the app gave. */
    private fun engineLoads(webView: WebView): String {
        val connection = URL(shadowOf(webView).lastLoadedUrl).openConnection() as HttpURLConnection
        shadowOf(webView).lastAdditionalHttpHeaders.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        assertEquals(200, connection.responseCode)
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    /** The user taps a link on the page: the engine asks the app's client whether to load it. */
    private fun tapLink(webView: WebView, url: String): Boolean {
        val request = object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }
        val handled = shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, request)
        host.idle()
        return handled
    }

    private fun toolbarTitle(activity: FragmentActivity): String? =
        activity.shown<WebViewFragment>()?.let { FragmentWebViewBinding.bind(it.requireView()).toolbar.title?.toString() }

    private fun back(activity: FragmentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        host.idle()
    }

    // ---- what a user sees and taps ----------------------------------------------------------

    private fun openMenuSection(activity: FragmentActivity, title: String) {
        val tabs = activity.findViewById<BottomNavigationView>(R.id.g1)
        if (tabs.selectedItemId == R.id.f7) tabs.selectedItemId = R.id.T4 // back to the menu through another tab
        host.idle()
        tabs.selectedItemId = R.id.f7
        val menu = host.untilFound("the menu") { activity.shown<MenuFragment>()?.takeIf { showsAll(it, title) } }
        clickRow(menu, title)
    }

    /** Whether [fragment] shows each of [texts], scrolling its lists to them as a user would. */
    private fun showsAll(fragment: Fragment?, vararg texts: String): Boolean {
        val root = fragment?.view ?: return false
        return texts.all { findText(root, it) != null || scrollTo(root, it) != null }
    }

    /** The list row (a RecyclerView child) under [fragment] that shows [text], scrolled into view. */
    private fun row(fragment: Fragment, text: String): View {
        val root = fragment.requireView()
        var view: View = findText(root, text) ?: scrollTo(root, text) ?: throw AssertionError("no row shows $text")
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    private fun clickRow(fragment: Fragment, text: String) {
        assertTrue(row(fragment, text).performClick())
        host.idle()
    }

    /**
     * What a device's web engine does and Robolectric's WebView does not: a page that the app
     * hands over as data (a lesson) is loaded and then drawn, so the app hears of both.
     */
    @Implements(WebView::class)
    class WebEngine : ShadowWebView() {
        @Implementation
        override fun loadDataWithBaseURL(baseUrl: String?, data: String?, mimeType: String?, encoding: String?, historyUrl: String?) {
            performSuccessfulPageLoadClientCallbacks()
            super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl)
        }

        @Implementation
        protected fun postVisualStateCallback(requestId: Long, callback: WebView.VisualStateCallback) {
            Handler(Looper.getMainLooper()).post { callback.onComplete(requestId) }
        }
    }
}
