/*
 * Shows a group's header: a FrameLayout that inflates its layout once and redraws whenever the
 * bound view model's LiveData emits a Group. bind calls release first, so at most one view model
 * is observed at a time, then observes its liveData under the given lifecycle owner. Each emission
 * goes through setHeader, which fills the name and membership text and icon, then loads the group
 * and header images through Glide.
 */
package uk.co.valroro.widgets.wall.groupHeader

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.localizedValue
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.image.onResourceReady
import uk.co.valroro.kernel.Widget
import uk.co.valroro.view.setViewGone

class GroupHeaderWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<GroupHeaderWallWidgetVM> {

    override var vm: GroupHeaderWallWidgetVM? = null

    /**
     * A single observer instance, so release can remove exactly this observer from the LiveData.
     */
    private val groupObserver = Observer<Group?> { group ->
        setHeader(group)
    }

    /**
     * The application context must be an Application, or this cast throws while the view is being
     * built.
     */
    private val stringProvider = StringProvider(context.applicationContext as Application)
    private val headerContainer: View
    private val nameView: TextView
    private val membershipView: TextView
    /**
     * Nullable, so group image loading is skipped when this view is absent.
     */
    private val groupImageView: ImageView?
    private val headerImageView: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_group_header_wall, this, true)
        headerContainer = findViewById(R.id.header_container)
        nameView = findViewById<TextView>(R.id.name)
        membershipView = findViewById<TextView>(R.id.membership)
        groupImageView = findViewById<ImageView>(R.id.group_image)
        headerImageView = findViewById<ImageView>(R.id.header_image)
    }

    private fun setHeader(group: Group?) {
        headerContainer.setViewGone(group == null)

        nameView.text = group?.name

        // A null group counts as 0 members, so formatQuantity can use its no-members string.
        val membersCount = group?.membersCount ?: 0
        val membershipCountString = stringProvider.formatQuantity(R.plurals.group_members, membersCount, R.string.group_no_members)
        // With zero members only the membership type is shown, and the text is null if there is no
        // type. Otherwise, e.g. 12 members and PRIVATE gives the combined type-and-members string.
        // A null group skips the first branch because null is not 0, and then shows only the count
        // string.
        membershipView.text =
            if (group?.membersCount == 0) {
                group.membershipType?.let { resources.getString(R.string.group_membership_type, resources.getString(it.localizedValue())) }
            } else {
                if (group?.membershipType?.value != null) {
                    val membershipType =
                        group.membershipType?.let { resources.getString(it.localizedValue()) }
                    resources.getString(R.string.group_membership_type_and_members, membershipType, membershipCountString)
                } else {
                    membershipCountString
                }
            }

        // Resource 0 clears the left drawable.
        val membershipIconRes = membershipIconRes(group?.membershipType)
        membershipView.setCompoundDrawablesWithIntrinsicBounds(membershipIconRes, 0, 0, 0)

        // Only the text and icon are reset for a null group, so the image views keep their
        // previous images.
        if (group == null) {
            return
        }

        group.image?.let { image ->
            groupImageView?.let { imageView ->
                val groupImageUrl = image.getVersion(
                    imageView.context,
                    Density(context).run { 80.dp.toPx() }
                )?.url
                // Weak references keep the load callbacks from holding on to the views.
                val imageViewRef = WeakReference(imageView)
                GlideImageDisplayer2.displayImage(groupImageUrl, imageView, ImageDisplayType.PLAIN) {
                    it.onResourceReady { _, _, _, _, _ ->
                        // The loaded image's URL serves as its content description
                        imageViewRef.get()?.contentDescription = groupImageUrl
                    }
                }
            }
        }

        // If the "group_header_large" version is missing, a null URL is passed to the loader.
        val headerImageUrl = group.headerImage?.versions?.get("group_header_large")?.url
        val headerImageViewRef = WeakReference(headerImageView)
        GlideImageDisplayer2.displayImage(headerImageUrl, headerImageView, ImageDisplayType.PLAIN) {
            it.onResourceReady { _, _, _, _, _ ->
                headerImageViewRef.get()?.contentDescription = headerImageUrl
            }
        }
    }

    /**
     * Detaches the observer and forgets the view model, so emissions after this call no longer
     * reach the view.
     */
    override fun release() {
        vm?.liveData?.removeObserver(groupObserver)
        vm = null
    }

    /**
     * Returns 0, meaning no icon, for null or any unlisted type.
     */
    fun membershipIconRes(membershipType: MembershipType?) = when (membershipType) {
        null -> 0
        MembershipType.PUBLIC -> R.drawable.ic_membership_public
        MembershipType.MANDATORY -> R.drawable.ic_membership_mandatory
        MembershipType.PRIVATE -> R.drawable.ic_membership_private
        MembershipType.SECRET -> R.drawable.ic_membership_secret
        else -> 0
    }

    override fun bind(lifecycleOwner: LifecycleOwner, vm: GroupHeaderWallWidgetVM) {
        release()
        this.vm = vm
        vm?.liveData?.observe(lifecycleOwner, groupObserver)
    }
}
