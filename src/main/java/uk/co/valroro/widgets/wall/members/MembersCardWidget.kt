/*
 * Renders a group's members card from live data: bind subscribes one shared observer to the
 * model's liveData under the given lifecycle owner, and each emitted MemberGroup refreshes the
 * title, click handlers and member cells. Bind calls release first, so the observer is detached
 * from any earlier model before the new one is observed.
 */
package uk.co.valroro.widgets.wall.members

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.databinding.WallWidgetMembersCardBinding
import uk.co.valroro.domain.groupInfo.MemberGroup
import uk.co.valroro.kernel.Widget

class MembersCardWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<MembersCardWidgetVM> {

    override var vm: MembersCardWidgetVM? = null

    /**
     * One instance is reused so removeObserver in release can find it.
     */
    private val observer: Observer<MemberGroup> = Observer { onGroupChanged(it) }

    private val binding: WallWidgetMembersCardBinding

    init {
        binding = WallWidgetMembersCardBinding.inflate(LayoutInflater.from(context), this)

        val density = Density(context)
        val lp = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Sixteen density-independent pixels above and below, converted with the context's
        // density; at density 2.0 this becomes 32 pixels.
        val margin = 16.dp
        lp.setMargins(
            0,
            with(density) { margin.roundToPx() },
            0,
            with(density) { margin.roundToPx() }
        )

        binding.root.layoutParams = lp
    }

    private fun onGroupChanged(group: MemberGroup) {
        setMembers(group)
    }

    private fun setMembers(group: MemberGroup) {
        binding.membersGroup.run {
            title = group.title
            // Handlers read vm at click time, so clicks after release are ignored.
            onMemberClicked = { vm?.openAvatar(it.id) }
            onSeeAllClicked = { vm?.openMembers(group.toOpenMembersData()) }
            setMembers(group.cells, group.totalCount)
        }
    }

    override fun release() {
        vm?.liveData?.removeObserver(observer)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: MembersCardWidgetVM) {
        release()
        this.vm = vm
        this.vm?.liveData?.observe(owner, observer)
    }
}
