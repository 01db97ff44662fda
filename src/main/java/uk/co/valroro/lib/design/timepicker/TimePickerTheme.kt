/*
 * Restyles a Material time picker's view tree with theme colors, finding each child by its id
 * resource name through findViewByName and skipping any that is not found. The clock view is
 * wrapped by TimePickerViewAccessor to reach the hour and minute chips, the hand, the face and the
 * number colors. The other parts get text colors, and the mode button is hidden. ColorPalette
 * supplies every color, read once per call.
 */
package uk.co.valroro.lib.design.timepicker

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.timepicker.TimePickerViewAccessor
import uk.co.valroro.lib.design.utils.ColorPalette
import uk.co.valroro.lib.design.utils.findViewByName

object TimePickerTheme {
    fun applyTheme(view: View): Unit? {
        val context = view.context
        val palette = ColorPalette(context)
        view.setBackgroundColor(palette.backgroundColors.defaultColor)

        view.findViewByName("material_timepicker_view")
            ?.let(TimePickerViewAccessor.Companion::create)
            ?.apply {
            // The selected chip is drawn inverted, with background-colored text on the dimmed text
            // color; an unselected chip has normal text color on the dimmed background.
            getHourView()?.styleChip(palette)
            getMinuteView()?.styleChip(palette)

            // clock hand ring and the dot inside the ring
            setClockHandColor(palette.detailDim.defaultColor)

            // clock circle
            setClockFaceBackgroundColor(palette.textDim.defaultColor)

            // hours and minute text color
            applyColorStateList(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                    intArrayOf(
                        palette.textColors.defaultColor,
                        palette.textColors.defaultColor,
                    )
                )
            )
        }

        (view.findViewByName("material_clock_display") as ViewGroup?)
            ?.getChildAt(1)
            ?.let { it as? TextView }
            ?.setTextColor(palette.textColors)

        // The hard cast throws ClassCastException if a view with this name exists but is not a
        // TextView; the same holds for the cancel and ok buttons.
        view.findViewByName("header_title")
            ?.let { it as TextView }
            ?.setTextColor(palette.tintColors)

        (view.findViewByName("material_timepicker_mode_button") as MaterialButton?)
            ?.let { it.visibility = View.GONE }

        view.findViewByName("material_timepicker_cancel_button")
            ?.let { it as TextView }
            ?.setTextColor(palette.textColors)

        // Returns Unit when the ok button was found and styled, and null otherwise; this is the
        // only source of the nullable result.
        return view.findViewByName("material_timepicker_ok_button")
            ?.let { it as TextView }
            ?.setTextColor(palette.tintColors)
    }

    private fun Chip.styleChip(palette: ColorPalette) {
        val backgroundColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(palette.textDim.defaultColor, palette.backgroundDim.defaultColor)
        )
        val textColors = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
            intArrayOf(palette.backgroundColors.defaultColor, palette.textColors.defaultColor)
        )

        chipBackgroundColor = backgroundColors
        setTextColor(textColors)
    }
}
