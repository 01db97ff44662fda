/*
 * Inflates activity_startup inside a ContextThemeWrapper that carries AppTheme under Robolectric.
 * It then checks that loading_text is a TextView and that the theme resolves Material's
 * colorPrimary attribute. Inflating with a null parent attaches the root to nothing, so the test
 * only searches the inflated tree.
 */
package uk.co.valroro.disciple

import android.app.Application
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcePipelineTest {
    @Test
    fun startupLayoutInflatesUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.activity_startup, null)
        assertTrue(root.findViewById<View>(R.id.loading_text) is TextView)
        val value = TypedValue()
        // resolveAttribute returns false when the theme chain does not define the attribute.
        assertTrue(context.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, value, true))
    }
}
