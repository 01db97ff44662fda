/*
 * Wraps the restricted Material ToolbarUtils lookups for a toolbar's logo image, navigation button
 * and title text view. Each returns null when that view is absent, and callers skip it.
 */
package uk.co.valroro.lib.design.appbar

import android.annotation.SuppressLint
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.material.internal.ToolbarUtils

@SuppressLint("RestrictedApi")
object ToolbarExt {
    fun getNavigationIconView(toolbar: Toolbar): ImageView? {
        return ToolbarUtils.getLogoImageView(toolbar)
    }

    fun getNavigationButton(toolbar: Toolbar): ImageButton? {
        return ToolbarUtils.getNavigationIconButton(toolbar)
    }

    fun getTitleView(toolbar: Toolbar): TextView? {
        return ToolbarUtils.getTitleTextView(toolbar)
    }
}
