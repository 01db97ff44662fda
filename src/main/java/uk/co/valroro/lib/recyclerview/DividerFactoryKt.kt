package uk.co.valroro.lib.recyclerview

import android.content.Context
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * Create a full width divider line to be drawn between [RecyclerView] items.
 *
 * The orientation is passed on to the [DividerItemDecoration]; [spec] sets the
 * thickness, padding and color of the line (all sizes in dp).
 * */
fun createDivider(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    spec: DividerSpecs.() -> Unit
): RecyclerView.ItemDecoration {
    // The spec lambda runs before any size is read, so values it sets win over the defaults below.
    val specs = DividerSpecs(context, orientation).also(spec)

    val divider = DividerItemDecoration(context, orientation)

    val density = Density(context)

    // With no thickness set the line is 1dp, e.g. 3px on a density of 3.0.
    val thickness = specs.thickness ?: 1
    // Rounded to whole pixels; 0.5dp on density 1.0 rounds to 1px.
    val thicknessDimen = with(density) { thickness.dp.toPx().roundToInt() }

    val rectShape = ShapeDrawable(RectShape())

    // Both intrinsic sides are set because the decoration reads height for vertical lists and
    // width for horizontal ones.
    rectShape.apply {
        intrinsicHeight = thicknessDimen
        intrinsicWidth = thicknessDimen
        // Without a color the paint keeps its own default color.
        specs.color?.let(paint::setColor)
    }

    val top = with(density) { specs.top.dp.toPx().roundToInt() }
    val bottom = with(density) { specs.bottom.dp.toPx().roundToInt() }
    val left = with(density) { specs.left.dp.toPx().roundToInt() }
    val right = with(density) { specs.right.dp.toPx().roundToInt() }

    // The insets shrink the drawn line inside each gap, e.g. left 16dp keeps the line 16dp clear
    // of the left edge.
    val drawable = InsetDrawable(rectShape, left, top, right, bottom)
    divider.setDrawable(drawable)

    return divider
}
