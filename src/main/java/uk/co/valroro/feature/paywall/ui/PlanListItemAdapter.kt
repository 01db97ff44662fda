/*
 * Shows PlanListItems in a RecyclerView as cards, each with a title, a price subtitle and a tinted
 * checkbox, and diffs lists through PlanListItemDiffCallback. Each ViewHolder keeps the item it
 * last bound. A tap on the row flips the checkbox and passes the item to onItemSelected only if
 * the box ends up checked. A checked row disables itself and its checkbox, so further taps do
 * nothing. Binding scales the card between 0.95 and full size, which makes the checked state in
 * the submitted list the one that decides which card looks selected.
 */
package uk.co.valroro.feature.paywall.ui

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import uk.co.valroro.feature.paywall.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.asDifferConfig

class PlanListItemAdapter(private val onItemSelected: (item: PlanListItem) -> Unit) :
    ListAdapter<PlanListItem, PlanListItemAdapter.ViewHolder>
        (PlanListItemDiffCallback().asDifferConfig()) {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = LayoutInflater.from(parent.context)
        .inflate(R.layout.d, parent, false)
        .let {
            ViewHolder(it, onItemSelected)
        }
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding sets every visible field, so a recycled holder carries no state over from its
        // previous item.
        getItem(position)?.let(holder::bind)
    }


    class ViewHolder(view: View,
                     private val onItemSelected: (item: PlanListItem) -> Unit
    ) :
        RecyclerView.ViewHolder(view) {
        private val card: MaterialCardView = view.findViewById(R.id.d)
        private val titleView: TextView = view.findViewById(R.id.E)
        private val subtitleView: TextView = view.findViewById(R.id.w)
        private val checkBox: CheckBox = view.findViewById(R.id.e)
        /**
         * Stays null until the first bind; animate reads it to tell the first bind apart from
         * later ones.
         */
        private var item: PlanListItem? = null
            set(value) {
                field = value
            }
        init {
            // Taps go to the whole row rather than the checkbox, so handleClick is the only path
            // that changes the checked state.
            checkBox.isClickable = false
            applyTint()
            setClickListener()
        }
        /**
         * Clicks reach only an enabled row, which means an unchecked one, so the flip normally
         * checks the box and reports the bound item. The stored item's isChecked is not changed
         * here.
         */
        private fun handleClick(view: View) {
            updateChecked(!checkBox.isChecked)
            if(checkBox.isChecked) item?.let {
                onItemSelected(it)
            }
        }

        private fun applyTint() {
            val checkedColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            val uncheckedColor = ThemeColor.POST_DETAIL.colorInt(itemView.context)
            // ColorStateList uses the first spec that matches. The empty spec matches every state,
            // so it must come last, or every state would get the unchecked colour.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            )
            val colors = intArrayOf(
                checkedColor,
                uncheckedColor
            )
            checkBox.buttonTintList = ColorStateList(states, colors)
        }

        fun bind(item: PlanListItem) {
            // Runs before this.item is assigned, because it needs the previous item to detect the
            // first bind.
            animate(item)
            this.item = item
            titleView.text = item.title
            subtitleView.text = item.subtitle
            checkBox.contentDescription = item.title
            updateChecked(item.isChecked)
            updateCard(item)
        }

        private fun setClickListener() {
            itemView.setOnClickListener(this::handleClick)
        }

        /**
         * Scales around the view's centre. fillAfter keeps the end scale after the animation
         * finishes, and clearAnimation stops any running scale so a rebind starts from start.
         */
        private fun animateScale(view: View, start: Float, end: Float, duration: Long) {
            val animation = ScaleAnimation(
                start,
                end,
                start,
                end,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            animation.run {

                fillAfter = true
                this.duration = duration
            }
            view.run {

                clearAnimation()
                startAnimation(animation)
            }
        }

        private fun updateCard(item: PlanListItem) {
            card.run {
                setStroke(
                    ThemeColor.POST_DETAIL.colorInt(itemView.context),
                    item.isChecked,
                    2
                )
            }
        }

        private fun animate(item: PlanListItem) {
            // Checked items grow from 0.95 to 1.0 and unchecked ones shrink to 0.95, so the
            // selected card is the only one at full size.
            val (start, end) = (if (item.isChecked) 0.95f to 1.0f else 1.0f to 0.95f)
            // The first bind shows the final scale at once, without animating.
            val duration = if (this.item == null) 0L else {
                // The platform short animation time in milliseconds.
                itemView.context.resources.getInteger(android.R.integer.config_shortAnimTime)
                    .toLong()
            }
            animateScale(itemView, start, end, duration)
        }

        /**
         * Checking disables both the row and the checkbox, and unchecking enables both again.
         */
        private fun updateChecked(checked: Boolean) {
            checkBox.isChecked = checked
            itemView.isEnabled = !checked
            checkBox.isEnabled = !checked
        }
    }
}
