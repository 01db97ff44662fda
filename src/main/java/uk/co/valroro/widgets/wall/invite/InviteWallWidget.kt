/*
 * A clickable wall card that hands taps to its view model: bind stores the model, release clears
 * it, and a tap on the inflated layout calls invite on whichever model is bound at that moment.
 */
package uk.co.valroro.widgets.wall.invite

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import kotlin.LazyThreadSafetyMode
import uk.co.valroro.disciple.databinding.WidgetWallInviteBinding
import uk.co.valroro.kernel.Widget

class InviteWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<InviteWallWidgetVM> {

    override var vm: InviteWallWidgetVM? = null

    /**
     * Inflated on first access, which the init block forces, attaching the layout to this frame.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        WidgetWallInviteBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        binding.layout.setOnClickListener(this::onInviteClicked)
    }

    private fun onInviteClicked(view: View) {
        // Taps before bind or after release do nothing.
        vm?.invite()
    }

    fun onShow() {
    }

    fun onHide() {
    }

    override fun release() {
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: InviteWallWidgetVM) {
        release()
        this.vm = vm
    }
}
