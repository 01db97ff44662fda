/*
 * Configures an endless-list adapter for event entries: event entries use item_event_entry with
 * EventEntryVH, both header kinds share the header layout, and separate empty and loader layouts
 * go to the base class. Each new holder passes through prepareViewHolder, which gives event-entry
 * holders the shared time factory. hasMore is cleared when the adapter is created.
 */
package uk.co.valroro.domain.events

import kotlin.Pair
import kotlin.reflect.KClass
import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.adapter.LoaderEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.lib.legacy.pagination.R as PaginationR

/**
 * customItemType returns 0 for event entries and 1 for either header, in the same order as
 * customLayouts.
 */
class EventListAdapter(
    private val eventTimeFactory: EventTimeFactory,
    onClick: (item: EventListEntry, position: Int) -> Unit
) : BaseEndlessListAdapter<EventListEntry>(
    emptyLayout = Pair(R.layout.item_empty_page, EmptyItemVH::class),
    loaderLayout = Pair(
        PaginationR.layout.paginationPageLayout,
        LoaderEndlessListViewHolder::class
    ),
    customLayouts = listOf(
        Pair(R.layout.item_event_entry, EventEntryVH::class as KClass<out BaseEndlessListViewHolder<EventListEntry>>),
        Pair(R.layout.item_event_entry_header, EventEntryHeaderVH::class)
    ),
    customItemType = { _, item ->
        when (item) {
            is EventListEntry.EventEntry -> 0
            is EventListEntry.UpcomingHeader, is EventListEntry.PastHeader  -> 1
        }
    },
    listener = onClick
) {

    // Only EventEntryVH holders receive the time factory; every holder is returned as the same
    // object.
    override fun prepareViewHolder(newViewHolder: BaseEndlessListViewHolder<*>): BaseEndlessListViewHolder<*> {
        val eventEntryVH = newViewHolder as? EventEntryVH
        eventEntryVH?.timeFactory = eventTimeFactory

        return newViewHolder
    }

    init {
        // Set false from construction, before any entries are added.
        hasMore = false
    }
}
