/*
 * Shows a count of pending membership requests with a button. bind subscribes to the view model's
 * count LiveData, and each new count updates the text and sets whether the container is visible.
 * Button taps are sent to the view model. bind calls release first, so only one observer is
 * attached at a time.
 */
package uk.co.valroro.widgets.wall.group.request

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget

class GroupRequestMembershipWallWidget(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), Widget<GroupRequestMembershipWallWidgetVM> {


    private val container: View
    private val requestButton: View
    private val countText: TextView

    override var vm: GroupRequestMembershipWallWidgetVM? = null


    init {
        LayoutInflater.from(context).inflate(R.layout.widget_group_request_membership_wall, this, true)


        container = findViewById(R.id.group_request_membership_container)
        requestButton = findViewById(R.id.group_request_membership_button)
        countText = findViewById(R.id.group_membership_requests_count_text)

        requestButton.setOnClickListener(::onRequestClicked)
    }

    private fun setContent(count: Int) {
        // A count of zero or less hides the whole container. For example, 3 shows it, and the
        // string resource is formatted with 3.
        container.visibility = if (count > 0) View.VISIBLE else View.GONE
        countText.text =
                context.getString(R.string.group_membership_requests_count, count)
    }

    override fun release() {
        vm?.countLiveData?.removeObserver(countObserver)

        vm = null
    }

    override fun bind(owner: LifecycleOwner, vm: GroupRequestMembershipWallWidgetVM) {
        release()
        this.vm = vm

        vm.countLiveData.observe(owner, countObserver)
    }

    private fun onRequestClicked(view: View) {
        vm?.onClick()
    }

    /**
     * Initialized after the init block, which is fine only because bind and release, the only
     * users, run after construction.
     */
    private val countObserver = Observer<Int> { newCount ->
        setContent(newCount)
    }

}
