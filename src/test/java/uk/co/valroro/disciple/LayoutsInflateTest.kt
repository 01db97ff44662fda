/*
 * A Robolectric test that takes the app's layout names from the source resource folders, maps them
 * to compiled ids, and inflates each distinct layout file in a themed AppCompatActivity. A layout
 * with a merge root is attached to a throwaway FrameLayout; any other is inflated against one
 * without attaching, so its layout params still resolve. Failures are collected with the root
 * cause and a short stack and reported together in one assertion.
 */
package uk.co.valroro.disciple

import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser
import java.io.File
import uk.co.valroro.application.DiscipleApplication

/**
 * Every layout of the app inflates with the app's theme through AppCompat's inflater, as in the app.
 * The app's theme views (theme.widget D*, widgets.*) read their colours from the application's
 * CustomTheme (themeFromView casts to DiscipleApplication), so the application is a DiscipleApplication
 * without Hilt: no custom view needs the app's DI, and Firebase, Sentry and the startup refresh stay off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LayoutsInflateTest.ThemeApplication::class)
class LayoutsInflateTest {

    class ThemeApplication : DiscipleApplication() {
        override fun initFirebase() = Unit
        override fun initSentry() = Unit
        override fun startRefresh() = Unit
    }

    /** Layouts that can't inflate for a reason outside the resources: name -> reason. */
    private val knownExceptions = mapOf<String, String>()

    @Test
    fun everyLayoutInflates() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so the activity is created with it.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val inflater = activity.layoutInflater
        // the app's own layouts (src/main/res); the libraries' layouts merged into R.layout are inflated by
        // their own components inside their own theme overlays, not here. An alias (Z0 -> @layout/...) has
        // an id of its own that resolves to the file's: each file is inflated once
        val layouts = R.layout::class.java.fields.sortedBy { it.name }
            .filter { it.name in appLayoutNames }
            .groupBy { field -> TypedValue().also { activity.resources.getValue(field.getInt(null), it, true) }.string.toString() }
            .mapKeys { (_, fields) -> fields.first().getInt(null) }
        val failures = mutableListOf<String>()
        // Each key is one file's id; its fields are the layout name and any aliases resolving to
        // the same file, so an alias and its target are inflated once and named together as "a/b".
        for ((id, fields) in layouts) {
            val name = fields.joinToString("/") { it.name }
            if (fields.any { it.name in knownExceptions }) continue
            try {
                // A merge root can only be inflated into a parent with attachToRoot true;
                // otherwise LayoutInflater throws.
                if (rootTag(activity, id) == "merge") {
                    inflater.inflate(id, FrameLayout(activity), true)
                } else {
                    inflater.inflate(id, FrameLayout(activity), false)
                }
            } catch (t: Throwable) {
                // Inflation errors wrap the underlying exception, so the cause chain is walked to
                // its end for the reported message and frames.
                val root = generateSequence(t) { it.cause }.last()
                val at = root.stackTrace.take(4).joinToString(" / ")
                // Each message is cut to 240 characters, the outer one first at any " <- " marker,
                // to keep the report short.
                failures += "$name: ${t.message?.substringBefore(" <- ")?.take(240)}\n    cause ${root.javaClass.name}: ${root.message?.take(240)}\n    at $at"
            }
        }
        println("LayoutsInflateTest: ${layouts.size} layouts of the app, ${failures.size} failed")
        if (failures.isNotEmpty()) {
            fail("${failures.size} of ${layouts.size} layouts fail to inflate:\n" + failures.joinToString("\n"))
        }
    }

    /** Layout files of src/main/res/layout and the layout aliases of src/main/res/values. */
    private val appLayoutNames: Set<String> by lazy {
        val res = File("src/main/res")
        // Qualified folders such as layout-land count too; dropping the extension turns a file
        // name into its resource name.
        val files = res.listFiles { f -> f.name.startsWith("layout") }.orEmpty()
            .flatMap { dir -> dir.list().orEmpty().map { it.substringBefore('.') } }
        // Matches item elements of type layout whichever order type and name appear in; the name
        // lands in the first or the second group.
        val alias = Regex("""<item[^>]*type="layout"[^>]*name="([^"]+)"|<item[^>]*name="([^"]+)"[^>]*type="layout"""")
        val aliases = res.listFiles { f -> f.name.startsWith("values") }.orEmpty()
            .flatMap { dir -> dir.listFiles().orEmpty().toList() }
            .flatMap { f -> alias.findAll(f.readText()).map { m -> m.groupValues[1].ifEmpty { m.groupValues[2] } } }
        // The relative path works only when the working directory is the module folder.
        check(files.isNotEmpty()) { "run from the project directory: no ${res.absolutePath}/layout" }
        (files + aliases).toSet()
    }

    private fun rootTag(activity: AppCompatActivity, id: Int): String? =
        activity.resources.getLayout(id).use { parser ->
            while (parser.next() != XmlPullParser.START_TAG && parser.eventType != XmlPullParser.END_DOCUMENT) Unit
            parser.name
        }
}
