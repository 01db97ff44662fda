/*
 * Recolours the inner views of a Material date picker, looking each one up by its resource entry
 * name and styling it from a ColorPalette built on the view's context. applyTheme styles the
 * shared header and action buttons, then branches on whether the text-input layout exists: if it
 * does, setupInputMode styles the input field; if not, styleNavigation styles the navigation
 * controls and then calls applyCalendarStyles for the month and year lists. Each lookup is
 * null-checked, so a view that is absent from the current mode is skipped. applyTheme builds a
 * fresh palette on every call, and no state is kept between calls.
 */
package uk.co.valroro.lib.design.datepicker

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.datepicker.CalendarItemStyleCompat
import com.google.android.material.datepicker.PagerStylesCustomizer
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import kotlin.math.roundToInt
import uk.co.valroro.feature.theme.createCursorDrawable
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.design.utils.ColorPalette
import uk.co.valroro.lib.design.utils.findViewByName

object DatePickerTheme {

    fun applyTheme(view: View) {
        val palette = ColorPalette(view.context)

        view.setBackgroundColor(palette.backgroundColors.defaultColor)

        // Forces the header's mode toggle button to be visible.
        view.findViewByName<AppCompatImageButton>("mtrl_picker_header_toggle")?.apply { isVisible = true }

        view.findViewByName<ViewGroup>("mtrl_picker_header")?.apply {
            val params = layoutParams
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams = params
        }

        view.findViewByName<TextView>("mtrl_picker_title_text")?.apply {
            setTextColor(palette.tintColors)
        }

        // Sets the TextView's own text gravity, so the selection text sits at the bottom of its
        // bounds, and then assigns the layout params back to it.
        view.findViewByName<TextView>("mtrl_picker_header_selection_text")?.apply {
            val params = layoutParams as FrameLayout.LayoutParams
            gravity = android.view.Gravity.BOTTOM
            setLayoutParams(params)

            setTextColor(palette.textColors)
        }

        view.findViewByName<TextView>("cancel_button")?.apply {
            setTextColor(palette.textColors)
        }

        view.findViewByName<TextView>("confirm_button")?.apply {
            setTextColor(palette.tintColors)
        }

        // This layout is present only when the picker shows text input, so a null result selects
        // calendar-mode styling.
        val inputMode = view.findViewByName<TextInputLayout>("mtrl_picker_text_input_date")

        if(inputMode == null) {
            styleNavigation(palette, view)
        }else {
            setupInputMode(palette, inputMode)
        }
    }

    fun styleNavigation(palette: ColorPalette, view: View) {
        view.findViewByName<MaterialButton>("month_navigation_fragment_toggle")?.apply {
            setTextColor(palette.textColors)
            setBackgroundTintList(palette.backgroundColors)
            setIconTint(palette.textColors)
        }

        view.findViewByName<MaterialButton>("month_navigation_previous")?.apply {
            setBackgroundTintList(palette.backgroundColors)
            setIconTint(palette.textColors)
        }

        view.findViewByName<MaterialButton>("month_navigation_next")?.apply {
            setBackgroundTintList(palette.backgroundColors)
            setIconTint(palette.textColors)
        }

        // Only the day-of-week cells that exist at this moment are recoloured. Each child is cast
        // to TextView, so a child of any other type throws ClassCastException.
        view.findViewByName<GridView>("mtrl_calendar_days_of_week")?.apply {
            for(i in 0..<childCount) {
                getChildAt(i).apply {
                    (this as TextView).setTextColor(palette.textColors)
                }
            }
        }

        applyCalendarStyles(palette, view)
    }

    fun setupInputMode(palette: ColorPalette, inputMode: TextInputLayout) {
        val inputField: TextInputEditText? = inputMode.editText as? TextInputEditText
        // Gives the field a fixed id so that it can be found by R.id.dateInputEditText.
        inputField?.id = R.id.dateInputEditText

        inputMode.apply {
            setHelperTextColor(palette.tintColors)
            setHintTextColor(palette.textColors)
            // 255.0 * 0.4 = 102.0, which rounds to alpha 102 of 255, so the placeholder is drawn
            // at about 40% opacity.
            setPlaceholderTextColor(palette.textColors.withAlpha((255.0 *.4).roundToInt()))
            setBoxStrokeErrorColor(palette.tintColors)
            setErrorTextColor(palette.tintColors)
            setErrorIconTintList(palette.tintColors)
        }
        inputField?.apply {
            setBackgroundTintList(palette.backgroundColors)
            setTextColor(palette.textColors)
        }

        // The same drawable instance is set as the cursor and is tinted again in the text-change
        // listener below.
        val drawable = createCursorDrawable(inputMode.context, palette.textColors.defaultColor)

        inputMode.apply {
            setBoxStrokeColor(palette.textColors.defaultColor)
        }

        inputField?.setTextCursorDrawable(drawable)
        // Re-apply the cursor tint whenever the text changes
        inputField?.doAfterTextChanged {
            DrawableCompat.setTintList(drawable, palette.textColors)
        }
    }

    fun applyCalendarStyles(palette: ColorPalette, view: View) {
        // The seven styles are passed by position, so their order must match the Palette
        // constructor. The textDim colour appears only in the last entry.
        val calendarPalette = palette.let {
            CalendarItemStyleCompat.Palette(
                CalendarItemStyleCompat(it.backgroundColors, it.textColors, it.backgroundColors),
                CalendarItemStyleCompat(it.tintColors, it.backgroundColors, it.tintColors),
                CalendarItemStyleCompat(it.backgroundColors, it.textColors, it.textColors),
                CalendarItemStyleCompat(it.backgroundColors, it.textColors, it.backgroundColors),
                CalendarItemStyleCompat(it.tintColors, it.backgroundColors, it.tintColors),
                CalendarItemStyleCompat(it.backgroundColors, it.textColors, it.textColors),
                CalendarItemStyleCompat(it.backgroundColors, it.textDim, it.backgroundColors)
            )
        }

        // The month pager and the year-selector list take the same palette through different
        // customizer calls. Each step is skipped if its list is not found.
        view.findViewByName<RecyclerView>("mtrl_calendar_months")?.apply {
            PagerStylesCustomizer.createFor(this).applyPaletteToMonths(calendarPalette)
        }

        view.findViewByName<RecyclerView>("mtrl_calendar_year_selector_frame")?.apply {
            PagerStylesCustomizer.createFor(this).applyPaletteFromCalendar(calendarPalette)
        }
    }
}
