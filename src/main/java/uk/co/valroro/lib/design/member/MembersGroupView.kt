/*
 * Shows a titled, horizontally scrolling row of member cells followed by an optional trailing
 * "more" item, with a see-all link in the header. setMembers drives both parts: it trims the list
 * to the render cap and hands it to CellAdapter, then, once that list is applied, sets
 * MoreViewAdapter's single item. A ConcatAdapter joins the two so the more item sits after the
 * last cell. The header views and both adapters share one ColorFamily read from the XML attributes
 * at construction. Click callbacks are looked up when a click happens, so they can be assigned
 * after construction.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.R

/**
 * The layout inflates itself into this view in init, so every lateinit view is set before any
 * public member can be used.
 */
class MembersGroupView
    : ConstraintLayout {

    private lateinit var titleView: TextView

    private lateinit var seeAllView: TextView

    private lateinit var membersList: RecyclerView

    private lateinit var cellAdapter: CellAdapter

    private lateinit var moreViewAdapter: MoreViewAdapter

    private lateinit var adapter: ConcatAdapter

    // Writes straight into titleView; the initial null is never pushed, so the layout's own text
    // stays until the first assignment.
    var title: CharSequence? by Delegates.observable<CharSequence?>(null) {
        _, _, title -> titleView.text = title
    }

    private lateinit var colorFamily: ColorFamily

    // Shared by the see-all link and the trailing more item; it is read at click time, so it may
    // be set or replaced at any point.
    var onSeeAllClicked: (() -> Unit)? = null

    var onMemberClicked: ((Cell) -> Unit)? = null

    // The attributes are needed here because they supply the color family that both adapters are
    // built with.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        inflate(context, R.layout.design_layout_members_group, this)

        titleView = findViewById(R.id.design_id_members_group_title)

        seeAllView = findViewById(R.id.design_id_members_group_see_all)
        seeAllView.setOnClickListener {
            onSeeAllClicked?.invoke()
        }
        seeAllView.setText(R.string.design_string_members_group_see_all)

        membersList = findViewById(R.id.design_id_members_group_members_list)

        // Colors are resolved once; applyColors runs only from init, so the header and both
        // adapters keep these colors for the life of the view.
        colorFamily = ColorFamily.fromAttributes(context, attrs)

        // The lambdas forward to the current callback instead of capturing it, so later
        // assignments to onMemberClicked still reach the cells.
        cellAdapter = CellAdapter(colorFamily, { cell -> onMemberClicked?.invoke(cell) })
        moreViewAdapter = MoreViewAdapter(colorFamily, { onSeeAllClicked?.invoke() })
        // Cells come first, so the more item is always the last entry in the row.
        adapter = ConcatAdapter(cellAdapter, moreViewAdapter)

        membersList.adapter = adapter
        membersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        applyColors()
    }

    private fun applyColors() {
        titleView.setTextColor(colorFamily.textColor)
        seeAllView.setTextColor(colorFamily.tintColor)
    }

    // membersSize is the real total and may exceed membersItems.size. With 25 members, see-all
    // shows (25 > 4), 20 cells are submitted and More(25) is set. With 3 members, see-all is
    // hidden and no more item appears.
    fun setMembers(membersItems: List<Cell>, membersSize: Int) {
        seeAllView.visibility = if (membersSize > SHOWS_SEE_ALL_BUTTON_MIN_SIZE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The more item is updated in the commit callback, so it changes only after the new cell
        // list has been applied.
        cellAdapter.submitList(membersItems.take(MAX_MEMBERS_RENDERED)) {
            moreViewAdapter.cell = if (membersSize > MAX_MEMBERS_RENDERED) {
                // More carries the full total, not the count beyond the cap.
                More(membersSize)
            } else {
                null
            }
        }
    }

    data class Cell(val id: String, val label: CharSequence, val avatar: MemberAvatar?) {
        class ItemCallback : DiffUtil.ItemCallback<Cell>() {
            override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
                return oldItem.id == newItem.id
            }
        }
    }

    // Every holder gets the same colors and click lambda; items are diffed by ListAdapter using
    // Cell.ItemCallback.
    class CellAdapter(val colorFamily: ColorFamily, val onMemberClicked: (Cell) -> Unit) : ListAdapter<Cell, CellAdapter.ViewHolder>(Cell.ItemCallback()) {

        override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.design_layout_members_group_member, parent, false)
            return ViewHolder(itemView, colorFamily, onMemberClicked)
        }

        class ViewHolder (itemView: View, colorFamily: ColorFamily, onMemberClicked: (Cell) -> Unit) : RecyclerView.ViewHolder(itemView) {

            private val avatarView: MemberAvatarView = itemView.findViewById(R.id.design_id_cell_member_avatar)

            private val labelView: TextView = itemView.findViewById(R.id.design_id_cell_member_label)

            /**
             * Null until the first bind, so a click before then does nothing; rebinding on reuse
             * replaces it, so clicks report the cell currently shown.
             */
            private var cell: Cell? = null

            /**
             * Colors are applied once per holder at creation; bind only sets the per-cell data.
             */
            init {
                itemView.setOnClickListener {
                    cell?.let { cell -> onMemberClicked(cell) }
                }
                itemView.isClickable = true
                itemView.isFocusable = true

                avatarView.setBadgeContentTint(colorFamily.backgroundColor)
                avatarView.setBadgeBackgroundTint(colorFamily.tintColor)
                avatarView.setPlaceholderTint(colorFamily.backgroundColor)
                avatarView.setPlaceholderBackgroundTint(colorFamily.detailColor)
                labelView.setTextColor(colorFamily.textColor)
            }

            fun bind(cell: Cell) {
                this.cell = cell

                avatarView.setAvatar(cell.avatar)
                labelView.text = cell.label
            }

        }
    }

    data class More(val total: Int)

    // Holds zero or one item, so a trailing more item can be added or dropped without touching the
    // cell list.
    class MoreViewAdapter(private val colorFamily: ColorFamily, private val onMoreClicked: () -> Unit) : RecyclerView.Adapter<MoreViewAdapter.ViewHolder>() {

        // The adapter shows a single "more" item only while a cell is set
        var cell: More? by Delegates.observable<More?>(null) {
            _, old, new ->
            when {
                // Each notification targets position 0 of this adapter only; ConcatAdapter maps it
                // past the cells. The notifications keep RecyclerView's view of the count in step
                // with getItemCount. Assigning an equal More notifies nothing.
                new != null && old == null -> {
                    notifyItemInserted(0)
                }
                new == null && old != null -> {
                    notifyItemRemoved(0)
                }
                old != new -> {
                    notifyItemChanged(0)
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // With no cell set, the holder keeps whatever text it last showed.
            cell?.let { cell -> holder.bind(cell) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.design_layout_members_group_extra_members, parent, false)
            return ViewHolder(itemView, colorFamily, onMoreClicked)
        }

        override fun getItemCount(): Int = if (cell == null) 0 else 1

        class ViewHolder (itemView: View, colorFamily: ColorFamily, onMoreClicked: () -> Unit) : RecyclerView.ViewHolder(itemView) {

            private val cardView: CardView = itemView.findViewById(R.id.design_id_cell_more_card)

            private val iconView: ImageView = itemView.findViewById(R.id.design_id_cell_more_icon)

            private val badgeIconView: ImageView = itemView.findViewById(R.id.design_id_cell_more_badge_icon)

            private val countView: TextView = itemView.findViewById(R.id.design_id_cell_more_count)

            init {
                itemView.setOnClickListener { onMoreClicked() }
                itemView.isClickable = true
                itemView.isFocusable = true

                cardView.elevation = 0f
                // The card background is textColor at alpha round(255 * 0.6) = 153, about 60%
                // opaque; defaultColor turns the state list back into a plain color int.
                cardView.setCardBackgroundColor(ColorStateList.valueOf(colorFamily.textColor).withAlpha((255 * 0.6).roundToInt()).defaultColor)

                iconView.imageTintList = ColorStateList.valueOf(colorFamily.textColor)
                badgeIconView.imageTintList = ColorStateList.valueOf(colorFamily.backgroundColor)
                countView.setTextColor(colorFamily.textColor)
            }

            fun bind(cell: More) {
                // The total goes through LargeNumbersFormatter before it is placed into the string
                // resource.
                countView.text = itemView.context.getString(R.string.design_string_members_group_extra_members, LargeNumbersFormatter.formatNumber(cell.total.toLong()))
            }

        }
    }

    companion object {
        /**
         * See-all appears only when the total exceeds this, which means 5 or more members.
         */
        private const val SHOWS_SEE_ALL_BUTTON_MIN_SIZE = 4
        /**
         * Cap on the cells handed to CellAdapter; any total above it also adds the more item.
         */
        private const val MAX_MEMBERS_RENDERED = 20
    }
}
