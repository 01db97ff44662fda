/*
 * Holds replacement colours for Material's calendar cells and writes them into an existing
 * CalendarStyle. A Palette groups one CalendarItemStyleCompat per kind of cell. Its applyStyle
 * hands each CalendarItemStyle of the style to the matching applyTo, which writes three fields
 * through Field objects that the companion looks up lazily. If a lookup or a write fails, the
 * error is logged and only that colour keeps its old value; the rest still apply.
 */
package com.google.android.material.datepicker

import android.content.res.ColorStateList
import java.lang.reflect.Field
import timber.log.Timber

/**
 * The colours of one kind of calendar cell (day, selected day, today, year...). Material's
 * CalendarItemStyle keeps them in private final fields and has no way to change them, so they are
 * written there by reflection; this class sits in Material's package to reach the package-private
 * CalendarStyle and CalendarItemStyle.
 */
class CalendarItemStyleCompat(
    val backgroundColor: ColorStateList,
    val textColor: ColorStateList,
    val strokeColor: ColorStateList,
) {

    /**
     * The three writes are independent, so a field that is null or fails to set skips only its own
     * colour.
     */
    internal fun applyTo(itemStyle: CalendarItemStyle) {
        setField(backgroundColorField, itemStyle, backgroundColor)
        setField(textColorField, itemStyle, textColor)
        setField(strokeColorField, itemStyle, strokeColor)
    }

    /**
     * One style for each kind of cell of [CalendarStyle], in its order.
     */
    class Palette(
        val day: CalendarItemStyleCompat,
        val selectedDay: CalendarItemStyleCompat,
        val todayDay: CalendarItemStyleCompat,
        val year: CalendarItemStyleCompat,
        val selectedYear: CalendarItemStyleCompat,
        val todayYear: CalendarItemStyleCompat,
        val invalidDay: CalendarItemStyleCompat,
    ) {
        /**
         * Recolours the cells of the given calendar style; views bound afterwards use the new
         * colours.
         */
        internal fun applyStyle(style: CalendarStyle) {
            day.applyTo(style.day)
            selectedDay.applyTo(style.selectedDay)
            todayDay.applyTo(style.todayDay)
            year.applyTo(style.year)
            selectedYear.applyTo(style.selectedYear)
            todayYear.applyTo(style.todayYear)
            invalidDay.applyTo(style.invalidDay)
        }
    }

    private companion object {
        /**
         * The lazy delegates keep the first result, null included, for the life of the process.
         * Every instance and palette shares these three Field objects.
         */
        val backgroundColorField by lazy { findField("backgroundColor") }
        val textColorField by lazy { findField("textColor") }
        val strokeColorField by lazy { findField("strokeColor") }

        /**
         * A field missing from this Material version is logged once and then skipped.
         */
        fun findField(name: String): Field? = try {
            // getDeclaredField finds only fields declared on CalendarItemStyle itself, not
            // inherited ones. Setting isAccessible is what lets set() write a private field.
            CalendarItemStyle::class.java.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: Exception) {
            Timber.e(e, "Failed to get CalendarItemStyle.%s", name)
            null
        }

        fun setField(field: Field?, target: CalendarItemStyle, value: ColorStateList) {
            try {
                // When the field is null, the safe call makes this a no-op and nothing is logged.
                field?.set(target, value)
            } catch (e: Exception) {
                Timber.e(e, "Failed to set CalendarItemStyle.%s", field?.name)
            }
        }
    }
}
