/*
 * Positions the toolbar's built-in logo, title and navigation views after the normal toolbar
 * layout. onLayout runs the superclass layout first and then finds the logo through ToolbarExt.
 * findGap measures the free span that the other visible children leave around the toolbar's
 * horizontal centre. placeInGap centres the logo in that span and shrinks it when it does not fit.
 * The title is centred vertically, and all three views get fixed resource ids on every layout
 * pass.
 */
package uk.co.valroro.lib.design.appbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.appbar.MaterialToolbar
import uk.co.valroro.lib.design.R
import kotlin.math.max

class AppToolbar
@JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    @Suppress("LeakingThis") MaterialToolbar(context, attrs) {

    // Free horizontal span around the centre, bounded by the nearest visible children on each side.
    fun findGap(centerExcludeView: View): Pair<Int, Int> {
        val center = measuredWidth / 2

        var start = paddingLeft
        var end = measuredWidth - paddingRight

        for (sibling in 0 until childCount) {
            val child = getChildAt(sibling)

            // The excluded view is skipped so the view being placed does not bound its own gap;
            // GONE children take no space.
            if (child.visibility != View.GONE && child !== centerExcludeView) {
                if (child.right < center && child.right > start) {
                    start = child.right
                }

                if (child.left > center && child.left < end) {
                    end = child.left
                }
            }
        }

        return Pair(start, end)
    }

    // Centres the view horizontally and shrinks it evenly on both sides when it overlaps the gap bounds.
    fun placeInGap(view: View, gap: Pair<Int, Int>) {
        val (gapStart, gapEnd) = gap
        val center = measuredWidth / 2

        var start = center - view.measuredWidth / 2
        var end = start + view.measuredWidth

        val leftDistance = max(gapStart - start, 0)
        val rightDistance = max(end - gapEnd, 0)

        val overlappingDistance = max(leftDistance, rightDistance)

        if (overlappingDistance > 0) {
            start += overlappingDistance
            end -= overlappingDistance

            view.measure(
                MeasureSpec.makeMeasureSpec(end - start, MeasureSpec.EXACTLY),
                view.measuredHeightAndState,
            )
        }

        // Only the horizontal bounds change here; the top and bottom from the earlier layout are
        // kept.
        view.layout(start, view.top, end, view.bottom)
    }

    // For example, a toolbar 56 high and a view 20 high give a top of 18 and a bottom of 38; the
    // horizontal bounds are unchanged.
    fun centerVertically(view: View) {
        val middle = measuredHeight / 2
        val top = middle - view.measuredHeight / 2
        val bottom = top + view.measuredHeight

        view.layout(view.left, top, view.right, bottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The superclass must lay out the children first, because findGap reads their final left
        // and right edges.
        super.onLayout(changed, l, t, r, b)

        ToolbarExt.getNavigationIconView(this)?.let { logoView ->
            logoView.setId(R.id.app_toolbar_logo)
            placeInGap(logoView, findGap(logoView))
        }

        ToolbarExt.getTitleView(this)?.let { titleView ->
            titleView.setId(R.id.app_toolbar_title)
            centerVertically(titleView)
        }

        ToolbarExt.getNavigationButton(this)?.let { backButton ->
            backButton.setId(R.id.app_toolbar_navigation)
        }
    }
}
