/*
 * Shows notification activities as rows of an endless list, with an empty-list placeholder among
 * its header layouts. The adapter only builds ViewHolders and passes each one its click callback.
 * Each holder looks up its optional child views once. On every bind it switches the seen and
 * unseen views by the activity's seen flag, loads the image, sets the text and a relative date,
 * and installs a click listener that passes the callback a count of clicks for that binding.
 */
package uk.co.valroro.domain.notificationcentre

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListAdapter2
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.activities.NotificationActivity
import uk.co.valroro.helpers.formatRelativeTime
import uk.co.valroro.image.GlideImageDisplayer2

class NotificationActivitiesAdapter(
    private val onClick: (activity: NotificationActivity, clickCount: Int) -> Unit
) : BaseEndlessListAdapter2<NotificationActivity, Void>(
    itemLayout = R.layout.notification_activity,
    headerLayouts = arrayListOf(R.layout.notifications_empty_list_placeholder)
) {

    override fun createCustomViewHolder(view: View, viewType: Int): ViewHolder =
        ViewHolder(view, onClick)

    /**
     * Every child view is nullable and used with safe calls, so a layout that lacks one of these
     * ids just skips that part of the binding.
     */
    class ViewHolder(val rootView: View, private val onClick: (NotificationActivity, Int) -> Unit) :
        BaseEndlessListViewHolder2<NotificationActivity, Void>(rootView) {

        private val unseenDot: View? = rootView.findViewById(R.id.unseenDot)

        private val imageView: ImageView? = rootView.findViewById(R.id.activityImage)

        private val dateText: TextView? = rootView.findViewById(R.id.activityDate)
        private val seenLabel: TextView? = rootView.findViewById(R.id.seenLabel)
        private val unseenLabel: TextView? = rootView.findViewById(R.id.unseenLabel)

        override fun bindCustomView(element: NotificationActivity, payload: Void?) {
            super.bindCustomView(element, payload)

            // For an unseen activity (seen = false) the dot and unseenLabel are VISIBLE and
            // seenLabel is GONE, and the reverse for a seen one; GONE also frees the hidden
            // label's layout space.
            unseenDot?.visibility = getVisibility(!element.seen)
            seenLabel?.visibility = getVisibility(element.seen)
            unseenLabel?.visibility = getVisibility(!element.seen)

            imageView?.run {
                GlideImageDisplayer2.displayImageCached(element.imageUrl, this, 0L)
            }

            // Number of earlier clicks on this binding, handed to the callback before it is incremented
            var clickCount = 0
            // The listener is replaced on every bind, so the count restarts when a recycled holder
            // is rebound: the first click passes 0, the second passes 1.
            rootView.setOnClickListener {
                onClick(element, clickCount++)
            }

            seenLabel?.text = element.text
            unseenLabel?.text = element.text

            // A null happenedAt sets the text to null, which clears a date left over from the
            // row's previous binding.
            dateText?.text = element.happenedAt?.run {
                formatRelativeTime(this, itemView.context)
            }
        }

        private fun getVisibility(isVisible: Boolean): Int =
            if (isVisible) View.VISIBLE else View.GONE
    }
}
