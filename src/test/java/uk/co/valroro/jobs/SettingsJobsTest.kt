/*
 * Drives the settings flows end to end under Robolectric against one BackendStandIn that every
 * test in the class shares, started before the first test and stopped after the last. Each test
 * gets a fresh AppHost, signs in, taps the profile tab and opens the settings screen from the
 * wall's toolbar menu. The private helpers then find rows by their visible text, scroll lists,
 * locate showing dialogs and collect texts. Outcomes are checked on the views and against
 * backend.requests(), whose entries are matched as "METHOD path status" strings. Screenshots are
 * written as PNGs under target/screens.
 */
package uk.co.valroro.jobs

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import java.io.FileOutputStream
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.FragmentWebViewBinding
import uk.co.valroro.domain.settings.NotificationSettingsFragment
import uk.co.valroro.domain.settings.UserSettingsFragment
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.policy.ui.TermsPolicyFragment
import uk.co.valroro.feature.settings.account.ui.DeleteAccountFragment
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.fragment.DiscipleDialogFragment
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost
import uk.co.valroro.start.AppHost.Companion.shown

/**
 * The settings jobs from the start, signed in by magic link: the profile tab's settings item opens
 * the settings screen, where the user changes name and email through their dialogs, reads the
 * legal pages, the help page, the licences and the version, deletes the account or logs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var host: AppHost

    @Before
    fun setUp() {
        // The backend outlives each test, and the first test switches magic links off partway
        // through, so they are switched back on here before every test.
        backend.useMagicLinks(true)
        // Each test builds its own host against the shared backend and closes it in tearDown, so
        // no screens carry over between tests.
        host = AppHost(app, backend).prepare()
    }

    @After
    fun tearDown() = host.close()

    @Test
    fun settingsChangeNameAndEmailShowLegalAndVersionThenLogOut() {
        val email = "sam.settings@example.com"
        backend.seedAccount(email, null, "Sam Settings")
        val main = host.signIn(email)
        val activity = main.activity as FragmentActivity
        val wall = openProfile(activity)
        // The profile toolbar carries the served topBarBackground, not the theme's default.
        val toolbar = wall.requireView().findViewById<AppToolbar>(R.id.fb)
        // colourOf drops the alpha byte, so this compares only the RGB part of the served colour.
        assertEquals("#1E2A38", colourOf(toolbar))
        // Sign-in by password from now on, so that the settings offer the email row.
        backend.useMagicLinks(false)
        // This is a var because each time the user goes back and returns, a new settings fragment
        // is shown and must be found again.
        var settings = openSettings(activity, wall)
        host.idleUntil("the account rows") { shows(settings, "Sam Settings") && shows(settings, email) }
        // The screenshot is saved as target/screens/settings-settings.png.
        save(activity, "settings")
        // findRow throws an AssertionError when no row shows this text, so the call doubles as the
        // assertion that the version row exists.
        findRow(settings, "Version (v4.70)")

        // Change name: a name the code refuses (too short) can't be sent; a good one is.
        tapRow(settings, "Display name")
        // dialog() returns null until a DialogFragment is showing, so untilFound keeps polling
        // until the dialog has opened.
        val nameDialog = host.untilFound("the change-name dialog") { dialog(activity) }
        val nameInput = nameDialog.dialog!!.findViewById<EditText>(R.id.username_input)
        val submit = nameDialog.dialog!!.findViewById<Button>(R.id.submit_button)
        // Each setText is followed by idle() so that the dialog's text handling runs before the
        // button state is read. Two characters are refused and "Sam Renamed" is accepted.
        nameInput.setText("Sa")
        host.idle()
        assertFalse(submit.isEnabled)
        nameInput.setText("Sam Renamed")
        host.idle()
        assertTrue(submit.isEnabled)
        // With the server out of reach the dialog says the change failed and stays open for a retry.
        val toasts = ShadowToast.shownToastCount()
        // Stopping the server makes the request fail. The finally block restarts it on the same
        // port even if the wait times out, so later steps and later tests can still reach it.
        backend.stop()
        try {
            submit.performClick()
            host.idleUntil("the failure shown") { ShadowToast.shownToastCount() > toasts }
        } finally {
            backend.start(BackendStandIn.DEFAULT_PORT)
        }
        // After the failure the same submit button must still be enabled and the dialog still
        // open, which is what makes the retry below possible.
        assertTrue(submit.isEnabled && dialog(activity) != null)
        submit.performClick()
        // Both conditions are needed: the request logged with status 200, and the dialog
        // dismissed.
        host.idleUntil("the name saved") { backend.requests().contains("POST /api/v2/account/display_name 200") && dialog(activity) == null }

        // Change email: an address the code refuses can't be sent; a good one is.
        tapRow(settings, "Email address")
        val emailDialog = host.untilFound("the change-email dialog") { dialog(activity) }
        val emailInput = emailDialog.dialog!!.findViewById<EditText>(R.id.Sa)
        val accept = emailDialog.dialog!!.findViewById<View>(R.id.M2)
        emailInput.setText("not-an-address")
        host.idle()
        assertFalse(accept.isEnabled)
        emailInput.setText("sam.renamed@example.com")
        host.idle()
        assertTrue(accept.isEnabled)
        accept.performClick()
        // As with the name, success means a 200 for the email POST and no dialog left showing.
        host.idleUntil("the email saved") { backend.requests().contains("POST /api/v2/account/email 200") && dialog(activity) == null }

        // Back on the profile and in again: the settings show what the stand-in now serves.
        activity.onBackPressedDispatcher.onBackPressed()
        // The profile wall is found again because returning to it shows a new fragment, and the
        // settings are opened from that new wall.
        settings = openSettings(activity, host.untilFound("the profile wall") { activity.shown<AccountWallFragmentV2>() })
        host.idleUntil("the new name and email served") { shows(settings, "Sam Renamed") && shows(settings, "sam.renamed@example.com") }

        // The terms page is the served legal document.
        tapRow(settings, "Terms and conditions")
        val terms = host.untilFound("the terms page") { activity.shown<TermsPolicyFragment>() }
        host.idleUntil("the terms loaded") {
            // The terms fragment's view can be null before it is created. let with orEmpty then
            // gives an empty list, so any() is false and the polling goes on. The expected URL
            // uses the backend's actual port.
            terms.view?.let { webViews(it) }.orEmpty().any { shadowOf(it).lastLoadedUrl == "http://127.0.0.1:${backend.port}/legal/terms_conditions" }
        }
        activity.onBackPressedDispatcher.onBackPressed()
        // Going back replaces the settings fragment, so the reference is refreshed before any more
        // rows are tapped.
        settings = host.untilFound("the settings again") { activity.shown<UserSettingsFragment>() }

        // Help opens the app's support page (the hidden string R.string.P0 formatted with the
        // server url, as the menu's support section) in the in-app web view, with its toolbar.
        tapRow(settings, "Help")
        val help = host.untilFound("the help page") { activity.shown<WebViewFragment>() }
        // Binding over the fragment's root gives access to the nested web view and the toolbar.
        val helpView = FragmentWebViewBinding.bind(help.requireView())
        host.idleUntil("the help page asked for") {
            // The expected URL is built from the same resources as the app's own, so the test does
            // not repeat its value.
            shadowOf(helpView.webView.webView).lastLoadedUrl == app.getString(R.string.P0, app.getString(R.string.disciple_server))
        }
        assertTrue(helpView.webView.webView.isShown && helpView.toolbar.isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        settings = host.untilFound("the settings again") { activity.shown<UserSettingsFragment>() }

        // Restore purchases: the store holds none of this user's, and the screen says so.
        tapRow(settings, "Restore purchases")
        // AppHost.shows is given the whole decor view, so the message is found wherever the screen
        // places it.
        host.idleUntil("the restore answered") { AppHost.shows(activity.window.decorView, activity.getString(R.string.restore_no_active_subscriptions)) }

        // Log out: the session ends and the app starts again at the welcome screen.
        tapRow(settings, "Log out")
        // Log-out counts as done only once the session DELETE has been answered with 204.
        host.idleUntil("the session ended") { backend.requests().contains("DELETE /api/v1/session 204") }
        val next = host.next(main)
        var screen = next
        // Any number of StartupActivity screens are passed over, and the first other screen must
        // be the welcome screen.
        while (screen.activity.javaClass.name == "uk.co.valroro.activity.StartupActivity\$EntryPoint") screen = host.next(screen)
        assertEquals("uk.co.valroro.domain.welcome.WelcomeImageActivity\$EntryPoint", screen.activity.javaClass.name)
    }

    @Test
    fun deleteAccountFromSettingsRemovesItAndLogsOut() {
        val email = "dana.delete@example.com"
        backend.seedAccount(email, null, "Dana Delete")
        val main = host.signIn(email)
        val activity = main.activity as FragmentActivity
        // The account is seeded with no password, as in the first test.
        val settings = openSettings(activity, openProfile(activity))
        tapRow(settings, "Delete account")
        val page = host.untilFound("the delete-account page") { activity.shown<DeleteAccountFragment>() }
        val root = page.requireView()
        // The test waits until the view with id m is shown before reading the page's controls.
        host.idleUntil("the page loaded") { root.findViewById<View>(uk.co.valroro.feature.settings.R.id.m).isShown }
        save(activity, "delete")
        val delete = root.findViewById<Button>(uk.co.valroro.feature.settings.R.id.h)
        // The delete button stays disabled until the checkbox is ticked. The click on the checkbox
        // takes effect at once, with no idle needed.
        assertFalse(delete.isEnabled)
        root.findViewById<CheckBox>(uk.co.valroro.feature.settings.R.id.d).performClick()
        assertTrue(delete.isEnabled)
        delete.performClick()
        host.idle()
        // The confirm dialog: a wrong phrase keeps its delete button off, the phrase turns it on.
        val confirm = host.untilFound("the confirm dialog") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val phrase = confirm.findViewById<EditText>(uk.co.valroro.feature.settings.R.id.c)
        val positive = confirm.findViewById<TextView>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton)
        phrase.setText("delete it")
        host.idle()
        assertFalse(positive.isEnabled)
        // The accepted phrase is read from the same string resource the page uses, so a wording
        // change there does not break the test.
        phrase.setText(activity.getString(uk.co.valroro.feature.settings.R.string.f))
        host.idle()
        assertTrue(positive.isEnabled)
        positive.performClick()
        host.idleUntil("the account deleted") { backend.requests().contains("DELETE /api/v2/account 204") }
        // The success dialog's button logs out to the start.
        val done = host.untilFound("the success dialog") { ShadowDialog.getLatestDialog()?.takeIf { it !== confirm && it.isShowing } }
        save(activity, "deleted")
        done.findViewById<TextView>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton).performClick()
        var screen = host.next(main)
        while (screen.activity.javaClass.name == "uk.co.valroro.activity.StartupActivity\$EntryPoint") screen = host.next(screen)
        assertEquals("uk.co.valroro.domain.welcome.WelcomeImageActivity\$EntryPoint", screen.activity.javaClass.name)
    }

    @Test
    fun notificationSettingsListTheBlocksSendASwitchAndTheDeviceToggle() {
        // This test signs in without naming an email.
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        var settings = openSettings(activity, openProfile(activity))
        tapRow(settings, "Notifications")
        var page = host.untilFound("the notification settings") { activity.shown<NotificationSettingsFragment>() }
        host.idleUntil("the blocks served") { backend.requests().contains("GET /api/v1/notification_blocks 200") }
        // Both types start switched on, so switching them off below is a real change.
        assertTrue(switch(page, R.string.W3).isChecked && switch(page, R.string.V3).isChecked)
        save(activity, "notifications")
        // Each switch's row names what it blocks.
        assertEquals(listOf("Notifications on this device", "Live streams starting", "New messages", "Friend requests", "Comments on your posts", "Comments by your friends", "Mentions of you"),
            listOf(R.string.R3, R.string.U3, R.string.W3, R.string.S3, R.string.X3, R.string.Q3, R.string.V3).map { texts(switchRow(page, it)).firstOrNull() })

        // Two types switched off: each switch sends the blocks, and the screen opened again shows what the stand-in keeps.
        tapSwitch(page, R.string.W3)
        tapSwitch(page, R.string.V3)
        // One POST answered with 204 is expected for each switch tapped, two in all.
        host.idleUntil("the blocks sent") { backend.requests().count { it == "POST /api/v1/notification_blocks 204" } == 2 }
        activity.onBackPressedDispatcher.onBackPressed()
        settings = host.untilFound("the settings again") { activity.shown<UserSettingsFragment>() }
        tapRow(settings, "Notifications")
        page = host.untilFound("the notification settings again") { activity.shown<NotificationSettingsFragment>() }
        // A second GET shows that the page asked the server again rather than reusing what it had
        // already loaded.
        host.idleUntil("the blocks served again") { backend.requests().count { it == "GET /api/v1/notification_blocks 200" } == 2 }
        assertFalse(switch(page, R.string.W3).isChecked)
        assertFalse(switch(page, R.string.V3).isChecked)
        // S3 was not touched, so it must still be on after the reload.
        assertTrue(switch(page, R.string.S3).isChecked)

        // The device switch opens the system's notification settings; the user turns them off
        // there and comes back: the device flag is sent and the type switches are off.
        val toggles = backend.requests().count { it == "PUT /api/v2/device/notifications_toggle 204" }
        tapSwitch(page, R.string.R3)
        // nextStartedActivity removes the intent from Robolectric's queue, so later reads will not
        // see it again.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        // This stands for the user turning notifications off in the system screen.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // The activity goes through pause, stop, restart and resume as it would on returning from
        // the system screen. The checks after resume expect the page to show the disabled state.
        main.controller.pause().stop()
        main.controller.restart()
        main.controller.resume()
        assertFalse(switch(page, R.string.R3).isChecked)
        // With device notifications off, the type switch is disabled as well as unchecked.
        assertFalse(switch(page, R.string.S3).isEnabled)
        // Back on the profile (a screen with the app's banner), the device flag is sent.
        activity.onBackPressedDispatcher.onBackPressed()
        host.untilFound("the settings again") { activity.shown<UserSettingsFragment>() }
        activity.onBackPressedDispatcher.onBackPressed()
        host.untilFound("the profile wall") { activity.shown<AccountWallFragmentV2>() }
        // The count is compared against the baseline taken before the device switch was tapped.
        host.idleUntil("the device flag sent") { backend.requests().count { it == "PUT /api/v2/device/notifications_toggle 204" } > toggles }
    }

    @Test
    fun licencesListTheShippedReportAndOpenALink() {
        val main = host.signIn()
        val activity = main.activity as FragmentActivity
        val settings = openSettings(activity, openProfile(activity))
        tapRow(settings, "Licenses")
        val licences = host.untilFound("the licences list") { activity.shown<LicensesListFragment>() }
        val list = licences.requireView().findViewById<RecyclerView>(uk.co.valroro.feature.licenses.R.id.licensesFooterView)
        // The test waits for more than two children in the list before reading its texts.
        host.idleUntil("the list filled") { list.childCount > 2 }
        save(activity, "licences")
        // The message argument puts the list's texts into the failure if the entry is missing.
        assertTrue(texts(list).toString(), texts(list).contains("androidx.activity:activity:1.8.2"))
        // first throws if no visible row carries the name. The row is visible, since the assertion
        // above looks at the same children.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains("androidx.activity:activity:1.8.2") }
        row.performClick()
        // The link opens as an ACTION_VIEW intent for the project's source URL.
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://cs.android.com/androidx/platform/frameworks/support", opened.dataString)
    }

    // ---- helpers --------------------------------------------------------------------------------

    private fun openProfile(activity: FragmentActivity): AccountWallFragmentV2 {
        // The tap on the M8 view is followed by a wait for the profile wall.
        activity.findViewById<View>(R.id.M8).performClick()
        return host.untilFound("the profile wall") { activity.shown<AccountWallFragmentV2>() }
    }

    /** The profile wall's toolbar settings item. */
    private fun openSettings(activity: FragmentActivity, wall: AccountWallFragmentV2): UserSettingsFragment {
        val toolbar = wall.requireView().findViewById<AppToolbar>(R.id.fb)
        // A non-empty toolbar title is taken as the sign that the profile has loaded.
        host.idleUntil("the profile loaded") { toolbar.title?.isNotEmpty() == true }
        try {
            // When the wait fails, the AssertionError is thrown again with each menu item's title
            // and visibility and the wall's texts added, with the original error as its cause.
            host.idleUntil("the settings item") { toolbar.menu.findItem(R.id.menu_settings)?.isVisible == true }
        } catch (e: AssertionError) {
            val items = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.map { "${it.title}/${it.isVisible}" }
            throw AssertionError("toolbar '${toolbar.title}' items $items; wall ${texts(wall.requireView())}", e)
        }
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.menu_settings, 0))
        val settings = host.untilFound("the settings screen") { activity.shown<UserSettingsFragment>() }
        // More than three rows must be laid out before the screen is returned.
        host.idleUntil("the settings rows") { settings.listView.childCount > 3 }
        return settings
    }

    /** The toolbar's background colour as #RRGGBB. */
    private fun colourOf(view: View): String {
        // A MaterialShapeDrawable with no fill colour, or any other kind of background, yields 0,
        // which prints as "#000000".
        val colour = when (val background = view.background) {
            is ColorDrawable -> background.color
            is com.google.android.material.shape.MaterialShapeDrawable -> background.fillColor?.defaultColor ?: 0
            else -> 0
        }
        // For example, 0xFF1E2A38 is masked to 0x1E2A38 and printed as "#1E2A38"; the %06X pads a
        // short value with zeros.
        return String.format("#%06X", colour and 0xFFFFFF)
    }

    /**
     * The resource's string is used as the preference key. The !! fails the test if the page has
     * no such preference.
     */
    private fun switch(page: NotificationSettingsFragment, key: Int): SwitchPreference =
        page.findPreference(page.getString(key))!!

    /** Taps the row of the switch with [key], scrolling the list to it first. */
    private fun tapSwitch(page: NotificationSettingsFragment, key: Int) {
        switchRow(page, key).performClick()
        host.idle()
    }

    /** The row of the switch with [key], the list scrolled to it. */
    private fun switchRow(page: NotificationSettingsFragment, key: Int): View {
        val list = page.listView
        // The list is scrolled to the preference's adapter position and left to idle, so that a
        // view holder is bound there. The !! throws if none is.
        val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(switch(page, key))
        list.scrollToPosition(position)
        host.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Only texts that are shown and not empty count, as texts() collects them.
     */
    private fun shows(settings: UserSettingsFragment, text: String) = texts(settings.listView).contains(text)

    /** Taps the settings row titled [title], scrolling the list to it first. */
    private fun tapRow(settings: UserSettingsFragment, title: String) {
        findRow(settings, title).performClick()
        host.idle()
    }

    /** The settings row showing [title], the list scrolled to it. */
    private fun findRow(settings: UserSettingsFragment, title: String): View {
        val list = settings.listView
        // The list is scrolled one position at a time and the bound children are searched after
        // each idle. With no adapter, itemCount is taken as 0 and the method throws straight away.
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            host.idle()
            val row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(title) }
            if (row != null) return row
        }
        throw AssertionError("no row \"$title\" in ${texts(list)}")
    }

    /**
     * Top-level fragments are searched first. Only when none of them shows a dialog are nested
     * child fragments searched as well.
     */
    private fun dialog(activity: FragmentActivity): DialogFragment? =
        activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }
            ?: activity.supportFragmentManager.fragments.flatMap { allFragments(it) }.filterIsInstance<DialogFragment>().firstOrNull { it.dialog?.isShowing == true }

    /**
     * Depth first, each fragment comes before its children.
     */
    private fun allFragments(f: androidx.fragment.app.Fragment): List<androidx.fragment.app.Fragment> =
        listOf(f) + f.childFragmentManager.fragments.flatMap { allFragments(it) }

    /**
     * Collects every WebView under root, depth first.
     */
    private fun webViews(root: View): List<WebView> = when (root) {
        is WebView -> listOf(root)
        is ViewGroup -> (0 until root.childCount).flatMap { webViews(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts shown under [root], in order. */
    private fun texts(root: View): List<String> = when {
        // isShown is true only when the view and all its ancestors are visible, so texts inside
        // hidden containers are left out.
        root is TextView -> if (root.isShown && root.text.isNotEmpty()) listOf(root.text.toString()) else emptyList()
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    private fun save(activity: Activity, name: String) {
        val root = activity.window.decorView
        // createBitmap throws when the width or height is zero, so this works only once the decor
        // view has been laid out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and a later call with the same name
        // overwrites the file.
        File("target/screens").mkdirs()
        FileOutputStream(File("target/screens/settings-$name.png")).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        /**
         * This is set once per class in startBackend and read by every test and by setUp.
         */
        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            // start returns the backend, so the running instance is stored.
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }
}
