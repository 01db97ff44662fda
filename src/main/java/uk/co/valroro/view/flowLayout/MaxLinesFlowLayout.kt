/*
 * Measuring splits the visible children into rows against the available width, stores them in
 * lines and counts the shown rows from maxLines. Layout then places only those rows, applying
 * gravity, fillLine and reversed row or column order from the configuration, and gives children of
 * hidden rows zero bounds. Each child's measured size is copied into its LayoutParams in onMeasure
 * and read back in onLayout, so layout depends on the preceding measure pass. Whether rows were
 * cut off is posted to hasMoreLines after the pass.
 */
package uk.co.valroro.view.flowLayout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlin.math.max
import kotlin.math.min

/**
 * Lays its children out left to right in rows, starting a new row when a child does not fit the
 * width. Only the first [maxLines] rows are shown; [hasMoreLines] tells whether rows were cut off.
 */
class MaxLinesFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private val config = LayoutConfiguration(context, attrs)
    private val lines = ArrayList<LineDefinition>()
    /**
     * Set by onMeasure and read by onLayout: the number of leading entries of lines that are laid
     * out.
     */
    private var shownLines = 0

    private val mutableHasMoreLines = MutableLiveData(false)

    /**
     * True while the children need more rows than [maxLines] allows.
     */
    val hasMoreLines: LiveData<Boolean> get() = mutableHasMoreLines

    /**
     * The most rows shown; -1 (or any negative value) shows every row.
     */
    var maxLines: Int = -1
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        // Rows are limited to the inner width, the spec's size less horizontal padding; an
        // unspecified spec sets no limit.
        val maxWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            Int.MAX_VALUE
        } else {
            MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        }
        // The gap between rows becomes the top margin of every row after the first.
        val spacing = config.lineSpacing.toInt()

        lines.clear()
        var line = LineDefinition(maxWidth)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // The padding passed in is subtracted from the spec, so no child is measured wider
            // than the inner area.
            measureChildWithMargins(child, widthMeasureSpec, paddingLeft + paddingRight, heightMeasureSpec, paddingTop + paddingBottom)
            val lp = child.layoutParams as LayoutParams
            lp.measuredLength = child.measuredWidth
            lp.measuredThickness = child.measuredHeight
            // A child wider than the row still gets a row of its own.
            if (line.children.isNotEmpty() && !line.fits(child)) {
                lines.add(line)
                line = LineDefinition(maxWidth).also { it.lineMarginTop = spacing }
            }
            line.addChild(child)
        }
        if (line.children.isNotEmpty()) lines.add(line)

        // E.g. 5 rows with maxLines 3 shows 3, maxLines 0 shows none and a negative value shows
        // all 5.
        shownLines = if (maxLines < 0) lines.size else min(maxLines, lines.size)
        var contentWidth = 0
        var contentHeight = 0
        // Width is the widest shown row and height the sum of shown rows with their margins;
        // hidden rows add nothing.
        for (index in 0 until shownLines) {
            val shown = lines[index]
            contentWidth = max(contentWidth, shown.lineWidth)
            contentHeight += shown.lineMarginTop + shown.lineHeight + shown.lineMarginBottom
        }
        setMeasuredDimension(
            resolveSize(max(contentWidth + paddingLeft + paddingRight, suggestedMinimumWidth), widthMeasureSpec),
            resolveSize(max(contentHeight + paddingTop + paddingBottom, suggestedMinimumHeight), heightMeasureSpec),
        )

        val more = shownLines < lines.size
        // Only a change is posted; the posted block reads shownLines again when it runs, so it
        // reports the latest measure.
        if (mutableHasMoreLines.value != more) {
            // Posted, so observers that change other views do not do it in the middle of a
            // measure pass.
            post { mutableHasMoreLines.value = shownLines < lines.size }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val innerWidth = r - l - paddingLeft - paddingRight
        val innerHeight = b - t - paddingTop - paddingBottom
        val horizontalGravity = config.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        val verticalGravity = config.gravity and Gravity.VERTICAL_GRAVITY_MASK
        // An orientation value of 1 reverses order: children in each row run from the right, and
        // rows stack from the bottom.
        val rightToLeft = config.horizontalOrientation == 1
        val bottomUp = config.verticalOrientation == 1

        var blockHeight = 0
        for (index in 0 until shownLines) {
            val line = lines[index]
            blockHeight += line.lineMarginTop + line.lineHeight + line.lineMarginBottom
        }
        // Vertical gravity shifts the whole block of shown rows; e.g. inner height 300 and block
        // 200 with CENTER_VERTICAL starts 50 below the top padding.
        var y = paddingTop + when (verticalGravity) {
            Gravity.CENTER_VERTICAL -> (innerHeight - blockHeight) / 2
            Gravity.BOTTOM -> innerHeight - blockHeight
            else -> 0
        }
        val ordered = lines.subList(0, shownLines).let { if (bottomUp) it.asReversed() else it }
        for ((index, line) in ordered.withIndex()) {
            y += line.lineMarginTop
            // Free width of this row; e.g. inner width 400 and a row 340 wide leave 60.
            val extra = max(0, innerWidth - line.lineWidth)
            // fillLine spreads the free space between the children of every row but the last.
            val gap = if (config.fillLine && line.children.size > 1 && index < ordered.size - 1) {
                // E.g. 60 spare pixels over 4 children gives 20 between each pair; any integer
                // remainder stays at the row's end.
                extra / (line.children.size - 1)
            } else {
                0
            }
            // A row spread by a gap starts at the left edge; otherwise horizontal gravity offsets
            // it by all or half of the free width.
            var x = paddingLeft + if (gap > 0) 0 else when (horizontalGravity) {
                Gravity.CENTER_HORIZONTAL -> extra / 2
                Gravity.RIGHT -> extra
                else -> 0
            }
            val children = if (rightToLeft) line.children.asReversed() else line.children
            for (child in children) {
                val lp = child.layoutParams as LayoutParams
                val left = x + lp.leftMargin
                val top = y + lp.topMargin
                child.layout(left, top, left + lp.measuredLength, top + lp.measuredThickness)
                // Advances by the child's width, both side margins and any fill gap.
                x += lp.horizontalLength() + lp.horizontalSpacing() + gap
            }
            y += line.lineHeight + line.lineMarginBottom
        }

        // Rows past maxLines take no room and are not drawn.
        for (index in shownLines until lines.size) {
            for (child in lines[index].children) {
                // Zero bounds keep a hidden child from drawing where an earlier pass placed it.
                child.layout(0, 0, 0, 0)
            }
        }
    }

    /**
     * Only these params carry the measured sizes onLayout reads, so other params are converted
     * through generateLayoutParams.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean = p is LayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = LayoutParams(context, attrs)

    override fun generateLayoutParams(p: ViewGroup.LayoutParams): LayoutParams = LayoutParams(p)

    class LayoutParams : MarginLayoutParams {
        constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
        constructor(width: Int, height: Int) : super(width, height)
        constructor(source: ViewGroup.LayoutParams) : super(source) {
            if (source is MarginLayoutParams) {
                setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin)
            }
        }

        /**
         * The child's measured size, kept from the last measure pass.
         */
        internal var measuredLength = 0
        internal var measuredThickness = 0

        fun horizontalLength(): Int = measuredLength
        fun verticalLength(): Int = measuredThickness
        fun horizontalSpacing(): Int = leftMargin + rightMargin
        fun verticalSpacing(): Int = topMargin + bottomMargin
    }
}
