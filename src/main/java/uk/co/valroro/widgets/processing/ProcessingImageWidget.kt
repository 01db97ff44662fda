/*
 * Inflates a fixed layout into a RelativeLayout and keeps a ProcessingImageWidgetVM between bind
 * and release, without observing or drawing anything from it.
 */
package uk.co.valroro.widgets.processing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class ProcessingImageWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), Widget<ProcessingImageWidgetVM> {

    override var vm: ProcessingImageWidgetVM? = null

    init {
        // Attaching to this view at construction means the inflated children exist before any bind
        // call.
        LayoutInflater.from(context).inflate(R.layout.n2, this, true)
    }

    override fun bind(owner: LifecycleOwner, vm: ProcessingImageWidgetVM) {
        release()
        this.vm = vm
    }

    override fun release() {
        vm = null
    }
}
