/*
 * Recolours the month pages of a Material date picker's RecyclerView by writing a
 * CalendarItemStyleCompat palette into each page's CalendarStyle. createFor checks the view's
 * adapter and layout manager and builds the instance. applyPaletteToMonths hooks scroll and
 * data-change callbacks that restyle the first visible month and its neighbours, and
 * applyPaletteFromCalendar styles the calendar held by a YearGridAdapter. An LruCache keyed by
 * adapter position keeps a position from being restyled during one applyPaletteToMonths call.
 */
package com.google.android.material.datepicker

import android.util.LruCache
import androidx.core.view.ViewCompat
import androidx.core.view.doOnDetach
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field
import timber.log.Timber

internal class PagerStylesCustomizer private constructor(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
    private val layoutManager: RecyclerView.LayoutManager,
) {
    /**
     * Styles three positions around the first visible item, so a page scrolling in from either
     * side is already coloured. For example, a first visible position of 10 gives 9, 10 and 11.
     */
    private fun applyPaletteToVisibleMonths(
        linearLayoutManager: LinearLayoutManager,
        palette: CalendarItemStyleCompat.Palette,
        monthsStyleCache: LruCache<Int, CalendarStyle>,
    ) {
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
        applyPaletteToMonth(palette, firstVisibleItemPosition - 1, monthsStyleCache)
        applyPaletteToMonth(palette, firstVisibleItemPosition, monthsStyleCache)
        applyPaletteToMonth(palette, firstVisibleItemPosition + 1, monthsStyleCache)
    }

    fun applyPaletteToMonths(palette: CalendarItemStyleCompat.Palette) {
        val linearLayoutManager = layoutManager as? LinearLayoutManager ?: return
        // The cache belongs to this call and is captured by both callbacks, so a new palette
        // starts with no position marked as styled.
        val monthsStyleCache = LruCache<Int, CalendarStyle>(50)

        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                applyPaletteToVisibleMonths(linearLayoutManager, palette, monthsStyleCache)
            }
        }

        val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                applyPaletteToVisibleMonths(linearLayoutManager, palette, monthsStyleCache)
            }
        }

        recyclerView.addOnScrollListener(scrollListener)
        adapter.registerAdapterDataObserver(adapterDataObserver)
        // The observer registered just above receives this change, so the visible months are
        // styled once straight away.
        adapter.notifyDataSetChanged()

        // The callbacks stay only while the view is attached: they are removed at once if it is
        // not attached, and otherwise when it detaches.
        if (!ViewCompat.isAttachedToWindow(recyclerView)) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
            recyclerView.removeOnScrollListener(scrollListener)
        } else {
            recyclerView.doOnDetach {
                adapter.unregisterAdapterDataObserver(adapterDataObserver)
                recyclerView.removeOnScrollListener(scrollListener)
            }
        }
    }

    fun applyPaletteToMonth(
        palette: CalendarItemStyleCompat.Palette,
        position: Int,
        monthsStyleCache: LruCache<Int, CalendarStyle>,
    ) {
        // The result is null when the position has no bound holder or has another holder type, and
        // then nothing is changed.
        val monthHolder =
            recyclerView.findViewHolderForAdapterPosition(position) as? MonthsPagerAdapter.ViewHolder

        if (monthHolder != null) {
            val style = monthHolder.getMonthStyle()

            // Only a position's first visit changes its style and redraws its grid. The cached
            // value serves only as a marker.
            if (monthsStyleCache.get(position) == null) {
                palette.applyStyle(style)
                monthHolder.monthGrid.adapter.notifyDataSetChanged()
                monthsStyleCache.put(position, style)
            }
        }
    }

    fun applyPaletteFromCalendar(palette: CalendarItemStyleCompat.Palette) {
        val adapter = adapter as? YearGridAdapter ?: return
        val materialCalendarField = getMaterialCalendarField()
        // Reads the adapter's private MaterialCalendar by reflection. A missing field or a null
        // value leaves the palette unapplied.
        val materialCalendar = materialCalendarField?.get(adapter) as? MaterialCalendar<*>
        val style = materialCalendar?.getCalendarStyle()
        if (style != null) {
            palette.applyStyle(style)
        }
    }

    fun MonthsPagerAdapter.ViewHolder.getMonthStyle(): CalendarStyle {
        val adapter = monthGrid.adapter
        // Creates the style from the item's context and stores it back on the grid adapter, so
        // later calls change the same instance.
        return adapter.calendarStyle
            ?: CalendarStyle(itemView.context).also { this.monthGrid.adapter.calendarStyle = it }
    }

    companion object {
        fun createFor(recyclerView: RecyclerView): PagerStylesCustomizer {
            val adapter = requireNotNull(recyclerView.adapter) {
                "Can not customize colors without adapter"
            }
            // Throws ClassCastException when the layout manager is not a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            return PagerStylesCustomizer(recyclerView, adapter, layoutManager)
        }

        private fun getMaterialCalendarField(): Field? = materialCalendarField.value

        /**
         * Looked up once. On failure the error is logged and null is kept, so every later lookup
         * returns null.
         */
        private val materialCalendarField = lazy {
            try {
                // "materialCalendar" is the name of YearGridAdapter's MaterialCalendar field
                val field = YearGridAdapter::class.java.getDeclaredField("materialCalendar")
                field.isAccessible = true
                field
            } catch (e: Exception) {
                Timber.e(e, "Failed to get materialCalendar")
                null
            }
        }
    }
}
