/*
 * Displays the chosen FieldOption labels as a flowing list inside a clickable box, and on tap
 * opens a popup listing every option label. The options and the current selection are kept as two
 * FieldOption lists, while the visible adapter only holds label strings, so options are always
 * found again by matching labels. A popup pick adds the option to the selection (replacing it in
 * single-select mode), notifies onOptionSelectionChanged, and updates the visible labels. In
 * multi-select mode, tapping a shown label removes it. setOptions must supply options before the
 * popup opens, and changing multiselectable swaps in a new, empty adapter.
 */
package uk.co.valroro.domain.members.filters.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.members.dto.FieldOption
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.view.hideKeyboard

class MultiSelectOptionView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val options = mutableListOf<FieldOption>()
    private val selectedOptions = mutableListOf<FieldOption>()

    // The initializer sets the backing field directly without running this setter, so the setter
    // never touches recyclerView before that property is initialised.
    var multiselectable: Boolean = true
        set(value) {
            field = value
            // The new adapter starts empty, so labels shown before are dropped while
            // selectedOptions is kept; calling setSelectedOptions afterwards shows them again.
            createAdapter(value).let { adapter ->
                recyclerView.adapter = adapter
                this.adapter = adapter
            }

        }

    // Receives the live selectedOptions list rather than a snapshot, so its contents change with
    // later picks; ViewDropdownFilter copies the elements out.
    var onOptionSelectionChanged: (List<FieldOption>) -> Unit = {}

    // Inflating with attachToRoot true returns this view, so findViewById searches the newly added
    // children; declared before init so it is ready there.
    private val recyclerView =
        LayoutInflater
            .from(context)
            .inflate(R.layout.O1, this, true)
            .findViewById<RecyclerView>(R.id.Y2)

    init {
        // Converts 40 dp to pixels with the screen density, e.g. 80 px at density 2.0.
        setMinHeight(with(Density(context)) { 40.dp.roundToPx() })
        // Tints the background with the POST_DETAIL theme colour at alpha 0.2.
        backgroundTintList =
            ColorStateList.valueOf(
                ThemeColor.POST_DETAIL.colorInt(context).withAlpha(0.2f),
            )
        background = ContextCompat.getDrawable(context, R.drawable.a0)

        val manager = FlowLayoutManager()
        manager.E1(true)
        manager.A2(Alignment.LEFT)

        // Shown labels wrap across lines via FlowLayoutManager, configured above with
        // Alignment.LEFT.
        recyclerView.layoutManager = manager

        // Uses the initial multiselectable value true, so a chip adapter is installed until the
        // property is changed.
        createAdapter(multiselectable).let { adapter ->
            recyclerView.adapter = adapter
            this.adapter = adapter
        }


        // The whole box acts as a button that opens the dropdown.
        isClickable = true
        isFocusable = true

        setOnClickListener {
            showDropdown()
        }
    }

    // Multi-select gives removable chips whose click drops the first option with that label from
    // selectedOptions and notifies; single-select gives a plain label whose click reopens the
    // dropdown.
    fun createAdapter(multiselectable: Boolean): ListAdapter<String, *> {
        return when {
            multiselectable -> {
                MultiSelectAdapter { label ->
                    options.find { it.label == label }?.let {
                        // By this point MultiSelectAdapter has already removed the label from its
                        // own list, so only the model list is updated here.
                        selectedOptions.remove(it)
                        onOptionSelectionChanged(selectedOptions)
                    }
                }
            }

            else -> {
                StringItemAdapter(R.layout.Q1) {
                    showDropdown()
                }
            }
        }
    }

    // Assigned in init and again by the multiselectable setter, so it is set before any public
    // method runs.
    private lateinit var adapter: ListAdapter<String, *>

    // Copies currentList because ListAdapter ignores a resubmitted identical list instance, so
    // only a new list triggers a diff.
    private fun appendToList(adapter: ListAdapter<String, *>, option: String) {
        adapter.currentList.toMutableList().apply {
            add(option)
        }.let { list ->
            adapter.submitList(list)
        }
    }

    // Does not call onOptionSelectionChanged; callers update their own state.
    fun clearSelection() {
        selectedOptions.clear()
        adapter.submitList(emptyList<String>())
    }

    // Replaces only the dropdown's source list; the current selection and shown labels are
    // untouched.
    fun setOptions(options: List<FieldOption>) {
        this.options.clear()
        this.options.addAll(options)
    }

    // Shows the given options' labels without notifying onOptionSelectionChanged and without
    // checking them against options.
    fun setSelectedOptions(options: List<FieldOption>) {
        this.selectedOptions.clear()
        this.selectedOptions.addAll(options)
        adapter.submitList(selectedOptions.map { it.label })
    }

    // Generic label list used both for the single-select display and for the popup rows; a null
    // onItemClick leaves rows unclickable.
    class StringItemAdapter(
        @LayoutRes private val layoutResId: Int,
        private val onItemClick: ((String) -> Unit)?,
    ) : ListAdapter<String, StringItemAdapter.ViewHolder>(StringItemCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    layoutResId,
                    parent,
                    false,
                )

            return ViewHolder(view, onItemClick)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            holder.bindText(getItem(position))
        }

        class ViewHolder(
            view: View,
            onItemClick: ((String) -> Unit)?,
        ) : RecyclerView.ViewHolder(view) {
            /**
             * Stays uninitialised until the first bind, so a click before that is ignored by the
             * isInitialized check.
             */
            private lateinit var text: String
            private val labelView: TextView = view.findViewById(R.id.K5)

            init {
                if (onItemClick == null) {
                    view.setOnClickListener(null)
                } else {
                    view.setOnClickListener {
                        if (::text.isInitialized) {
                            onItemClick(text)
                        }
                    }
                }
            }

            fun bindText(text: String) {
                this.text = text
                labelView.text = text
            }
        }
    }

    // Clicking a chip removes it from this adapter's own list first, then reports the removed
    // label to onItemClick.
    class MultiSelectAdapter(private val onItemClick: (String) -> Unit) :
        ListAdapter<String, MultiSelectAdapter.ViewHolder>(StringItemCallback) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.P1,
                    parent,
                    false,
                )
            // Reads the label before removing, and calls back only after the diff commits; e.g.
            // [A, B, C] clicked at 1 submits [A, C], then calls onItemClick("B").
            val onClick: (Int) -> Unit = { index ->
                val label = getItem(index)
                submitList(currentList.toMutableList().apply {
                    removeAt(index)
                }) {
                    onItemClick(label)
                }
            }

            return ViewHolder(view, onClick)
        }

        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int,
        ) {
            holder.bindLabel(getItem(position))
        }

        class ViewHolder(
            itemView: View,
            onItemClick: (Int) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {
            private val labelView: TextView = itemView.findViewById(R.id.K5)

            init {
                itemView.setOnClickListener {
                    // NO_POSITION occurs while the item is being removed, so such clicks are
                    // dropped.
                    val position = bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick(position)
                    }
                }
            }

            fun bindLabel(label: String) {
                labelView.text = label
            }
        }
    }

    // A label is its own identity, so duplicate labels count as the same item.
    object StringItemCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: String,
            newItem: String,
        ): Boolean = oldItem == newItem
    }

    // Does nothing without options; otherwise builds a fresh popup on each call, as wide as this
    // view and 200 dp tall, listing all labels.
    fun showDropdown() {
        if (options.isEmpty()) {
            return
        }
        hideKeyboard()
        val dropdownView = RecyclerView(context)
        val popupWindow = PopupWindow(context)
        popupWindow.setBackgroundDrawable(
            context
                .themeFromContext()
                .drawableForShape("filters_dropdown_background")
        )
        // Outside touches plus focus let a tap elsewhere close the popup.
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = true
        popupWindow.width = this.width
        popupWindow.height = with(Density(context)) { 200.dp.roundToPx() }
        popupWindow.contentView = dropdownView
        val layoutManager = LinearLayoutManager(context)
        dropdownView.layoutManager = layoutManager
        val dropdownAdapter = StringItemAdapter(
            R.layout.F0,
        ) { selectedOption ->
            // Options that are already selected are ignored
            if (selectedOptions.find { it.label == selectedOption } == null) {
                // Single-select clears first, so the selection holds at most one option.
                if (!multiselectable) {
                    selectedOptions.clear()
                }
                options.find { it.label == selectedOption }?.let {
                    selectedOptions.add(it)
                    onOptionSelectionChanged(selectedOptions)
                }

                when {
                    multiselectable -> {
                        // Multi-select adds the new label after the chips already shown.
                        appendToList(adapter, selectedOption)
                    }

                    else -> {
                        // Single-select shows only the new label.
                        adapter.submitList(listOf(selectedOption))
                    }
                }

                // Only a new pick closes the popup; tapping an already selected label leaves it
                // open.
                popupWindow.dismiss()
            }
        }
        // Already selected options stay listed; their clicks are ignored above.
        dropdownAdapter.submitList(options.map { it.label })
        dropdownView.adapter = dropdownAdapter
        popupWindow.showAsDropDown(this)
    }
}
