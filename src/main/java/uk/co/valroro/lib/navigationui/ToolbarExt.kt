package uk.co.valroro.lib.navigationui

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar
import androidx.transition.TransitionManager

object ToolbarExt {
    /**
     * This is an extension for when we about to hide/show back icon
     * When hiding a back icon we need to animate this operation.
     */
    fun Toolbar.updateNavigationIcon(drawable: Drawable?) {
        // Computed before the assignment, which changes navigationIcon. Only removing an existing
        // icon animates; showing or swapping one does not.
        val shouldPlayAnimation = drawable == null && this.navigationIcon != null
        this.navigationIcon = drawable
        if (shouldPlayAnimation) {
            TransitionManager.beginDelayedTransition(this)
        }
    }
}
