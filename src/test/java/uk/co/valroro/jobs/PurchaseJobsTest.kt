package uk.co.valroro.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewpager2.widget.ViewPager2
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
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.paywall.R as PaywallR
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost

/**
 * Jobs 36 and 37 from the start, with the billing stand-in bound by the host: the app is premium
 * by the served configuration, so a member without a plan meets the paywall; the store ends a
 * purchase unpaid unless the test itself pays the next one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PurchaseJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        backend.configure("forced_trial_enabled", true).configure("subscriptions_enabled", true)
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun aMemberWithoutAPlanMeetsThePaywallWithTheStorePricesAndAnUnpaidPurchaseLeavesThemThere() {
        val email = newMember("unpaid")
        var paywall = walkToPaywall(email)

        // Multi tier: the monthly tab shows both plans at the store's prices.
        shownPlan(paywall, "Join Premium", "€4.99")
        shownPlan(paywall, "Become VIP", "€9.99")
        assertTrue(backend.requests().contains("GET /api/v2/paywall 200"))

        // From the start the paywall asks for the premium plan: the other tier can't be bought here.
        assertFalse(shownPlan(paywall, "Become VIP", "€9.99").findViewById<Button>(PaywallR.id.b).isEnabled)

        // The store ends the purchase unpaid: nothing is verified and the member stays on the paywall.
        buy(paywall, "Join Premium")
        paywall = host.next(paywall)
        paywall = throughStore(paywall)
        assertEquals(PAYWALL, paywall.activity.javaClass.name)
        val message = shadowOf(paywall.activity).resultIntent?.getStringExtra("ERROR_MESSAGE").orEmpty()
        assertTrue(message, message.contains("USER_CANCELED"))
        assertFalse(backend.requests().any { it.startsWith("POST /api/v1/purchases/android") })
        assertTrue(host.billing.ownedProducts().isEmpty())
        shownPlan(paywall, "Join Premium", "€4.99")

        // At the next start the stored session leads straight to the paywall again.
        host.close()
        var screen = host.startLauncher()
        while (screen.activity.javaClass.name != PAYWALL) {
            assertTrue("passed the paywall", screen.activity.javaClass.name != AppHost.MAIN)
            screen = host.next(screen)
        }
        shownPlan(screen, "Join Premium", "€4.99")
    }

    @Test
    fun aPaidSubscriptionIsVerifiedAcknowledgedAndOpensTheMainScreen() {
        val email = newMember("paid")
        var paywall = walkToPaywall(email)

        // Restore with nothing bought in the store says so.
        paywall.activity.findViewById<View>(R.id.paywall_restore_purchases).performClick()
        host.idleUntil("the no-subscription message") { AppHost.shows(paywall.activity.window.decorView, app.getString(R.string.restore_no_active_subscriptions)) }

        // The test pays the next purchase: verified, acknowledged, then the main screen.
        host.billing.payNextPurchase()
        buy(paywall, "Join Premium")
        paywall = throughStore(host.next(paywall))
        host.idleUntil("the purchase verified") { backend.requests().contains("POST /api/v1/purchases/android 204") }
        host.idleUntil("the purchase acknowledged") { host.billing.acknowledged().size == 1 }
        assertEquals(listOf("premium_sub"), host.billing.ownedProducts())
        val done = host.untilFound("the purchase-complete dialog") {
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && AppHost.shows(it.window!!.decorView, "Premium membership bought") }
        }
        done.findViewById<View>(DialogR.id.dialogPositiveButton).performClick()
        var screen = host.next(paywall)
        while (screen.activity.javaClass.name != AppHost.MAIN) screen = host.next(screen)
    }

    // ---- the user's part on the paywall ----------------------------------------------------------

    private fun newMember(name: String): String {
        val email = "$name-${System.nanoTime()}@example.com"
        backend.seedAccount(email, null, name)
        return email
    }

    /** Signs [email] in by magic link from the launcher up to the paywall, which must come before the main screen. */
    private fun walkToPaywall(email: String): AppHost.Screen {
        var screen = host.startLauncher()
        while (screen.activity.javaClass.name != PAYWALL) {
            assertTrue("passed the paywall", screen.activity.javaClass.name != AppHost.MAIN)
            host.play(screen, email) { backend.lastCodeFor(email)!! }
            screen = host.next(screen)
        }
        return screen
    }

    /** The plan card (its buy button's parent) whose buy button reads [cta], once it shows [price]. */
    private fun shownPlan(paywall: AppHost.Screen, cta: String, price: String): ViewGroup = host.untilFound("the plan '$cta' at $price") {
        buyButtons(paywall.activity.window.decorView)
            .filter { it.isShown && it.text.toString() == cta }
            .map { it.parent as ViewGroup }
            .firstOrNull { AppHost.shows(it, price) }
            ?: null.also { swipe(paywall) }
    }

    /** The user swipes the plan cards on to the next one (back to the first after the last). */
    private fun swipe(paywall: AppHost.Screen) {
        val pager = paywall.activity.findViewById<ViewPager2>(PaywallR.id.u) ?: return
        val count = pager.adapter?.itemCount ?: 0
        if (count > 1) pager.setCurrentItem((pager.currentItem + 1) % count, false)
        host.settle(200) // the pager lays the page out
    }

    private fun buyButtons(root: View): List<Button> = when {
        root is Button && root.id == PaywallR.id.b -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { buyButtons(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun buy(paywall: AppHost.Screen, cta: String) {
        val button = host.untilFound("the plan '$cta'") {
            buyButtons(paywall.activity.window.decorView).firstOrNull { it.isShown && it.isEnabled && it.text.toString() == cta }
                ?: null.also { swipe(paywall) }
        }
        button.performClick()
    }

    /** The store's purchase screens (the billing library's proxy, answered by the billing stand-in) come and go. */
    private fun throughStore(start: AppHost.Screen): AppHost.Screen {
        var screen = start
        while (screen.activity.javaClass.name.startsWith("com.android.billingclient.")) screen = host.next(screen)
        return screen
    }

    companion object {
        const val PAYWALL = "uk.co.valroro.feature.paywall.ui.PaywallActivity\$EntryPoint"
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
