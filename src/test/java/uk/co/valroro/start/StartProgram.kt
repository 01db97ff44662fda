/*
 * Runs the app's start from the launcher to the main screen as one Robolectric test against
 * BackendStandIn, saving and printing every screen reached. The AppHost callback records each
 * screen: on the main activity it first waits for a list to fill, then save draws the decor view
 * to a PNG and prints the backend requests made since the previous save, tracked by callsShown.
 * run alternates play and next until the current activity's class name equals AppHost.MAIN, then
 * prints that screen's BottomNavigationView items. The backend starts once before the host is
 * built and stops after the class.
 */
package uk.co.valroro.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.io.File
import java.io.FileOutputStream
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import timber.log.Timber
import uk.co.valroro.activity.MagicLinkCodeActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.start.AppHost.Companion.view

/**
 * The program's start, run under Robolectric with the backend stand-in: it does the host's part
 * only. It launches the launcher activity in the manifest's application, then starts each activity
 * the app starts, as the app joins them (results go back to the activity that asked for them,
 * NEW_TASK|CLEAR_TASK ends the task), and plays the user on the screens that wait for one:
 * continue on the welcome image, type the email, open the emailed link with the code, confirm.
 * Each screen reached is printed and saved as target/screens/NN-Name.png, with the stand-in's
 * requests since the last screen. It stops on the main screen and prints its bottom navigation.
 * The host's part itself is [AppHost], which the start tests share.
 *
 * Run: mvn -B test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {

    /**
     * Counts the screens saved and gives each file its number: the third screen saved becomes
     * "03-Name.png".
     */
    private var screenCount = 0
    /**
     * How many backend requests have already been printed; save prints only the requests after
     * this index.
     */
    private var callsShown = 0
    /**
     * Resolved against the "basedir" system property when it is set, otherwise against the working
     * directory.
     */
    private val screensDir = File(System.getProperty("basedir", "."), "target/screens")
    private lateinit var host: AppHost

    @Test
    fun run() {
        screensDir.mkdirs()
        // Clears the PNGs of an earlier run so numbering starts again at 01; listFiles returns
        // null when the directory cannot be listed, hence the ?.
        screensDir.listFiles()?.forEach { it.delete() }
        // Sends Robolectric's log and Timber's debug log to standard output, interleaved with the
        // printed screens.
        ShadowLog.stream = System.out
        Timber.plant(Timber.DebugTree())
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name}")
        host = AppHost(app, backend) { activity ->
            if (activity.javaClass.name == AppHost.MAIN) waitForContent(activity)
            save(activity)
        }.prepare()
        try {
            var screen = host.startLauncher()
            while (screen.activity.javaClass.name != AppHost.MAIN) {
                // The code lambda throws AssertionError when the backend has sent no code to the
                // email.
                host.play(screen, EMAIL) { backend.lastCodeFor(EMAIL) ?: throw AssertionError("no code was sent to $EMAIL") }
                if (screen.activity is MagicLinkCodeActivity) {
                    println("   code from the link: ${screen.activity.view<TextView>(R.id.k3).text}")
                }
                screen = host.next(screen)
            }
            printBottomNavigation(screen.activity)
        } finally {
            host.close()
        }
    }

    private fun printBottomNavigation(activity: Activity) {
        val bottom = activity.view<BottomNavigationView>(R.id.g1)
        println("   bottom navigation:")
        // Prints every menu item with its resource entry name, marking hidden and selected items.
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
        // A decor view that has not been laid out has zero size, and createBitmap throws on a zero
        // dimension, so it is first measured and laid out at the display's pixel size.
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
        // PNG is lossless, so the quality of 100 has no effect.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen %02d: %s -> %s".format(screenCount, activity.javaClass.name, file.path))
        val calls = backend.requests()
        // A request list shorter than callsShown prints nothing, since drop then yields an empty
        // list.
        calls.drop(callsShown).forEach { println("   backend: $it") }
        callsShown = calls.size
    }

    /** Lets the main screen's first tab load (the wall fills a RecyclerView). */
    private fun waitForContent(activity: Activity) {
        // Polls for at most STEP_TIMEOUT_MS, idling the host and sleeping 20 ms between checks; if
        // no list fills in time it falls through and the screen is saved as it stands.
        val deadline = System.currentTimeMillis() + AppHost.STEP_TIMEOUT_MS
        while (System.currentTimeMillis() < deadline && !hasFilledList(activity.window.decorView)) {
            host.idle()
            Thread.sleep(20)
        }
        host.settle(AppHost.SETTLE_MS)
    }

    /**
     * Searches the view tree depth first for any RecyclerView holding at least one child; an empty
     * RecyclerView falls to the ViewGroup branch, finds no children and yields false.
     */
    private fun hasFilledList(view: View): Boolean = when {
        view is RecyclerView && view.childCount > 0 -> true
        view is ViewGroup -> (0 until view.childCount).any { hasFilledList(view.getChildAt(it)) }
        else -> false
    }

    companion object {
        const val EMAIL = BackendStandIn.SEEDED_EMAIL

        /**
         * Set in startBackend before the test runs.
         */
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
