/*
 * Displays one member avatar inside a FrameLayout and relays its clicks to a bound AvatarWidgetVm.
 * bind registers a single reused observer on the VM's avatarData under the given lifecycle owner,
 * and each emitted avatar is pushed into the inner view. release detaches that observer and drops
 * the VM, so the widget can be bound again to another VM.
 */
package uk.co.valroro.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.design.member.MemberAvatarView

class AvatarWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Widget<AvatarWidgetVm> {

    override var vm: AvatarWidgetVm? = null

    private val avatarView: MemberAvatarView
    private val observer = Observer<MemberAvatar> { avatar ->
        onAvatarChanged(avatar)
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.Y1, this, true)
        this.avatarView = findViewById(R.id.wb)
        avatarView.setOnClickListener {
            onViewClicked(this, it)
        }
    }

    private fun onViewClicked(widget: AvatarWidget, v: View) {
        widget.vm?.onAvatarClicked()
    }

    private fun onAvatarChanged(avatar: MemberAvatar) {
        avatarView.setAvatar(avatar)
    }

    override fun release() {
        vm?.avatarData?.removeObserver(observer)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: AvatarWidgetVm) {
        // Detaches the observer from any earlier VM first, so one widget never follows two VMs at
        // once.
        release()
        vm.avatarData.observe(owner, observer)
        this.vm = vm
    }
}
