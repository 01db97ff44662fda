/*
 * Fills its parent with a static inflated layout and meets the Widget contract for EmptyVM without
 * reacting to any bound model.
 */
package uk.co.valroro.widgets.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

/**
 * Placeholder widget that shows an empty layout; binding and releasing do nothing.
 */
class EmptyWidget @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, set, defStyle), Widget<EmptyVM> {
    init {
        // These params make the view fill its parent when it is added without explicit params; a
        // parent that inflates it from XML replaces them.
        layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )
        LayoutInflater.from(context).inflate(R.layout.O0, this, true)
    }

    /**
     * Stays null, because bind never stores the model it receives.
     */
    override var vm: EmptyVM? = null

    override fun bind(owner: LifecycleOwner, vm: EmptyVM) {
    }

    override fun release() {
    }
}
