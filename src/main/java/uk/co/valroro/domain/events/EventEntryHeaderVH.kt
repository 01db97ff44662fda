/*
 * Shows a section header in the event list and sets its subtitle to the upcoming-events or
 * past-events text, depending on which header entry is bound.
 */
package uk.co.valroro.domain.events

import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry

class EventEntryHeaderVH(
    root: View,
    onClick: (EventListEntry, Int) -> Unit
) : BaseEndlessListViewHolder<EventListEntry>(root, onClick) {
    private val rootView = root

    /**
     * Looked up on the first bind and then reused on every later bind of this holder.
     */
    private val subtitle by lazy { rootView.findViewById<TextView>(R.id.item_event_entry_header_subtitle) }

    override fun bind(element: EventListEntry) {
        // Any other entry kind leaves the subtitle unchanged.
        when (element) {
            is EventListEntry.UpcomingHeader -> {
                subtitle.setText(R.string.events_items_future)
            }
            is EventListEntry.PastHeader -> {
                subtitle.setText(R.string.events_items_past)
            }
            else -> {}
        }
    }
}
