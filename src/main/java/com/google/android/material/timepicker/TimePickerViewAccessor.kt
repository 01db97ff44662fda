/*
 * Reaches into private fields of the Material time picker views by reflection, so callers can
 * recolor the clock face and clock hand and get the hour and minute chips. The companion object
 * looks up each Field once on first use, makes it accessible and keeps it for all instances. A
 * failed lookup is logged and kept as null, so the matching method then returns null or does
 * nothing. Each instance wraps one TimePickerView and keeps its clock face after the first read.
 */
package com.google.android.material.timepicker

import android.content.res.ColorStateList
import android.graphics.Paint
import android.view.View
import android.widget.TextView
import com.google.android.material.chip.Chip
import timber.log.Timber

internal class TimePickerViewAccessor(private val view: TimePickerView) {

    /**
     * The face is read from the view only once, and a null result is kept too, so a face replaced
     * inside the view later is not seen.
     */
    private val clockFaceViewLazy = lazy {
        getClockFaceField()?.run {
            get(view) as? ClockFaceView

        }
    }

    fun getClockFaceView() = clockFaceViewLazy.value

    /**
     * Unlike the face, the minute and hour chips are read from the view again on every call.
     */
    fun getMinuteView() = getMinuteViewField()?.run {
        get(view) as? Chip
    }

    fun getHourView() = getHourViewField()?.run {
        get(view) as? Chip
    }

    fun setClockFaceBackgroundColor(color: Int) {
        getClockFaceView()?.setBackgroundColor(color)
        getClockFaceView()?.invalidate()
    }

    fun applyColorStateList(colorStateList: ColorStateList) {
        val clockFaceView = getClockFaceView() ?: return

        // Replaces the face's stored text color list, so text it draws later uses the new colors.
        getTextColorClockFaceViewField()?.set(clockFaceView, colorStateList)

        // Uses the list's color for state_selected, or its default color if the list has no entry
        // for that state.
        val selectedColor = colorStateList.getColorForState(intArrayOf(android.R.attr.state_selected), colorStateList.defaultColor)
        (getGradientColorsClockFaceViewField()?.get(clockFaceView) as? IntArray)?.also {
            it[0] = selectedColor
            it[1] = selectedColor
            it[2] = colorStateList.defaultColor
        } ?: return

        // Each direct child that is a TextView gets the whole state list, so its selected and
        // unselected colors both follow it. Other children are skipped.
        for (i in 0 until clockFaceView.childCount) {
            (clockFaceView.getChildAt(i) as? TextView)?.setTextColor(colorStateList)
        }
    }

    /**
     * Goes from the clock hand field to the hand view, then to its Paint. A null at any step stops
     * it without error. Nothing is invalidated, so the new color shows on the next draw.
     */
    fun setClockHandColor(color: Int) {
        (getClockHandViewField()?.run { get(view) as? ClockHandView })?.let { clockHandView ->
            getPaintClockHandViewField()?.run {
                (get(clockHandView) as? Paint)
            }
        }?.run {
            this.color = color
        }
    }

    companion object {

        // Private fields of the Material time picker views, looked up by their names.

        private val minuteViewFieldLazy = lazy {
            val name = "minuteView"
            try {
                TimePickerView::class.java.getDeclaredField("minuteView").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                // Any exception, such as NoSuchFieldException when the field is absent, is logged
                // as a warning. The lazy then keeps null, so the lookup is not tried again.
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val hourViewFieldLazy = lazy {
            val name = "hourView"
            try {
                TimePickerView::class.java.getDeclaredField("hourView").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val clockHandViewFieldLazy = lazy {
            val name = "clockHandView"
            try {
                TimePickerView::class.java.getDeclaredField("clockHandView").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val clockFaceFieldLazy = lazy {
            val name = "clockFace"
            try {
                TimePickerView::class.java.getDeclaredField("clockFace").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val paintClockHandViewFieldLazy = lazy {
            val name = "paint"
            try {
                ClockHandView::class.java.getDeclaredField("paint").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val gradientColorsClockFaceViewFieldLazy = lazy {
            val name = "gradientColors"
            try {
                ClockFaceView::class.java.getDeclaredField("gradientColors").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }

        private val textColorClockFaceViewFieldLazy = lazy {
            val name = "textColor"
            try {
                ClockFaceView::class.java.getDeclaredField("textColor").apply {
                    isAccessible = true
                }
            } catch (e: Exception) {
                Timber.w(e, "Failed to get $name")
                null
            }
        }


        private fun getClockFaceField() = clockFaceFieldLazy.value

        private fun getClockHandViewField() = clockHandViewFieldLazy.value

        private fun getGradientColorsClockFaceViewField() = gradientColorsClockFaceViewFieldLazy.value

        private fun getMinuteViewField() = minuteViewFieldLazy.value

        private fun getHourViewField() = hourViewFieldLazy.value

        private fun getPaintClockHandViewField() = paintClockHandViewFieldLazy.value

        private fun getTextColorClockFaceViewField() = textColorClockFaceViewFieldLazy.value

        /**
         * Throws ClassCastException if the view is not a TimePickerView.
         */
        fun create(view: View) = TimePickerViewAccessor(view as TimePickerView)

    }

}
