/*
 * View holder for the event list's empty-page row; binding leaves the inflated layout as it is,
 * whatever entry it gets.
 */
package uk.co.valroro.domain.events

import android.view.View
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry

class EmptyItemVH(root: View, onClick: (EventListEntry, Int) -> Unit) :
    BaseEndlessListViewHolder<EventListEntry>(root, onClick) {

    override fun bind(element: EventListEntry) {
        // empty
    }
}
