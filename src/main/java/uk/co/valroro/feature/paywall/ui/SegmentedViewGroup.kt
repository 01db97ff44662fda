/*
 * Styles the RadioButton children of this RadioGroup by their place in the row and marks the
 * checked one with a tick. updateChildButtons gives each button a StateListDrawable background
 * plus themed text and tint colors, and it runs again whenever a child arrives through the
 * one-argument addView. One AdjustTickDrawableOnCheckedChangeListener, registered in init, moves
 * the tick on every check change and then passes the change on to an optional callback set through
 * setOnCheckedChangeListenerDelegate.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.ThemeColor

class SegmentedViewGroup(context: Context, attrs: AttributeSet?) : RadioGroup(context, attrs) {
    /**
     * Each update sets all four compound drawable slots, so any other drawable a button held in
     * those slots is replaced.
     */
    class AdjustTickDrawableOnCheckedChangeListener: OnCheckedChangeListener {
        private var callback: ((group: RadioGroup, checkedId: Int) -> Unit)? = null
        var tickDrawable: Drawable? = null

        fun setCallback(callback: ((group: RadioGroup, checkedId: Int) -> Unit)?) {
            this.callback = callback
        }

        override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
            (tickDrawable ?: ContextCompat.getDrawable(group.context, R.drawable.ic_tick).also {
                this.tickDrawable = it
            }).let { tickDrawable ->
                for (i in 0 until group.childCount) {
                    group.getChildAt(i).let {
                        if (it is RadioButton) {
                            // When the selection is cleared, RadioGroup reports checkedId -1,
                            // which matches no button, so the tick is removed from every button.
                            if (it.id == checkedId) {
                                it.setCompoundDrawablesWithIntrinsicBounds(tickDrawable, null, null, null)
                            } else {
                                it.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                            }
                        } else {
                            // A child that is not a radio button is skipped
                            return@let
                        }
                    }
                }
            }

            // Runs after every radio-button child has been updated; non-button children are
            // skipped.
            callback?.invoke(group, checkedId)
        }
    }

    companion object {}

    /**
     * One instance lasts as long as the view, so the cached tick and the callback carry over
     * between changes.
     */
    private val checkedListener =
        AdjustTickDrawableOnCheckedChangeListener()
    /**
     * The 5 dp value is converted with the context's density and rounded: density 2.75 gives 13.75
     * px, which is stored as 14. It is computed on first use and then stays fixed.
     */
    private val radius by lazy { with(Density(context)) { 5.dp.toPx() }.roundToInt() }
    /**
     * This is a getter, so every read returns a new DrawableBuilder, and the calls chained onto it
     * in the create functions never reach another state or button.
     */
    private val checkedState: DrawableBuilder get() = DrawableBuilder().v().C(ThemeColor.WALL_DETAIL.colorInt(context)).j(radius)
    private val normalState: DrawableBuilder get() = DrawableBuilder().v().o().G(ThemeColor.WALL_DETAIL.colorInt(context)).j(radius)
    /**
     * Checked buttons use WALL_BACKGROUND and all others use WALL_TEXT. The empty state set
     * matches anything, so it must stay last or it would win over state_checked.
     */
    private val themedTextColor: ColorStateList
        get() =
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_checked),
                    intArrayOf() // default
                ),
                intArrayOf(
                    ThemeColor.WALL_BACKGROUND.colorInt(context),
                    ThemeColor.WALL_TEXT.colorInt(context)
                )
            )

    init {
        setOnCheckedChangeListener(checkedListener)
    }

    /**
     * Only RadioButton children count, kept in child order. A view of another type between two
     * buttons does not affect which buttons are the first and last.
     */
    fun updateChildButtons() {
        val buttons = mutableListOf<RadioButton>()
        for (i in 0 until childCount) {
            (getChildAt(i) as? RadioButton)?.let {
                buttons.add(it)
            }
        }

        // With three buttons, the first and last get segment drawables and the middle one gets a
        // background built with 0. With two, no middle buttons remain. A lone button gets a
        // background built with the lazy radius.
        when (buttons.size) {
            0 -> return
            1 -> buttons.first().apply {
                background = createBackgroundDrawable(radius)
                setTextColor(themedTextColor)
                TextViewCompat.setCompoundDrawableTintList(this, themedTextColor)
            }
            else -> {
                val leftButton =
                    buttons.first().apply {
                        background = createRightSegmentDrawable()
                        setTextColor(themedTextColor)
                        TextViewCompat.setCompoundDrawableTintList(this, themedTextColor)
                    }

                val rightButton = buttons.last().apply {
                    background = createLeftSegmentDrawable()
                    setTextColor(themedTextColor)
                    TextViewCompat.setCompoundDrawableTintList(this, themedTextColor)
                }

                // This works on a copy and removes the two end buttons by identity, so only the
                // middle buttons are styled here.
                buttons.toMutableList()
                    .also {
                        it.remove(leftButton)
                        it.remove(rightButton)
                    }
                    .forEach {
                        it.background = createBackgroundDrawable(0)
                        TextViewCompat.setCompoundDrawableTintList(it, themedTextColor)
                    }
            }
        }
    }

    /**
     * Only this one-argument overload restyles the row. Children added through other addView
     * overloads need an explicit updateChildButtons call.
     */
    override fun addView(child: View) {
        super.addView(child)
        updateChildButtons()
    }

    /**
     * The checked entry is added first because StateListDrawable uses the first entry whose states
     * match, and the empty set matches every state. The radius argument is 0 for middle buttons
     * and the lazy radius for a lone button.
     */
    private fun createBackgroundDrawable(radius: Int): Drawable =
        StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_checked),
                checkedState.j(radius).build()
            )
            addState(
                IntArray(0),
                normalState.j(radius).build()
            )
        }

    /**
     * Uses the same state order as createBackgroundDrawable. Each getter read starts a fresh
     * builder, and K(0) and c(0) are added to it before build.
     */
    private fun createLeftSegmentDrawable(): Drawable =
        StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_checked),
                checkedState.K(0).c(0).build()
            )
            addState(
                IntArray(0),
                normalState.K(0).c(0).build()
            )
        }

    private fun createRightSegmentDrawable(): Drawable =
        StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_checked),
                checkedState.L(0).d(0).build()
            )
            addState(
                IntArray(0),
                normalState.L(0).d(0).build()
            )
        }

    /**
     * Outside listeners go through here because the listener registered in init must stay in
     * place. Replacing it with setOnCheckedChangeListener would stop the tick from moving. Passing
     * null drops only the callback.
     */
    fun setOnCheckedChangeListenerDelegate(onCheckedChangeListener: ((group: RadioGroup, checkedId: Int) -> Unit)?) {
        checkedListener.setCallback(onCheckedChangeListener)
    }
}
