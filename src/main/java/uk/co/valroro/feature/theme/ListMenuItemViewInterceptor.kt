/*
 * Adds a GenericEntry for appcompat's ListMenuItemView that tints the background of its
 * grandparent with the theme background color. First the background color is resolved from the
 * view's attributes; if there is none, nothing is done. The grandparent only exists once the view
 * is attached, so the tint is applied at once if layout is done, or else by a layout listener that
 * runs one time. In both cases it applies only when the grandparent is a FrameLayout that has a
 * background.
 */
package uk.co.valroro.feature.theme

import android.view.View
import android.widget.FrameLayout
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat

internal object ListMenuItemViewInterceptor {

    fun GenericOverrideScope.overrideListMenuItemView() {
        entries.add(
            GenericEntry(androidx.appcompat.view.menu.ListMenuItemView::class.java) { view, attrs ->
                val bgColor = resolveColor(attrs, view.context, android.R.attr.colorBackground) ?: return@GenericEntry

                // The view counts as placed only if it has been laid out and no new layout is
                // pending; only then is its parent chain assumed to be in place.
                if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested) {
                    view.parent.parent
                        .let {
                            it as? FrameLayout
                        }?.let {
                            it.background.let {
                                it?.let {
                                    DrawableCompat.setTint(it, bgColor)
                                    // The tinted background drawable is set back on the same
                                    // FrameLayout.
                                    view.parent.parent.let { it as FrameLayout }.background = it
                                }
                            }
                        }
                } else {
                    // Tinting is delayed until the first layout, when the grandparent can be
                    // reached.
                    view.addOnLayoutChangeListener(
                        object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int
                            ) {
                                // The listener removes itself first, so the tint is applied only
                                // on the first layout change.
                                v.removeOnLayoutChangeListener(this)
                                v.parent.parent
                                    .let {
                                        it as? FrameLayout
                                    }?.let {
                                        it.background.let {
                                            it?.let {
                                                DrawableCompat.setTint(it, bgColor)
                                                v.parent.parent.let { it as FrameLayout }.background = it
                                            }
                                        }
                                    }
                            }
                        }
                    )
                }
            }
        )
    }
}
