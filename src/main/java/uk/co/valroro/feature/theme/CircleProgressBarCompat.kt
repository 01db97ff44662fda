/*
 * Reaches three private fields of the library's CircleProgressBar by reflection, so theme code can
 * change its background color, progress drawable and text paint after inflation. Each Field is
 * looked up once, on first use, and made accessible. If a lookup fails, that field stays null, and
 * its accessor does nothing or returns null.
 */
package uk.co.valroro.feature.theme

import android.graphics.Paint
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.lsjwzh.widget.materialloadingprogressbar.MaterialProgressDrawable
import java.lang.reflect.Field

// Private fields of CircleProgressBar, accessed via reflection.
object CircleProgressBarCompat {

    /**
     * Any exception during lookup, such as a missing field name, turns into null here instead of
     * being thrown to the caller.
     */
    private val mBackGroundColor: Field? by lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mBackGroundColor").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }

    private val mProgressDrawable: Field? by lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mProgressDrawable").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }

    private val mTextPaint: Field? by lazy {
        try {
            CircleProgressBar::class.java.getDeclaredField("mTextPaint").apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
    }

    fun setBackgroundColor(progressBar: CircleProgressBar, color: Int) {
        mBackGroundColor?.set(progressBar, color)
    }

    fun getProgressDrawable(progressBar: CircleProgressBar): MaterialProgressDrawable? {
        // Using as? returns null, rather than throwing, when the field holds some other type.
        return mProgressDrawable?.get(progressBar) as? MaterialProgressDrawable
    }

    fun getTextPaint(progressBar: CircleProgressBar): Paint? {
        return mTextPaint?.get(progressBar) as? Paint
    }
}
