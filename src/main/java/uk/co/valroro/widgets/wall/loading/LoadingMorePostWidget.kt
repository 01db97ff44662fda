/*
 * Shows a static loading row inflated in the constructor; the view model carries no data, so bind
 * and release only set or clear the stored reference.
 */
package uk.co.valroro.widgets.wall.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class LoadingMorePostWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<LoadingMorePostWidgetVM> {

    override var vm: LoadingMorePostWidgetVM? = null

    init {
        // Attaches the inflated layout directly to this frame.
        LayoutInflater.from(context).inflate(R.layout.widget_loading_more_post, this, true)
    }

    override fun release() {
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: LoadingMorePostWidgetVM) {
        release()
        this.vm = vm
    }
}
