/*
 * A full-width row that asks its NextCommentsWidgetVM to load more comments and swaps its button
 * for a progress view while loading. bind stores the VM and observes its loading and count
 * LiveData with the given owner. release removes those same observer instances and clears the VM,
 * so the view can be rebound to another VM.
 */
package uk.co.valroro.widgets.comment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.LifecycleOwner

import kotlin.LazyThreadSafetyMode

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.databinding.LoadMoreCommentsBinding
import uk.co.valroro.kernel.Widget
import uk.co.valroro.kernel.nonNullObserver
import uk.co.valroro.view.setViewGone

class NextCommentsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<NextCommentsWidgetVM> {

    /**
     * Inflated and attached to this frame on first access. The lazy is unsynchronized, which
     * relies on all access coming from the UI thread.
     */
    private val biding by lazy(LazyThreadSafetyMode.NONE) {
        LoadMoreCommentsBinding.inflate(LayoutInflater.from(context), this, true)
    }

    init {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Shows the text without a count until the count observer delivers one.
        biding.viewPreviousCommentsButton.text = context.getString(R.string.view_previous_comments)
        // The whole frame is the click target.
        setOnClickListener(this::onClick)
    }

    private fun onClick(view: View) {
        // Does nothing while no VM is bound.
        vm?.loadMore()
    }

    override var vm: NextCommentsWidgetVM? = null

    private fun setCount(commentThreadCount: Int) {
        // The count is passed to the format string as text.
        biding.viewPreviousCommentsButton.text =
            context.getString(R.string.view_previous_comments, commentThreadCount.toString())
    }

    private val loaderObserver =
        nonNullObserver(::loaderVisibility)

    private val countObserver =
        nonNullObserver(::setCount)

    fun loaderVisibility(loading: Boolean) {
        // The button and the progress view get opposite flags, so they switch together.
        biding.viewPreviousCommentsButton.setViewGone(loading)
        biding.viewPreviousCommentsButtonProgress.setViewGone(!loading)
    }

    override fun release() {
        vm?.loading?.removeObserver(loaderObserver)
        vm?.countData?.removeObserver(countObserver)
        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: NextCommentsWidgetVM) {
        this.vm = vm
        vm.loading.observe(owner, loaderObserver)
        vm.countData.observe(owner, countObserver)
    }
}
