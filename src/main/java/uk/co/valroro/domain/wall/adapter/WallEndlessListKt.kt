/*
 * Combines a feed LiveData with a LiveData holding one optional item, producing a copy of the feed
 * with that item inserted at a given position whenever either source changes.
 */
package uk.co.valroro.domain.wall.adapter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun LiveData<List<WallItem>>.appendFeedAtPosition(
    liveData: LiveData<out WallItem?>, position: Int, skipIfEmpty: Boolean = true
): LiveData<List<WallItem>> = MediatorLiveData<List<WallItem>>().apply {
    val block: (feed: List<WallItem>?, featuredNews: WallItem?) -> List<WallItem> = { feed, featuredNews ->
        (feed ?: listOf()).toMutableList().also { list ->
            if (featuredNews != null) {
                // With skipIfEmpty true, the default, a null or empty feed gets no item, and a
                // null item is never inserted.
                if (!skipIfEmpty || list.size > 0) {
                    // A position past the end is clamped: with 3 feed items and position 10, the
                    // item goes at index 3.
                    val appendPosition = if (position > list.size) {
                        list.size
                    } else position

                    list.add(appendPosition, featuredNews)
                }
            }
        }
    }

    this@appendFeedAtPosition.let {
        addSource(it) { feed -> value = block(feed, liveData.value) }
    }
    liveData.let {
        addSource(it) { item -> value = block(this@appendFeedAtPosition.value, item) }
    }
}
