/*
 * Drives the app's activities through Robolectric ActivityControllers and keeps its own task stack
 * in live, so starts, finishes and results follow the order a device would use. A test first calls
 * prepare, and startProcessLifecycle where it needs it, then startLauncher or signIn. After that
 * it alternates play, answer or allowAskedPermissions with next, which polls the main looper and
 * reacts to each recorded start or finishing top. A start addressed to a package in outside is
 * answered in place instead of launched. close must come last: it ends every screen and the
 * playback service and detaches the process-lifecycle observers, so the next test begins clean.
 */
package uk.co.valroro.start

import android.app.Activity
import android.app.Application
import android.app.Instrumentation
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.util.ReflectionHelpers
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.folder.ui.FolderPlaybackService
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.billing.BillingStandIn
import uk.co.valroro.testing.AndroidKeyStoreForTests

/**
 * The host's part for the app under Robolectric, shared by the start class and the start tests:
 * it launches the manifest's launcher activity and then each activity that the app starts, as the
 * app joins them (results go back to the activity that asked for them, NEW_TASK|CLEAR_TASK ends
 * the task), and plays the user on the screens that wait for one. [onScreen] sees each screen
 * reached. Main-looper work is idled; background (Rx io) calls are waited for in wall-clock time.
 */
class AppHost(private val app: Application, private val backend: BackendStandIn, private val onScreen: (Activity) -> Unit = {}) {

    // One entry of the task. parent is the screen that started it, and requestCode is -1 for a
    // start that expects no result; finishTop reads both to decide whether a result goes back.
    class Screen(val controller: ActivityController<out Activity>, val parent: Screen?, val requestCode: Int, val intent: Intent) {
        /**
         * Read from the controller on each use rather than stored.
         */
        val activity: Activity get() = controller.get()
    }

    // Only launch, finishTop and close add or remove entries; stepDown changes lifecycle state but
    // never the deque.
    private val live = ArrayDeque<Screen>() // the task, top last
    // Null until prepare runs. close destroys it in its finally block, so a failing test still
    // releases it.
    private var playback: ServiceController<FolderPlaybackService>? = null

    /** The store's billing service, bound for the billing library's service intent (a stand-in: see BillingStandIn). */
    lateinit var billing: BillingStandIn
        private set

    /** Activities of other apps that a stand-in plays, by package: what they return goes back to the activity that asked. */
    private val outside = HashMap<String, (Intent) -> Instrumentation.ActivityResult>()

