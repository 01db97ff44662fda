/*
 * Re-tints action menu items inside a MaterialToolbar so their text and icons follow the toolbar's
 * navigation icon tint. When the entry runs for an ActionMenuItemView, it takes the toolbar two
 * parents up and picks a colour. It then writes one enabled/disabled ColorStateList to both the
 * item's text and its icon tint. A view not yet laid out gets the same work deferred to its first
 * layout change.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.view.View
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.core.graphics.ColorUtils
import com.google.android.material.appbar.MaterialToolbar
import kotlin.math.roundToInt

object ActionMenuItemViewInterceptor {
    fun GenericOverrideScope.overrideActionMenuView() {
        val entry = GenericEntry(ActionMenuItemView::class.java) { view, attrs ->
            if (view.isLaidOut && !view.isLayoutRequested) {
                // Only a MaterialToolbar grandparent is handled; any other ancestor, or a missing
                // navigation tint, leaves the item untouched.
                val toolbar = view.parent.parent as? MaterialToolbar

                if (toolbar != null) {
                    val color = toolbar.navigationIconTint

                    if (color != null) {
                        // The item with order 1 gets a theme colour chosen from the toolbar; every
                        // other item reuses the navigation icon tint directly.
                        val titleColor = if (view.itemData.order == 1) {
                            chooseTintColor(toolbar)
                        } else {
                            color
                        }

                        val nColorStateList = createIconTintList(titleColor)

                        view.setTextColor(nColorStateList)

                        view.itemData.iconTintList = nColorStateList
                        // Re-binds the view to its item after the tint is stored on itemData, so
                        // the shown icon uses the new tint list.
                        view.initialize(view.itemData, 0)
                    }
                }
            } else {
                // The toolbar parent is only reachable once the view has been laid out
                view.addOnLayoutChangeListener(object: View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // Removed first, so the retint runs only once, on the first layout change.
                        v.removeOnLayoutChangeListener(this)

                        val toolbar = view.parent.parent as? MaterialToolbar

                        if (toolbar != null) {
                            val color = toolbar.navigationIconTint

                            if (color != null) {
                                val titleColor = if (view.itemData.order == 1) {
                                    chooseTintColor(toolbar)
                                } else {
                                    color
                                }

                                val nColorStateList = createIconTintList(titleColor)

                                view.setTextColor(nColorStateList)

                                view.itemData.iconTintList = nColorStateList
                                view.initialize(view.itemData, 0)
                            }
                        }
                    }
                })
            }
        }

        entries += entry
    }

    /**
     * Returns POST_TINT when the toolbar's navigation tint equals the POST_TEXT colour, and
     * TOP_BAR_TINT otherwise.
     */
    private fun chooseTintColor(toolbar: MaterialToolbar): Int {
        return if (toolbar.navigationIconTint == ThemeColor.POST_TEXT.colorInt(toolbar.context)) {
            ThemeColor.POST_TINT.colorInt(toolbar.context)
        } else {
            ThemeColor.TOP_BAR_TINT.colorInt(toolbar.context)
        }
    }

    /**
     * The enabled state gets the colour unchanged, and the disabled state gets the same colour at
     * alpha 77 (255 × 0.3 = 76.5, rounded to 77).
     */
    private fun createIconTintList(titleColor: Int): ColorStateList {
        return ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)
        ), intArrayOf(
            titleColor,
            ColorUtils.setAlphaComponent(titleColor, (255.0f*0.3f).roundToInt())
        ))
    }
}
