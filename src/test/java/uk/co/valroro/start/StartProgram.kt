package uk.co.valroro.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import uk.co.valroro.disciple.R
import uk.co.valroro.standin.backend.BackendStandIn

/**
 * The program's start, run under Robolectric with the backend stand-in: it does the host's part
 * only. It launches the launcher activity in the manifest's application, then starts each activity
 * the app starts, as the app joins them (results go back to the activity that asked for them,
 * NEW_TASK|CLEAR_TASK ends the task), and plays the user on the screens that wait for one:
 * continue on the welcome image, type the email, open the emailed link with the code, confirm.
 * Each screen reached is printed and saved as target/screens/NN-Name.png. It stops on the main
 * screen and prints its bottom navigation.
 *
 * Run: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    private class Screen(val controller: ActivityController<out Activity>, val intent: Intent, val parent: Screen?, val requestCode: Int) {
        val activity: Activity get() = controller.get()
    }

    private val live = ArrayDeque<Screen>() // the task, top last
    private var screenCount = 0
    private var callsShown = 0
    private val screensDir = File(System.getProperty("basedir", "."), "target/screens")

    @Test
    fun run() {
        screensDir.mkdirs()
        screensDir.listFiles()?.forEach { it.delete() }
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")

        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: Intent(Intent.ACTION_MAIN).setClassName(app, "uk.co.valroro.activity.StartupActivity\$EntryPoint")
        var screen = launch(launcher, parent = null, requestCode = -1)

        while (true) {
            val name = screen.activity.javaClass.name
            when (name) {
                "uk.co.valroro.activity.MainActivity\$EntryPoint" -> {
                    printBottomNavigation(screen.activity)
                    return
                }
                "uk.co.valroro.domain.welcome.WelcomeImageActivity\$EntryPoint" ->
                    screen.activity.view<View>(R.id.Z3).performClick()
                "uk.co.valroro.activity.MagicLinkEmailActivity" -> {
                    screen.activity.view<EditText>(R.id.magic_link_email_text).setText(EMAIL)
                    screen.activity.view<View>(R.id.t1).performClick()
                }
                "uk.co.valroro.activity.MagicLinkCodeActivity" -> {
                    // The user opens the link of the email that the stand-in "sent": the app link
                    // https://<J1>/magic_link#<code> reaches the running singleTask screen.
                    val code = backend.lastCodeFor(EMAIL) ?: throw AssertionError("no code was sent to $EMAIL")
                    val host = screen.activity.getString(R.string.J1)
                    val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://$host/magic_link#$code"))
                        .setClassName(screen.activity, name)
                    screen.controller.newIntent(link)
                    settle(200)
                    println("   code from the link: ${screen.activity.view<TextView>(R.id.k3).text}")
                    screen.activity.view<View>(R.id.t1).performClick()
                }
                "uk.co.valroro.activity.StartupActivity\$EntryPoint" -> Unit // routes by itself
                else -> throw AssertionError("the program reached $name, which this start does not walk through")
            }
            screen = next(screen)
        }
    }

    /** Waits for the app's next move: an activity started, or the top one finishing with a result. */
    private fun next(current: Screen): Screen {
        val deadline = System.currentTimeMillis() + STEP_TIMEOUT_MS
        while (System.currentTimeMillis() < deadline) {
            idle()
            val started = shadowOf(current.activity).nextStartedActivityForResult
            if (started != null) {
                val parent = live.lastOrNull()
                return launch(started.intent, parent, started.requestCode)
            }
            val top = live.lastOrNull()
            if (top != null && top.activity.isFinishing) {
                finishTop()
                val back = live.lastOrNull() ?: throw AssertionError("the program ended on ${top.activity.javaClass.name}")
                if (back !== current) return back
            }
            Thread.sleep(20)
        }
        throw AssertionError("nothing happened on ${current.activity.javaClass.name} within ${STEP_TIMEOUT_MS / 1000} s")
    }

    private fun launch(intent: Intent, parent: Screen?, requestCode: Int): Screen {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            while (live.isNotEmpty()) stepDown(live.removeLast(), destroy = true)
        } else {
            live.lastOrNull()?.let { covered ->
                if (covered.activity.isFinishing) live.removeLast()
                stepDown(covered, destroy = covered.activity.isFinishing)
            }
        }
        val className = requireNotNull(intent.component?.className) { "implicit intent $intent" }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(className) as Class<out Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        val screen = Screen(controller, intent, parent?.takeIf { it in live }, requestCode)
        live.addLast(screen)
        settle(SETTLE_MS)
        if (className.endsWith("MainActivity\$EntryPoint")) waitForContent(screen.activity)
        save(screen.activity)
        return screen
    }

    /** Takes a covered activity to stopped, or an ended one to destroyed, from the state it is in. */
    private fun stepDown(screen: Screen, destroy: Boolean) {
        val state = (screen.activity as LifecycleOwner).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) screen.controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) screen.controller.stop()
        if (destroy && state != Lifecycle.State.DESTROYED) screen.controller.destroy()
    }

    /** The top activity finished: it goes away and hands its result to the one that asked for it. */
    private fun finishTop() {
        val done = live.removeLast()
        stepDown(done, destroy = true)
        val parent = done.parent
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

    private fun <T : View> Activity.view(id: Int): T =
        findViewById<T>(id) ?: throw AssertionError("${javaClass.name} has no view R.id.${resources.getResourceEntryName(id)}")

    private fun printBottomNavigation(activity: Activity) {
        val bottom = activity.view<BottomNavigationView>(R.id.g1)
        println("   bottom navigation:")
        for (i in 0 until bottom.menu.size()) {
            val item = bottom.menu.getItem(i)
            val id = activity.resources.getResourceEntryName(item.itemId)
            println("     ${item.title} (R.id.$id)${if (item.isVisible) "" else " hidden"}${if (item.isChecked) " selected" else ""}")
        }
    }

    private fun save(activity: Activity) {
        screenCount++
        val name = activity.javaClass.name.substringAfterLast('.').removeSuffix("\$EntryPoint")
        val file = File(screensDir, "%02d-%s.png".format(screenCount, name))
        val root = activity.window.decorView
        if (root.width == 0 || root.height == 0) {
            val metrics = activity.resources.displayMetrics
            root.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
        }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen %02d: %s -> %s".format(screenCount, activity.javaClass.name, file.path))
        val calls = backend.requests()
        calls.drop(callsShown).forEach { println("   backend: $it") }
        callsShown = calls.size
    }

    /** Lets the main screen's first tab load (the wall fills a RecyclerView). */
    private fun waitForContent(activity: Activity) {
        val deadline = System.currentTimeMillis() + STEP_TIMEOUT_MS
        while (System.currentTimeMillis() < deadline && !hasFilledList(activity.window.decorView)) {
            idle()
            Thread.sleep(20)
        }
        settle(SETTLE_MS)
    }

    private fun hasFilledList(view: View): Boolean = when {
        view is RecyclerView && view.childCount > 0 -> true
        view is ViewGroup -> (0 until view.childCount).any { hasFilledList(view.getChildAt(it)) }
        else -> false
    }

    /** Runs the main looper for [millis] of wall-clock time while background calls complete. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    companion object {
        const val EMAIL = BackendStandIn.SEEDED_EMAIL
        private const val STEP_TIMEOUT_MS = 30_000L
        private const val SETTLE_MS = 1_500L

        lateinit var backend: BackendStandIn

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = BackendStandIn().start(BackendStandIn.DEFAULT_PORT)
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }
}
