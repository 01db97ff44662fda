/*
 * Shows a full-width, indented row for loading more replies, driven by a NextRepliesWidgetVM. bind
 * registers one observer that swaps the button for its progress view while loading and one that
 * writes the count into the button text. A click on the row calls the VM's loadMore, and release
 * unhooks both observers before dropping the VM.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.LoadMoreCommentsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.view.setViewGone

class NextRepliesWidget @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Widget<NextRepliesWidgetVM> {

    /**
     * Inflated on first use in init and attached to this frame, with no locking.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), this, true) }

    /**
     * Held as fields so release can remove the same instances that bind registered.
     */
    private val loaderObserver = nonNullObserver(::loaderVisibility)
    private val countObserver = nonNullObserver(::setCount)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.viewPreviousCommentsButton.text = context.getString(R.string.j6)
        // Replies are indented by 56dp
        with(binding.viewPreviousCommentsButton.layoutParams as RelativeLayout.LayoutParams) {
            // Fails with a cast error unless the button sits in a RelativeLayout; at density 2.0
            // this margin is 112 px.
            leftMargin = Density(context).run { 56.dp.toPx() }.roundToInt()
        }
        setOnClickListener {
            vm?.loadMore()
        }
    }

    private fun setCount(count: Int) {
        binding.viewPreviousCommentsButton.text = context.getString(R.string.j6, count.toString())
    }

    override var vm: NextRepliesWidgetVM? = null
        set(value) {
            field = value
        }

    override fun release() {
        vm?.loadingLiveData?.removeObserver(loaderObserver)
        // Removal needs the current vm, so it must happen before vm is set to null.
        vm?.countLiveData?.removeObserver(countObserver)
        vm = null
    }

    fun loaderVisibility(visible: Boolean) {
        binding.viewPreviousCommentsButton.setViewGone(visible)
        binding.viewPreviousCommentsButtonProgress.setViewGone(!visible)
    }

    override fun bind(owner: LifecycleOwner, vm: NextRepliesWidgetVM) {
        this.vm = vm
        vm.loadingLiveData.observe(owner, loaderObserver)
        vm.countLiveData.observe(owner, countObserver)
    }
}
