/*
 * Shows a full-width row for loading earlier comments, driven by a PreviousCommentsWidgetVM. bind
 * registers observers that swap the button for its progress view while loading and write the count
 * into the button text. A click on the row calls loadMore, and release unhooks both observers
 * before dropping the VM.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.LoadMoreCommentsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.view.setViewGone

class PreviousCommentsWidget @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr), Widget<PreviousCommentsWidgetVM> {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), this, true) }
    private val loaderObserver = nonNullObserver(::loaderVisibility)
    private val countObserver = nonNullObserver(::setCount)

    init {
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        binding.root.visibility = View.VISIBLE
        setOnClickListener {
            vm?.loadMore()
        }
    }

    private fun setCount(count: Int) {
        // With a count of 3, the resource is formatted with the argument "3".
        binding.viewPreviousCommentsButton.text = context.getString(R.string.h6, count.toString())
    }

    override var vm: PreviousCommentsWidgetVM? = null
        set(value) {
            field = value
        }

    /**
     * Observers are removed through vm, so it is cleared last.
     */
    override fun release() {
        vm?.loadingLiveData?.removeObserver(loaderObserver)
        vm?.countLiveData?.removeObserver(countObserver)
        vm = null
    }

    fun loaderVisibility(visible: Boolean) {
        binding.viewPreviousCommentsButton.setViewGone(visible)
        binding.viewPreviousCommentsButtonProgress.setViewGone(!visible)
    }

    override fun bind(owner: LifecycleOwner, vm: PreviousCommentsWidgetVM) {
        this.vm = vm
        // LiveData replays the current value once owner is started, so the view shows the VM's
        // state without waiting for a change.
        vm.loadingLiveData.observe(owner, loaderObserver)
        vm.countLiveData.observe(owner, countObserver)
    }
}
