/*
 * Drives the app under Robolectric through its purchase paths, from sign-in by emailed code up to
 * the paywall, a paid archive item and a premium course. One BackendStandIn is started for the
 * whole class and serves every test, so its request log keeps growing across tests. Checks
 * therefore take a count before an action and compare against it afterwards. Each test gets a
 * fresh AppHost in setUp, which is closed in tearDown. The helpers find plans, rows, cards and
 * dialogs by walking view trees inside host.untilFound, which retries until a value turns up; the
 * plan helpers swipe the pager between tries.
 */
package uk.co.valroro.jobs

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Ignore
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.wall.WallFragmentV2
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment
import uk.co.valroro.feature.folder.R as FolderR
import uk.co.valroro.feature.lms.databinding.FragmentCourseDetailsBinding
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment
import uk.co.valroro.feature.settings.account.ui.DeleteAccountFragment
import uk.co.valroro.feature.settings.R as SettingsR
import uk.co.valroro.feature.paywall.R as PaywallR
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.seedPost
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * The purchase jobs (an archive item and, with the courses job's premium course, a course) from the start,
 * with the billing stand-in bound by the host: the app is premium by the served configuration, so
 * a member without a plan meets the paywall (the item and the course run in a community without the forced
 * paywall); the store ends a purchase unpaid unless the test itself pays the next one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PurchaseJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // This is reset before every test because the archive and course tests switch
        // forced_trial_enabled off on the shared backend, and that setting would otherwise carry
        // over. The configuration is set before the host is prepared, so the app starts with it
        // already served.
        backend.configure("forced_trial_enabled", true).configure("subscriptions_enabled", true)
        // Each test gets its own host, so screens and billing state never carry over, while
        // backend data does.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun aMemberWithoutAPlanMeetsThePaywallStaysThereUnpaidAndLogsOutOrDeletesTheAccountFromIt() {
        // newMember gives each test a unique account on the shared backend, so sessions and
        // purchases from other tests can't leak in.
        val email = newMember("unpaid")
        var paywall = walkToPaywall(email)

        // Multi tier: the monthly tab shows both plans at the store's prices.
        shownPlan(paywall, "Join Premium", "€4.99")
        shownPlan(paywall, "Become VIP", "€9.99")
        // Request log entries read "METHOD path status", so contains() checks the exact call and
        // its answer together.
        assertTrue(backend.requests().contains("GET /api/v2/paywall 200"))

        // From the start the paywall asks for the premium plan: the other tier can't be bought here.
        assertFalse(shownPlan(paywall, "Become VIP", "€9.99").findViewById<Button>(PaywallR.id.b).isEnabled)

        // The store ends the purchase unpaid: nothing is verified and the member stays on the paywall.
        val verifications = verifications()
        buy(paywall, "Join Premium")
        // Tapping buy starts the store's screen, and host.next moves on to it before throughStore
        // skips past it.
        paywall = host.next(paywall)
        paywall = throughStore(paywall)
        assertEquals(PAYWALL, paywall.activity.javaClass.name)
        // orEmpty turns a missing extra into an empty string, so a missing message fails the
        // contains check below with a readable message instead of a null error.
        val message = shadowOf(paywall.activity).resultIntent?.getStringExtra("ERROR_MESSAGE").orEmpty()
        assertTrue(message, message.contains("USER_CANCELED"))
        // An unchanged count of purchase POSTs proves nothing was sent for verification.
        assertEquals(verifications, verifications())
        assertTrue(host.billing.ownedProducts().isEmpty())
        shownPlan(paywall, "Join Premium", "€4.99")

        // At the next start the stored session leads straight to the paywall again.
        host.close()
        // After close the stored session is still there, so the launcher is followed without
        // playing any sign-in step. Reaching the main screen first fails the test.
        var screen = host.startLauncher()
        while (screen.activity.javaClass.name != PAYWALL) {
            assertTrue("passed the paywall", screen.activity.javaClass.name != AppHost.MAIN)
            screen = host.next(screen)
        }
        shownPlan(screen, "Join Premium", "€4.99")

        // Log out from the paywall: the session ends and the program starts again at the welcome screen.
        val logOut = screen.activity.findViewById<View>(R.id.paywall_log_out)
        // The click waits until the control is actually shown on screen.
        host.idleUntil("the log-out control shown") { logOut.isShown }
        logOut.performClick()
        // Only the suffix of the welcome activity's name is compared, and every screen on the way
        // is skipped.
        while (!screen.activity.javaClass.name.endsWith("WelcomeImageActivity\$EntryPoint")) screen = host.next(screen)

        // Signed in again, the member deletes the account from the paywall: gone, back at the welcome screen.
        screen = walkToPaywall(email, screen)
        screen.activity.findViewById<View>(R.id.paywall_delete_account).performClick()
        val page = host.untilFound("the delete-account page") { screen.activity.shown<DeleteAccountFragment>() }
        val root = page.requireView()
        host.idleUntil("the page loaded") { root.findViewById<View>(SettingsR.id.m).isShown }
        root.findViewById<CheckBox>(SettingsR.id.d).performClick()
        root.findViewById<Button>(SettingsR.id.h).performClick()
        // The takeIf on isShowing keeps an already dismissed dialog from being taken as the
        // confirm dialog.
        val confirm = host.untilFound("the confirm dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        confirm.findViewById<EditText>(SettingsR.id.c).setText(app.getString(SettingsR.string.f))
        // Idling lets the dialog react to the typed text before the positive button is pressed.
        host.idle()
        confirm.findViewById<View>(DialogR.id.dialogPositiveButton).performClick()
        // Waits until the backend has answered the account deletion with 204 before looking for
        // the success dialog.
        host.idleUntil("the account deleted") { backend.requests().contains("DELETE /api/v2/account 204") }
        // The confirm dialog can still be the latest dialog, so it is excluded by identity.
        val deleted = host.untilFound("the success dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== confirm && it.isShowing } }
        assertTrue(AppHost.shows(deleted.window!!.decorView, app.getString(SettingsR.string.g)))
        deleted.findViewById<View>(DialogR.id.dialogPositiveButton).performClick()
        while (!screen.activity.javaClass.name.endsWith("WelcomeImageActivity\$EntryPoint")) screen = host.next(screen)
    }

    @Test
    fun aPaidSubscriptionIsVerifiedAcknowledgedAndOpensTheMainScreenWhereLockedContentAsksForItsPlan() {
        val email = newMember("paid")
        var paywall = walkToPaywall(email)

        // Restore with nothing bought in the store says so.
        paywall.activity.findViewById<View>(R.id.paywall_restore_purchases).performClick()
        host.idleUntil("the no-subscription message") { AppHost.shows(paywall.activity.window.decorView, app.getString(R.string.restore_no_active_subscriptions)) }

        // The test pays the next purchase: verified, acknowledged, then the main screen.
        host.billing.payNextPurchase()
        val verifications = verifications()
        buy(paywall, "Join Premium")
        paywall = throughStore(host.next(paywall))
        // Exactly one new verification is expected. A count one higher than the snapshot means
        // that one purchase POST was made.
        host.idleUntil("the purchase verified") { verifications() == verifications + 1 }
        // The last purchase POST in the log must have been answered with 204.
        assertTrue(backend.requests().last { it.startsWith("POST /api/v1/purchases/android") }.endsWith(" 204"))
        host.idleUntil("the purchase acknowledged") { host.billing.acknowledged().size == 1 }
        assertEquals(listOf("premium_sub"), host.billing.ownedProducts())
        // The dialog is matched by its text, so any other dialog showing at the time is ignored.
        val done = host.untilFound("the purchase-complete dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && AppHost.shows(it.window!!.decorView, "Premium membership bought") }
        }
        done.findViewById<View>(DialogR.id.dialogPositiveButton).performClick()
        var screen = host.next(paywall)
        // Every screen between the paywall and the main screen is skipped.
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)

        // Locked content: the VIP-only post opens the paywall with the plan it needs, now buyable.
        val wall = host.untilFound("the home wall") { screen.activity.shown<WallFragmentV2>() }
        // The card's view is found through the wall's view model, then scrolled into view.
        card(wall, VIP_POST).findViewById<View>(R.id.A9).performClick()
        val vip = host.next(screen)
        assertEquals(PAYWALL, vip.activity.javaClass.name)
        // The plans extra is compared as a set, so its order doesn't matter.
        assertEquals(setOf("vip", "premium"), vip.intent.getStringArrayExtra("KEY_ARG_SUBSCRIPTIONS")!!.toSet())
        assertTrue(shownPlan(vip, "Become VIP", "€9.99").findViewById<Button>(PaywallR.id.b).isEnabled)
        (vip.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        assertEquals(AppHost.MAIN, host.next(vip).activity.javaClass.name)
    }

    @Test
    fun aPaidArchiveItemShowsTheStorePriceStaysUnpaidAndIsVerifiedOnceBought() {
        // In a community without the forced paywall: home is the archive's documents folder.
        backend.configure("forced_trial_enabled", false)
            .configure("home_navigation_item", mapOf("type" to "archive", "title" to "Library", "folder_id" to DOCUMENTS_FOLDER))
        // The home item is changed on the shared backend, so finally puts the wall back even when
        // an assertion fails. forced_trial_enabled needs no restore because setUp sets it again.
        try {
            val main = host.signIn(newMember("buyer"))
            val activity = main.activity as FragmentActivity
            // The folder counts as ready only once the row text can be found, either directly or
            // after scrolling the list.
            val folder = host.untilFound("the documents listed") {
                activity.shown<ArchiveFolderFragment>()?.takeIf { it.view?.let { root -> findText(root, BONUS_ITEM) ?: scrollTo(root, BONUS_ITEM) } != null }
            }
            assertTrue(backend.requests().contains("GET /api/v1/purser/owned_products 200"))
            assertTrue(row(folder, BONUS_ITEM).findViewById<View>(R.id.A9).isShown) // the paid item's ribbon

            // The item's product is not owned: its buy dialog shows the store's price.
            val dialog = openBuyDialog(folder)
            // Opening the dialog looks the product up by its name before showing a price.
            assertTrue(backend.requests().contains("GET /api/v1/purser/products/$BONUS_PRODUCT/android_products 200"))
            val buy = dialog.requireView().findViewById<TextView>(FolderR.id.iap_buy_button)
            // The button text changes once the store price arrives, so the check waits for the
            // exact text rather than just the view.
            host.idleUntil("the store's price") { buy.isShown && buy.text.toString() == "Buy for €1.49" }
            assertTrue(AppHost.shows(dialog.requireView(), "Bonus tracks"))

            // The store ends the first purchase unpaid: nothing verified, the dialog stays.
            val verifications = verifications()
            buy.performClick()
            // The store screen opens over the main screen, and throughStore skips it until a
            // non-billing screen comes back.
            throughStore(host.next(main))
            // Settling gives any verification request time to be sent before the count is
            // compared.
            host.settle(500)
            assertTrue(dialog.isAdded)
            assertEquals(verifications, verifications())

            // Paid: verified, acknowledged, the dialog closes and the folder reloads.
            host.billing.payNextPurchase()
            // This snapshot lets the reload after buying be detected as an increase over it.
            val listings = backend.requests().count { it == "GET /api/v1/archive_folders/$DOCUMENTS_FOLDER/files 200" }
            buy.performClick()
            throughStore(host.next(main))
            host.idleUntil("the purchase verified") { verifications() == verifications + 1 }
            assertTrue(backend.requests().last { it.startsWith("POST /api/v1/purchases/android") }.endsWith(" 204"))
            host.idleUntil("the purchase acknowledged") { host.billing.acknowledged().size == 1 }
            assertEquals(listOf("bonus_tracks"), host.billing.ownedProducts())
            // The dialog leaving the fragment manager is how its closing shows.
            host.idleUntil("the dialog closed") { !dialog.isAdded }
            host.idleUntil("the folder reloaded") { backend.requests().count { it == "GET /api/v1/archive_folders/$DOCUMENTS_FOLDER/files 200" } > listings }

            // Owned: the row loses its ribbon and opens the document itself, which the stand-in now lets download.
            host.idleUntil("the row shown as owned") { !row(folder, BONUS_ITEM).findViewById<View>(R.id.A9).isShown }
            row(folder, BONUS_ITEM).performClick()
            // The row's tap starts a chooser for a result. The test waits until the next started
            // activity is one with ACTION_CHOOSER.
            val chooser = host.untilFound("the document's viewer chooser") { shadowOf(activity).nextStartedActivityForResult?.intent?.takeIf { it.action == Intent.ACTION_CHOOSER } }
            // The typed getParcelableExtra needs a newer API than the deprecated call used here,
            // hence the suppression.
            @Suppress("DEPRECATION")
            val view = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("application/pdf", view.type)
            assertEquals("bonus.pdf", view.data!!.lastPathSegment)
            assertTrue(backend.requests().contains("GET /api/v1/archive_files/13/download 302"))
            // findFragment searches nested fragment managers too, so null means no added buy
            // dialog anywhere.
            assertEquals(null, findFragment(activity.supportFragmentManager, BuyInAppProductDialogFragment::class.java))
        } finally {
            // Restores the home to the community wall that the other tests expect.
            backend.configure("home_navigation_item", mapOf("type" to "wall", "title" to "Home", "wall_id" to BackendStandIn.COMMUNITY))
        }
    }

    @Test
    fun aPremiumCourseFromItsLinkShowsTheStorePriceStaysLockedUnpaidAndOnceBoughtIsVerifiedAndEnrolled() {
        // The course (the courses job's premium course): the `course/{id}` link of a course whose product the member doesn't own.
        backend.configure("forced_trial_enabled", false)
        // The course test signs in through the host's own path, and the course is then reached by
        // its link.
        host.signIn(newMember("learner"))
        val main = openAppLink("course/$FOUNDATIONS_COURSE")
        val activity = main.activity as FragmentActivity
        val details = host.untilFound("the course Foundations") {
            activity.shown<CourseDetailsPageFragment.CourseDetailsEntryPoint>()?.takeIf { it.view?.let { root -> findText(root, "Foundations") } != null }
        }
        // The binding is bound to the existing view, so the test reads the live page rather than
        // inflating a copy.
        val page = FragmentCourseDetailsBinding.bind(details.requireView())
        // The expected text is the string resource formatted with the store price, so a wrong or
        // missing price fails the wait.
        host.idleUntil("the store's price") { page.actionButton.isShown && page.actionButton.text.toString() == app.getString(R.string.stringB, "€19.99") }
        assertTrue(page.premiumSash.isShown)
        assertTrue(backend.requests().contains("GET /api/v1/purser/owned_products 200"))

        // Unpaid it stays locked: its lesson leads to the purchase, which the store ends unpaid.
        val tabs = page.tabs
        // Tabs are read by index until getTabAt returns null, and the one whose text matches the
        // lessons title is chosen. untilFound retries while the tabs are still being added.
        host.untilFound("the lessons tab") {
            generateSequence(0) { it + 1 }.map { tabs.getTabAt(it) }.takeWhile { it != null }.firstOrNull { it!!.text.toString() == app.getString(R.string.tab_lessons) }
        }.view.performClick()
        val verifications = verifications()
        // While the course is unowned, tapping a lesson leads into the purchase instead of opening
        // the lesson.
        row(details, "Rhythm").performClick()
        throughStore(host.next(main))
        // Settling lets any verification, enrolment or lesson request be sent before the checks
        // below.
        host.settle(500)
        assertEquals(verifications, verifications())
        assertTrue(page.actionButton.isShown)
        // Neither an enrolment nor a lesson fetch may have been made while the course is unpaid.
        assertFalse(backend.requests().any { it.startsWith("POST /api/v2/courses/$FOUNDATIONS_COURSE/enroll") || it.startsWith("GET /api/v2/courses/$FOUNDATIONS_COURSE/lessons/") })

        // Paid: verified, acknowledged, enrolled; the owned course shows as free and its lesson opens.
        host.billing.payNextPurchase()
        // The action button starts the same purchase, this time paid.
        page.actionButton.performClick()
        throughStore(host.next(main))
        host.idleUntil("the purchase verified") { verifications() == verifications + 1 }
        assertTrue(backend.requests().last { it.startsWith("POST /api/v1/purchases/android") }.endsWith(" 204"))
        host.idleUntil("the purchase acknowledged") { host.billing.acknowledged().size == 1 }
        assertEquals(listOf("foundations_course"), host.billing.ownedProducts())
        // After verification the app enrols the member, which the backend answers with 204.
        host.idleUntil("enrolled") { backend.requests().contains("POST /api/v2/courses/$FOUNDATIONS_COURSE/enroll 204") }
        host.idleUntil("the course shown enrolled and owned") { !page.actionButton.isShown && !page.premiumSash.isShown }
        // At least two lesson listings means the first load plus the reload after buying.
        host.idleUntil("the lessons listed again") { backend.requests().count { it == "GET /api/v2/courses/$FOUNDATIONS_COURSE/lessons 200" } >= 2 }
        host.settle(1000) // the reloaded lessons are bound
        row(details, "Rhythm").performClick()
        host.untilFound("the lesson") { activity.shown<LessonDetailsFragment.LessonDetailsEntryPoint>() }
        // Opening the lesson fetches it from the backend, so the request shows it loaded.
        host.idleUntil("the lesson loaded") { backend.requests().contains("GET /api/v2/courses/$FOUNDATIONS_COURSE/lessons/31 200") }
    }

    // ---- the user's part on the paywall ----------------------------------------------------------

    private fun newMember(name: String): String {
        // nanoTime makes the email unique across tests on the shared backend.
        val email = "$name-${System.nanoTime()}@example.com"
        backend.seedAccount(email, null, name)
        return email
    }

    /** Signs [email] in by magic link from the launcher up to the paywall, which must come before the main screen. */
    private fun walkToPaywall(email: String, from: AppHost.Screen = host.startLauncher()): AppHost.Screen {
        var screen = from
        while (screen.activity.javaClass.name != PAYWALL) {
            assertTrue("passed the paywall", screen.activity.javaClass.name != AppHost.MAIN)
            // The code supplier reads the last code sent to the email. Its !! fails the test if no
            // code was sent.
            host.play(screen, email) { backend.lastCodeFor(email)!! }
            screen = host.next(screen)
        }
        return screen
    }

    /** The user opens an app link (from a browser or a mail): the launcher takes it, signed in, to the main screen. */
    private fun openAppLink(path: String): AppHost.Screen {
        // Builds a browsable VIEW intent on the https host held by the string resource, as a
        // browser or mail app sends it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${app.getString(R.string.J1)}/$path")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The launcher's entry point is targeted explicitly, so the link doesn't depend on intent
        // resolution in the test runtime.
        var screen = host.startFromSystem(link.setClassName(app, "uk.co.valroro.activity.StartupActivity\$EntryPoint"))
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
        return screen
    }

    /** The purchases the stand-in was asked to verify so far (its request log serves the whole class). */
    private fun verifications() = backend.requests().count { it.startsWith("POST /api/v1/purchases/android") }

    /** The user taps the paid item: its buy dialog opens. */
    private fun openBuyDialog(folder: ArchiveFolderFragment): BuyInAppProductDialogFragment {
        // The row is scrolled into view by row() before it is tapped.
        row(folder, BONUS_ITEM).performClick()
        val dialog = host.untilFound("the buy dialog") { findFragment(folder.requireActivity().supportFragmentManager, BuyInAppProductDialogFragment::class.java) }
        // The dialog must be for the item's product, so a dialog for another product fails here.
        assertEquals(BONUS_PRODUCT, dialog.requireArguments().getString("PRODUCT_NAME"))
        host.idleUntil("the dialog shown") { dialog.view?.isShown == true }
        return dialog
    }

    /** The list row (a RecyclerView child) under [fragment] that shows [text], scrolled into view. */
    private fun row(fragment: Fragment, text: String): View {
        // First the text is found, scrolling if needed. Then the loop climbs the parents until it
        // reaches the direct child of a RecyclerView, which is the row itself.
        var view: View = host.untilFound("the row '$text'") { fragment.view?.let { findText(it, text) ?: scrollTo(it, text) } }
        while (view.parent !is RecyclerView) view = view.parent as View
        return view
    }

    /**
     * Searches depth first through each fragment and its child manager and returns the first added
     * instance. Fragments that aren't added are skipped, but their children are still searched.
     */
    private fun <T : Fragment> findFragment(fm: FragmentManager, type: Class<T>): T? {
        for (fragment in fm.fragments) {
            if (type.isInstance(fragment) && fragment.isAdded) return type.cast(fragment)
            findFragment(fragment.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /** Scrolls the wall to the card of the post with [text] and returns the card's view. */
    private fun card(wall: WallFragmentV2, text: String): View {
        val list = wall.requireView().findViewById<RecyclerView>(R.id.Pb)
        // The position comes from the view model's item list by post text. A -1 becomes null, so
        // untilFound keeps waiting for the post to be listed.
        val position = host.untilFound("the post '$text' listed") {
            wall.vm.wallItemsLiveData.value.orEmpty().indexOfFirst {
                it is WallItem.Card && it.wallWidgetVM.currentPost?.paragraph?.content == text
            }.takeIf { it >= 0 }
        }
        // The holder only exists once the list has laid out that position, so the view is waited
        // for after scrolling.
        list.scrollToPosition(position)
        return host.untilFound("the card of '$text'") {
            list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { AppHost.shows(it, text) }
        }
    }

    /** The plan card (its buy button's parent) whose buy button reads [cta], once it shows [price]. */
    private fun shownPlan(paywall: AppHost.Screen, cta: String, price: String): ViewGroup = host.untilFound("the plan '$cta' at $price") {
        // When no shown card matches, the pager is swiped and null is returned, so each retry of
        // untilFound looks at the next page.
        buyButtons(paywall.activity.window.decorView)
            .filter { it.isShown && it.text.toString() == cta }
            .map { it.parent as ViewGroup }
            .firstOrNull { AppHost.shows(it, price) }
            ?: null.also { swipe(paywall) }
    }

    /** The user swipes the plan cards on to the next one (back to the first after the last). */
    private fun swipe(paywall: AppHost.Screen) {
        // A screen without the pager returns at once, so the retries just repeat the search.
        val pager = paywall.activity.findViewById<ViewPager2>(PaywallR.id.u) ?: return
        val count = pager.adapter?.itemCount ?: 0
        // The modulo wraps back to the first page: with 3 pages, from index 2 it gives (2+1)%3 =
        // 0. A single page or none is never moved.
        if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, false)
        host.settle(200) // the pager lays the page out
    }

    /**
     * Collects every button with the plan buy id in the tree, depth first, hidden ones included.
     */
    private fun buyButtons(root: View): List<Button> = when {
        root is Button && root.id == PaywallR.id.b -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { buyButtons(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buy(paywall: AppHost.Screen, cta: String) {
        val button = host.untilFound("the plan '$cta'") {
            // Only enabled buttons qualify, so a plan that can't be bought here is never tapped;
            // the search just keeps swiping.
            buyButtons(paywall.activity.window.decorView).firstOrNull { it.isShown && it.isEnabled && it.text.toString() == cta }
                ?: null.also { swipe(paywall) }
        }
        button.performClick()
    }

    /** The store's purchase screens (the billing library's proxy, answered by the billing stand-in) come and go. */
    private fun throughStore(start: AppHost.Screen): AppHost.Screen {
        var screen = start
        // Every activity from the billing client package is skipped. The first other screen is
        // returned, which is the app screen the store returns to.
        while (screen.activity.javaClass.name.startsWith("com.android.billingclient.")) screen = host.next(screen)
        return screen
    }

    companion object {
        const val PAYWALL = "uk.co.valroro.feature.paywall.ui.PaywallActivity\$EntryPoint"
        const val BONUS_ITEM = "Bonus chapter" // the archive's document sold as the bonus pack (ArchiveArea)
        const val BONUS_PRODUCT = "bonus_pack"
        const val DOCUMENTS_FOLDER = 101L
        const val FOUNDATIONS_COURSE = 3L // sold in-app (CoursesArea)
        const val VIP_POST = "Backstage pass: for VIP members."
        /**
         * Set once in startBackend and shared by every test of the class.
         */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // One server for the whole class, so seeded data and the request log persist between
            // tests.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
            // The VIP-only post is seeded once, for the test that opens locked content from the
            // wall.
            backend.seedPost(BackendStandIn.COMMUNITY, "team@example.com", VIP_POST, requiredPlans = listOf("vip"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
