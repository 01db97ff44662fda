/*
 * Displays one group row in the picker. The row shows the name, a pluralised member count, an
 * avatar or placeholder, and a tick when the group's key equals groupKey. Clicking the row passes
 * its bound Group to the adapter's callback.
 */
package uk.co.valroro.domain.groupselect

import android.app.Application
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType

class SelectGroupViewHolder(
    private val root: View,
    onClick: (Group, Int) -> Unit,
) : BaseEndlessListViewHolder2<Group, Void>(root) {

    private var group: Group? = null
    var groupKey: String? = null

    /**
     * Built from the application context once per holder and used only for the member-count
     * plural.
     */
    private val stringProvider: StringProvider = StringProvider(root.context.applicationContext as Application)

    private val itemName: TextView by lazy { itemView.findViewById(R.id.F5) }
    private val itemImage: ImageView by lazy { itemView.findViewById(R.id.E5) }
    private val membersLayout: View by lazy { itemView.findViewById(R.id.d7) }
    private val layoutTick: View by lazy { itemView.findViewById(R.id.V5) }
    private val membersLabel: TextView by lazy { itemView.findViewById(R.id.c7) }
    private val placeHolder: View by lazy { itemView.findViewById(R.id.d8) }

    init {
        // Clicks before the first bind do nothing because group is null. The position argument is
        // always 0.
        root.setOnClickListener { group?.let { onClick(it, 0) } }
    }

    override fun bindCustomView(extra: Group, helperExtra: Void?) {
        // The casts only narrow the declared types for bindGroup; helperExtra is always null for
        // Void.
        bindGroup(extra as Group, helperExtra as Nothing?)
    }

    private fun bindGroup(element: Group, helperExtra: Nothing?) {
        group = element
        itemName.text = element.name
        membersLabel.text = stringProvider.formatQuantity(
            id = R.plurals.d,
            quantity = element.membersCount,
            R.string.S2,
        )
        // Any previous Glide load is cleared first, so a reused holder does not show another
        // group's image.
        GlideImageDisplayer2.clear(itemImage)
        if (element.hasDefaultAvatar()) {
            itemImage.visibility = View.GONE
            placeHolder.visibility = View.VISIBLE
        } else {
            itemImage.visibility = View.VISIBLE
            placeHolder.visibility = View.GONE

            val url = element.image?.versionFor(itemView.context)?.url
            GlideImageDisplayer2.displayImage(
                url = url,
                imageView = itemImage,
                imageDisplayType = ImageDisplayType.PLAIN,
            )
        }
        // Visibility and selection are reset on every bind, because recycled holders keep the
        // state from their last group.
        membersLayout.visibility = View.VISIBLE
        layoutTick.visibility = View.GONE
        root.isSelected = false
        // For example, a group with 0 members, or one whose members are not viewable, hides the
        // count row.
        if (element.membersCount == 0 || !element.membersViewable) {
            membersLayout.visibility = View.GONE
        }
        // If both keys are null they compare equal, so a keyless group would also be ticked.
        if (element.key == groupKey) {
            layoutTick.visibility = View.VISIBLE
            root.isSelected = true
        }
    }
}
