/*
 * Draws one group list entry as a tappable item. bind subscribes the view to the view model's
 * LiveData. Each new entry either shows the group image and name, or switches to the other child
 * with an empty title. Taps are sent back to the view model. bind always calls release first, so
 * only one view model's observer stays attached, and release also clears any image load in
 * progress.
 */
package uk.co.valroro.widgets.wall.group.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry
import uk.co.valroro.disciple.databinding.WidgetHorizontalGroupItemBinding
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.kernel.Widget

class HorizontalGroupWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr), Widget<HorizontalGroupWidgetVM> {

    /**
     * Inflated and attached to this layout on first access, which happens in init.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetHorizontalGroupItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    override var vm: HorizontalGroupWidgetVM? = null


    init {
        binding.cropImage.setCropPercents(0.5f, 0.5f)
        setOnClickListener(::onItemClick)
    }

    private fun setGroupEntry(groupEntry: GroupListEntry?) {
        // A null entry changes nothing, so the previous content stays on screen.
        groupEntry ?: return
        // Only GroupItem shows child 0 with the image; any other entry kind shows child 1.
        when (groupEntry) {
            is GroupListEntry.GroupItem -> {
                binding.switcher.displayedChild = 0
                // If the group has no image, nothing is cleared here, so a reused view keeps the
                // image it showed before.
                groupEntry.group.image?.let { image ->
                    // Pick the image version that fits a 72dp wide item
                    val url = image.versionFor(
                        context,
                        with(Density(context)) { 72.dp.roundToPx() }
                    )?.url
                    GlideImageDisplayer2.displayImage(
                        url,
                        binding.cropImage,
                        ImageDisplayType.PLAIN,
                        R.drawable.group_image_placeholder
                    )
                }
                binding.titleText.text = groupEntry.group.name
            }
            else -> {
                binding.switcher.displayedChild = 1
                binding.titleText.text = ""
            }
        }
    }

    private val entryObserver = Observer<GroupListEntry> { newGroupEntry ->
        setGroupEntry(newGroupEntry)
    }

    override fun release() {
        vm?.groupLiveData?.removeObserver(entryObserver)
        GlideImageDisplayer2.clear(binding.cropImage)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: HorizontalGroupWidgetVM) {
        // Releasing first drops the previous view model's observer and image before the view
        // subscribes again.
        release()
        this.vm = vm

        // LiveData sends its current value once the owner is at least started, so an entry set in
        // the view model's constructor is drawn right away.
        vm.groupLiveData.observe(owner, entryObserver)
    }

    private fun onItemClick(view: View) {
        vm?.onClick()
    }

}
