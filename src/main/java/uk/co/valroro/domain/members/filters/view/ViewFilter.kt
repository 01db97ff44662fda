/*
 * Builds one collapsible filter section. bind inflates a header and a container, creates a child
 * view for each field (or for each pair of numeric fields in range mode), and wires every child to
 * one shared callback. That callback restyles the header, re-checks which children the onlyIfField
 * conditions allow, and then calls the caller's onFilterValueChanged. Children write values into
 * the FilterSource's fields, and the header and visibility logic read them back. bind must run
 * first: filter is lateinit, and the view references stay null until inflation.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.members.filters.FieldSource
import uk.co.valroro.domain.members.filters.FieldType
import uk.co.valroro.domain.members.filters.FilterSource
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.setViewGone

class ViewFilter constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ClearFilterInterface {

    var onFilterValueChanged: () -> Unit = {}

    /**
     * Set only in bind; reading it before bind throws UninitializedPropertyAccessException.
     */
    lateinit var filter: FilterSource

    private var expandIcon: View? = null
    private var clearButton: View? = null
    private var resetView: View? = null
    private var filterContainer: ViewGroup? = null
    private var toggleButton: View? = null
    private var titleView: TextView? = null
    private var activeIndicator: View? = null

    override fun clear() {
        // Text-based children reset their EditText, which fires their TextWatcher. Each one
        // therefore runs the shared valueChanged callback before the refresh and notification
        // below.
        val childCount = filterContainer?.childCount ?: 0
        for (i in 0 until childCount) {
            (filterContainer?.getChildAt(i) as? ClearFilterInterface)?.clear()
        }
        refreshAppearance()
        onFilterValueChanged()
        filterContainer?.setViewGone(true)
    }

    private fun toggleContainer(view: View) {
        // Visibility is read first so the state flips: a visible container gets setViewGone(true)
        // and the icon turns to 180 degrees, a hidden one gets false and 0 degrees.
        val expanded = filterContainer?.visibility == View.VISIBLE
        filterContainer?.setViewGone(expanded)
        expandIcon?.rotation = if (expanded) 180f else 0f
    }

    private fun onClearClicked(view: View) {
        clear()
    }

    private fun createSingleFilters(onValueChanged: () -> Unit) : MutableMap<FieldSource, FrameLayout> {
        val filtersMap = mutableMapOf<FieldSource, FrameLayout>()

        filter.fields.forEach {
            // LIST gets a dropdown, STRING and NUMBER share the text view with only the keyboard
            // differing, and BOOLEAN gets a switch. Any other type gets no map entry and so no
            // view.
            val filterView = when (it.type) {
                FieldType.LIST -> ViewDropdownFilter(context).apply {
                    this.init(it, filter.isCustomUserFieldEquals(), onValueChanged)
                }
                FieldType.STRING -> ViewStringFilter(context).apply {
                    this.bind(it, numeric = false, onValueChanged = onValueChanged)
                }
                FieldType.NUMBER -> ViewStringFilter(context).apply {
                    this.bind(it, numeric = true, onValueChanged = onValueChanged)
                }
                FieldType.BOOLEAN -> ViewSwitchFilter(context).apply {
                    this.bind(it, onValueChanged)
                }
                else -> null
            }
            if (filterView != null) {
                filtersMap[it] = filterView
            }
        }

        return filtersMap
    }

    private fun createRangeFilters(onValueChanged: () -> Unit) : MutableMap<FieldSource, FrameLayout> {
        val filtersMap = mutableMapOf<FieldSource, FrameLayout>()
        val numericFields = filter.fields.filter { it.type == FieldType.NUMBER }
        // Consecutive numeric fields are paired into one from/to range filter
        numericFields.forEachIndexed { index, field ->
            if ((index + 1) % 2 == 0) {
                // Example: numeric fields a, b, c have indices 0, 1, 2. Only index 1 passes the
                // check, so one range view pairs a (from) with b (to) and is keyed by b, and c
                // gets no view. Only 'to' fields are keys, so onlyIfField rules on a 'from' field
                // find no view to hide.
                filtersMap[field] = ViewRangeFilter(context).apply {
                    bind(numericFields[index - 1], numericFields[index], onValueChanged)
                }
            }
        }
        return filtersMap
    }

    private fun showResetButton() {
        resetView?.setViewGone(true)
    }

    /** The first filter of the list hides the view above its title. */
    fun markFirst() = showResetButton()

    fun bind(filterSource: FilterSource, onFilterValueChanged: () -> Unit) {
        filter = filterSource
        this.onFilterValueChanged = onFilterValueChanged

        LayoutInflater.from(context).inflate(R.layout.S0, this, true)

        expandIcon = findViewById<View>(R.id.F0)
        clearButton = findViewById<View>(R.id.o1)
        resetView = findViewById<View>(R.id.Q2)
        filterContainer = findViewById<ViewGroup>(R.id.B3)
        toggleButton = findViewById<View>(R.id.R4)
        titleView = findViewById<TextView>(R.id.K5)
        activeIndicator = findViewById<View>(R.id.u6)

        titleView?.text = filterSource.label

        // Starts expanded only when some field already holds an active value.
        filterContainer?.setViewGone(!filterSource.hasActiveField())
        toggleButton?.setOnClickListener(this::toggleContainer)
        clearButton?.setOnClickListener(this::onClearClicked)

        val fieldViewsMap = mutableMapOf<FieldSource, View>()
        // Captures fieldViewsMap while it is still empty. putAll below fills this same map, so
        // later calls see every child view.
        val valueChanged = {
            refreshAppearance()
            applyFieldVisibility(fieldViewsMap)
            onFilterValueChanged()
        }

        if (filterSource.isCustomUserFieldRange()) {
            fieldViewsMap.putAll(createRangeFilters(valueChanged))
        } else {
            fieldViewsMap.putAll(createSingleFilters(valueChanged))
        }

        // mutableMapOf keeps insertion order, so children are added in field order.
        for (f in fieldViewsMap.keys) {
            filterContainer?.addView(fieldViewsMap[f])
        }
        // One initial run makes the header and field visibility match the bound values, and
        // notifies the caller once.
        valueChanged()
    }

    private fun refreshAppearance() {
        updateStyle()
    }

    private fun applyFieldVisibility(fieldViewsMap: Map<FieldSource, View>) {
        updateVisibility(fieldViewsMap)
    }

    private fun updateStyle() {
        val theme = context.themeFromContext()
        val postTint = theme.getColor("post_tint")
        // Only the indicator and the clear button depend on hasActiveField(); the title gets
        // post_tint in both branches.
        if (filter.hasActiveField()) {
            titleView?.setTextColor(postTint)
            activeIndicator?.visibility = View.VISIBLE
            clearButton?.visibility = View.VISIBLE
        } else {
            titleView?.setTextColor(postTint)
            activeIndicator?.visibility = View.GONE
            clearButton?.visibility = View.GONE
        }
    }

    // Hides each field view whose onlyIfField conditions are not met by the other fields
    private fun updateVisibility(fieldViewsMap: Map<FieldSource, View>) {
        // Conditions are tested in order, and visibility is set after each one. The first failure
        // hides the view and stops, so the view is shown only if every condition passes. Fields
        // without onlyIfField are left as they are.
        for (field in filter.fields) {
            val fieldView = fieldViewsMap[field]
            field.onlyIfField?.let {
                for (c in it) {
                    val fieldId    = c.name
                    val fieldValue = c.value

                    val dependency = filter.fields.find { it.name == fieldId }

                    val dependencyValue = dependency?.value
                    val multiDependencyValues = dependency?.selectedOptions?.map { o -> o.value }

                    var dependenciesSatisfied = false

                    // A list value passes if any entry is among the dependency's selected option
                    // values. A non-null value must equal the dependency's value. A null value
                    // only asks that the dependency exists and hasValue(). A name that matches no
                    // field fails in all three cases. Example: B in [p, q] passes when B has [q]
                    // selected.
                    if (fieldValue is List<*>) {
                        multiDependencyValues?.let {
                            for (v in fieldValue) {
                                if (it.contains(v)) {
                                    dependenciesSatisfied = true
                                    break;
                                }
                            }
                        }
                    } else if (fieldValue != null) {
                        if (dependencyValue == fieldValue) {
                            dependenciesSatisfied = true
                        }
                    } else {
                        if (dependency != null) {
                            if (dependency.hasValue()) {
                                dependenciesSatisfied = true
                            }
                        }
                    }

                    fieldView?.setViewGone(!dependenciesSatisfied)
                    if (!dependenciesSatisfied) break
                }
            }
        }
    }
}