    /**
     * What a device gives the app and Robolectric does not: an AndroidKeyStore (test-only provider), an ANDROID_ID,
     * a fresh install (no stored session), and its media service answering a bind (the system
     * would start it; Robolectric only hands a bind the binder it was given). With [freshInstall]
     * false the session the app stored on an earlier start is kept (the app started again).
     */
    fun prepare(freshInstall: Boolean = true): AppHost {
        // Installed before the vault and the services below are created, so any keystore use they
        // make finds the provider.
        AndroidKeyStoreForTests.install()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // Clearing through the app's own vault class removes the session an earlier test in the
        // same process stored.
        if (freshInstall) SharedPrefLoginDataVault(app, EncryptedSharedPrefFactory(app)).clear()
        val service = Robolectric.buildService(FolderPlaybackService::class.java).create()
        val component = ComponentName(app, FolderPlaybackService::class.java)
        // The shadow matches the whole intent, action and component both, so this bind must look
        // exactly like the app's. The service is created here because a bind never creates it.
        val bind = Intent("androidx.media3.session.MediaSessionService").setComponent(component)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, component, service.get().onBind(bind))
        playback = service
        billing = BillingStandIn(app)
        val store = ComponentName(BillingStandIn.STORE_PACKAGE, BillingStandIn.SERVICE_CLASS)
        // Registering the store's service and its intent filter lets package-manager queries for
        // the bind action resolve it. The bind is then answered with billing itself as the binder.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(BillingStandIn.BIND_ACTION))
        val storeBind = Intent(BillingStandIn.BIND_ACTION).setPackage(store.packageName).setComponent(store)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(storeBind, store, billing)
        // next answers starts addressed to the store package with billing.answer instead of
        // launching them.
        outside[store.packageName] = billing::answer
        return this
    }

    /**
     * What a device does at the process's start and Robolectric only on a provider's first use:
     * creates the manifest's androidx.startup InitializationProvider, which starts the process
     * lifecycle (ProcessLifecycleOwner) that GcmReceiver and RefreshStartupInfo read. Once per
     * process; a later test's application (the process started anew) is attached to it again.
     */
    fun startProcessLifecycle(): AppHost {
        val provider = ComponentName(app, InitializationProvider::class.java)
        // False only the first time in a process; from then on the provider path would not run the
        // initializer again, so the initializer is called directly.
        if (!AppInitializer.getInstance(app).isEagerlyInitialized(ProcessLifecycleInitializer::class.java)) {
            // The authority comes from the manifest's provider entry, so it follows whatever the
            // manifest declares.
            Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageManager.getProviderInfo(provider, 0).authority)
        } else {
            ProcessLifecycleInitializer().create(app)
        }
        processLifecycle = true
        return this
    }

    // Set only by startProcessLifecycle. It tells close that process-lifecycle observers exist to
    // be removed.
    private var processLifecycle = false

    fun close() {
        try {
            // Top first, so each screen is stopped and destroyed before the one beneath it, as
            // when a task ends.
            while (live.isNotEmpty()) stepDown(live.removeLast(), destroy = true)
            // The process lifecycle goes to the background after its delay, as the next start expects.
            if (processLifecycle) {
                // One second of looper time, not wall-clock time, so this passes at once.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                // The process ends here: what this start's application observed goes with it.
                val registry = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
                // LifecycleRegistry has no public way to list its observers, so the private
                // observerMap is read by reflection. map copies the keys into a list first, so the
                // registry is not changed while it is being iterated.
                ReflectionHelpers.getField<Iterable<Map.Entry<LifecycleObserver, *>>>(registry, "observerMap")
                    .map { it.key }.forEach(registry::removeObserver)
            }
        } finally {
            playback?.destroy() // its media session id is process-wide: a failed test must not keep it
            // The last idle runs the destroy callbacks posted to the main looper before the next
            // test starts.
            idle()
        }
    }

    fun startLauncher(): Screen {
        // getLaunchIntentForPackage resolves the app's MAIN/LAUNCHER activity; -1 below marks a
        // start that expects no result.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: throw AssertionError("the manifest names no launcher activity")
        return launch(launcher, parent = null, requestCode = -1)
    }

    /** The system starts [intent] (a notification tapped, a link opened in another app) over the current task. */
    fun startFromSystem(intent: Intent): Screen = launch(intent, parent = null, requestCode = -1)

    /** The user leaves the app (home): the top screen pauses and stops, and the process goes to the background. */
    fun toBackground() {
        // Only the top screen is stepped down. It is stopped but kept in live, so a later start
        // covers it like any other screen.
        live.lastOrNull()?.let { stepDown(it, destroy = false) }
        // One second of looper time lets the process lifecycle pass its delay and report
        // background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The user's part on a screen that waits for one: the welcome image and the sign-in screens. */
    fun play(screen: Screen, email: String, code: () -> String) {
        val activity = screen.activity
        // Matched by class-name strings, so no compile-time reference to these activities is
        // needed. An unknown screen fails at once instead of stalling inside next.
        when (activity.javaClass.name) {
            "uk.co.valroro.domain.welcome.WelcomeImageActivity\$EntryPoint" -> activity.view<View>(R.id.Z3).performClick()
            "uk.co.valroro.activity.MagicLinkEmailActivity" -> {
                activity.view<EditText>(R.id.magic_link_email_text).setText(email)
                activity.view<View>(R.id.t1).performClick()
            }
            "uk.co.valroro.activity.MagicLinkCodeActivity" -> {
                // The user opens the link of the email that the stand-in "sent": the app link
                // https://<J1>/magic_link#<code> reaches the running screen.
                val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://${activity.getString(R.string.J1)}/magic_link#${code()}"))
                    .setClassName(activity, activity.javaClass.name)
                // The link goes to the running activity through newIntent rather than a new
                // launch. The idle lets the activity take the code in before the click. code() is
                // called only here, after the email screen has made the backend issue one.
                screen.controller.newIntent(link)
                idle()
                activity.view<View>(R.id.t1).performClick()
            }
            "uk.co.valroro.activity.StartupActivity\$EntryPoint" -> Unit // routes by itself
            else -> throw AssertionError("the program reached ${activity.javaClass.name}, which this host does not walk through")
        }
    }

    /** Signs [email] in by magic link from the launcher, as SignInPathTest walks it, up to the main screen. */
    fun signIn(email: String = BackendStandIn.SEEDED_EMAIL): Screen {
        var screen = startLauncher()
        // Each pass plays the current screen and waits for the next one. The !! fails the test if
        // the backend issued no code for email by the time the code screen asks.
        while (screen.activity.javaClass.name != MAIN) {
            play(screen, email) { backend.lastCodeFor(email)!! }
            screen = next(screen)
        }
        return screen
    }

    /**
     * The device's part for an activity the app starts that the system provides (a file picker, a
     * browser): waits for it to be started from [current] and hands [answer]'s result back to the app.
     */
    fun answer(current: Screen, what: String, answer: (Intent) -> Pair<Int, Intent?>): Intent {
        // nextStartedActivityForResult consumes the recorded start, so next will not see it or
        // answer it a second time.
        val started = untilFound(what) { shadowOf(current.activity).nextStartedActivityForResult }
        val (code, data) = answer(started.intent)
        // receiveResult matches the result to the recorded start by its intent and calls
        // onActivityResult with that start's request code.
        shadowOf(current.activity).receiveResult(started.intent, code, data)
        idle()
        return started.intent
    }

    /**
     * The user allows what the permission dialog that [current]'s activity opened asks for (the
     * system's dialog): each permission it asked for is granted and the result goes back to it.
     */
    fun allowAskedPermissions(current: Screen): List<String> {
        val asked = untilFound("a permission request") { shadowOf(current.activity).lastRequestedPermission }
        // The system's dialog: Robolectric records it as an activity started for a result; it is the host's to answer.
        shadowOf(current.activity).peekNextStartedActivityForResult()?.takeIf { it.intent.action == REQUEST_PERMISSIONS }
            ?.let { shadowOf(current.activity).nextStartedActivityForResult }
        // Granting in the shadow first makes later permission checks agree with the result
        // delivered below.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // Every asked permission is granted. Two asked permissions give [PERMISSION_GRANTED,
        // PERMISSION_GRANTED].
        val granted = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        current.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
        idle()
        return asked.requestedPermissions.toList()
    }

    /** The device's active network reaches the internet with an estimated upload speed of [kbps]. */
    fun uplink(kbps: Int) {
        // Only the active network's capabilities are replaced. uplink(500) shows the app a Wi-Fi
        // network with internet and a 500 kbps upstream estimate.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).setLinkUpstreamBandwidthKbps(kbps)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Runs the main looper until [find] finds something, and returns it. */
    fun <T : Any> untilFound(what: String, find: () -> T?): T {
        var found: T? = null
        // The value is captured inside the predicate, so find runs once per poll. The !! cannot
        // fail, because idleUntil returns only after the predicate has seen a non-null value.
        idleUntil(what) { find().also { found = it } != null }
        return found!!
    }

    /** Waits for the app's next move: an activity started, or the top one finishing with a result. */
    fun next(current: Screen, timeoutMs: Long = STEP_TIMEOUT_MS): Screen {
        // The deadline is wall-clock time because background Rx calls finish in real time. Each
        // pass idles the looper, then looks for a recorded start before checking for a finishing
        // top.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            idle()
            val started = shadowOf(current.activity).nextStartedActivityForResult
            if (started != null) {
                // The package comes from the intent, or from its component when the intent names
                // none. A start with a registered player is answered and the wait continues; any
                // other start is launched with the current top as its parent.
                val play = outside[started.intent.`package` ?: started.intent.component?.packageName]
                    ?: return launch(started.intent, live.lastOrNull(), started.requestCode)
                answer(started.intent, started.requestCode, play)
                continue
            }
            val top = live.lastOrNull()
            if (top != null && top.activity.isFinishing) {
                finishTop()
                // An empty task after a finish means the app closed itself, which counts as a
                // failure here.
                val back = live.lastOrNull() ?: throw AssertionError("the program ended on ${top.activity.javaClass.name}")
                // If a child of current finished, current is back on top and the wait goes on. If
                // current itself finished, the screen it reveals is the app's move.
                if (back !== current) return back
            }
            Thread.sleep(20)
        }
        throw AssertionError("nothing happened on ${current.activity.javaClass.name} within ${timeoutMs / 1000} s; backend: ${backend.requests()}")
    }

    /**
     * Another app's activity that a stand-in plays (the store's purchase screen): its result goes to
     * the top activity, under the request code it asked with (for an intent sender, that request's).
     */
    private fun answer(intent: Intent, requestCode: Int, play: (Intent) -> Instrumentation.ActivityResult) {
        val asking = live.lastOrNull() ?: return
        // A non-negative code comes from startActivityForResult. -1 means an intent-sender start,
        // whose code is taken from the shadow's last intent-sender request; for example, -1 with a
        // last request of 1001 delivers under 1001. With neither code, nothing is delivered.
        val code = requestCode.takeIf { it >= 0 } ?: shadowOf(asking.activity).lastIntentSenderRequest?.requestCode ?: return
        val result = play(intent)
        // callOnActivityResult calls onActivityResult directly and needs no matching recorded
        // start.
        shadowOf(asking.activity).callOnActivityResult(code, result.resultCode, result.resultData)
    }

    private fun launch(intent: Intent, parent: Screen?, requestCode: Int): Screen {
        // CLEAR_TOP to an activity in the task: the ones above it end and it gets the new intent.
        live.lastOrNull { intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && it.activity.javaClass.name == intent.component?.className }?.let { target ->
            while (live.last() !== target) stepDown(live.removeLast(), destroy = true)
            // newIntent, then restart and resume, bring the reused screen to the front once the
            // screens above it have ended.
            target.controller.newIntent(intent).restart().resume()
            settle(SETTLE_MS)
            return target
        }
        // CLEAR_TASK ends every screen before the new one is built, so afterwards the task holds
        // only the new screen.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (live.isNotEmpty()) stepDown(live.removeLast(), destroy = true)
        } else {
            live.lastOrNull()?.let { covered ->
                if (covered.activity.isFinishing) live.removeLast()
                stepDown(covered, destroy = covered.activity.isFinishing)
            }
        }
        // Only explicit intents can be launched, because the host resolves no intent filters. A
        // missing component fails with the intent in the message.
        val className = requireNotNull(intent.component?.className) { "implicit intent $intent" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<out Activity>
        // setup takes the activity through create, start and resume to visible. parent is kept
        // only if it is still in live, since a CLEAR_TASK above may have removed it.
        val screen = Screen(Robolectric.buildActivity(type, intent).setup(), parent?.takeIf { it in live }, requestCode, intent)
        live.addLast(screen)
        // Settling lets the new screen's first background calls land before onScreen sees it and
        // the caller moves on.
        settle(SETTLE_MS)
        onScreen(screen.activity)
        return screen
    }

    /** Takes a covered activity to stopped, or an ended one to destroyed, from the state it is in. */
    private fun stepDown(screen: Screen, destroy: Boolean) {
        // The state is read once, before any call, so each step starts from where the activity
        // was. A RESUMED screen is paused, stopped, then destroyed if asked; a CREATED one is only
        // destroyed.
        val state = screen.activity.state()
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.controller.stop()
        if (destroy && state != Lifecycle.State.DESTROYED) screen.controller.destroy()
    }

    /** Its lifecycle state; a plain Activity (not a LifecycleOwner, e.g. a library's proxy) tells it by its own flags. */
    private fun Activity.state(): Lifecycle.State = (this as? LifecycleOwner)?.lifecycle?.currentState ?: when {
        isDestroyed -> Lifecycle.State.DESTROYED
        // Activity's private flags stand in for a lifecycle: mResumed true means RESUMED,
        // otherwise mStopped false means STARTED.
        ReflectionHelpers.getField<Boolean>(this, "mResumed") -> Lifecycle.State.RESUMED
        !ReflectionHelpers.getField<Boolean>(this, "mStopped") -> Lifecycle.State.STARTED
        else -> Lifecycle.State.CREATED
    }

    /** The top activity finished: it goes away and hands its result to the one that asked for it. */
    private fun finishTop() {
        val done = live.removeLast()
        stepDown(done, destroy = true)
        val parent = done.parent
        // A result goes back only when the screen was started for one and its parent is known. The
        // shadow supplies the code and data the activity passed to setResult.
        if (parent != null && done.requestCode >= 0) {
            val result = shadowOf(done.activity)
            shadowOf(parent.activity).receiveResult(done.intent, result.resultCode, result.resultIntent)
        }
        live.lastOrNull()?.let { back ->
            back.controller.restart()
            if (!back.activity.isFinishing) back.controller.resume()
        }
        idle()
    }

    /** Runs the main looper until [done] holds (background calls land meanwhile), or fails after the step timeout. */
    fun idleUntil(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + STEP_TIMEOUT_MS
        // done is checked before any wait, so a condition that already holds returns after a
        // single idle. The failure lists the backend's requests to show how far the app got.
        while (!done()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("$what did not happen within ${STEP_TIMEOUT_MS / 1000} s; backend: ${backend.requests()}")
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    /** Runs the main looper for [millis] of wall-clock time while background calls complete. */
    fun settle(millis: Long) {
        // Wall-clock time, so background results posted from other threads land between idles.
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun idle() {
        // 16 ms of looper time, one frame, runs whatever is due in that window. Callers repeat it
        // between real sleeps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    companion object {
        /**
         * STEP_TIMEOUT_MS bounds every wait. SETTLE_MS is the wall-clock pause after each launch.
         */
        const val STEP_TIMEOUT_MS = 30_000L
        const val SETTLE_MS = 1_500L
        const val MAIN = "uk.co.valroro.activity.MainActivity\$EntryPoint"
        /**
         * The action of the intent Robolectric records for a runtime permission request; it picks
         * that start out of the recorded ones.
         */
        private const val REQUEST_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS"

        /**
         * A missing id fails with its resource entry name instead of a null-pointer error.
         */
        fun <T : View> Activity.view(id: Int): T =
            findViewById<T>(id) ?: throw AssertionError("${javaClass.name} has no view R.id.${resources.getResourceEntryName(id)}")

        /** The fragment of type [type] that is on screen, searched through every fragment manager under [fm]. */
        fun <T : Fragment> shown(fm: FragmentManager, type: Class<T>): T? {
            // Depth-first through each fragment and its child manager. The first match that is
            // resumed and whose view is shown wins, so hidden instances are skipped.
            for (fragment in fm.fragments) {
                if (type.isInstance(fragment) && fragment.isResumed && fragment.view?.isShown == true) return type.cast(fragment)
                shown(fragment.childFragmentManager, type)?.let { return it }
            }
            return null
        }

        /**
         * The cast fails for any activity that is not a FragmentActivity.
         */
        inline fun <reified T : Fragment> Activity.shown(): T? = shown((this as FragmentActivity).supportFragmentManager, T::class.java)

        /** Whether a view under [root] shows [text] (e.g. a snackbar's message). */
        fun shows(root: View, text: String): Boolean = when {
            // The whole text must match: a view showing "Hello world" does not match "Hello". The
            // search descends through every ViewGroup.
            root is TextView && root.isShown && root.text.toString() == text -> true
            root is android.view.ViewGroup -> (0 until root.childCount).any { shows(root.getChildAt(it), text) }
            else -> false
        }
    }
}
