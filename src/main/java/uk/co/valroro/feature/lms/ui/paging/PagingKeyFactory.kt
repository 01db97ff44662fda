/*
 * Computes integer page keys, counted from zero, and placeholder counts for a PagingSource whose
 * pages hold pageSize items. createPage derives the previous key, next key and before and after
 * counts from the current key, the number of items loaded and the total count. It returns them in
 * a Page with an empty data list. getRefreshKey maps the anchor position back to the page that
 * contains it.
 */
package uk.co.valroro.feature.lms.ui.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import timber.log.Timber

class PagingKeyFactory<T : Any>(
    private val pageSize: Int
) {
    fun createPage(params: PagingSource.LoadParams<Int>, loadedItems: Collection<*>, totalCount: Int): PagingSource.LoadResult.Page<Int, T> {
        val currentPage = params.key ?: 0

        val currentSize = loadedItems.size
        // With pageSize 20, key 2 and 15 items, this gives 55. A total of 60 then leaves 5 after,
        // with keys 1 and 3 and 40 items before.
        val loadedAmount = pageSize * currentPage + currentSize

        // Clamping keeps the after count at zero when the total is below the amount loaded, which
        // also ends paging.
        val itemsAvailableAfterLoad = (totalCount - loadedAmount).coerceAtLeast(0)
        val previousKey = if (currentPage == 0) null else currentPage - 1
        val nextKey = if (itemsAvailableAfterLoad == 0) null else currentPage + 1

        return PagingSource.LoadResult.Page(
            emptyList(),
            previousKey,
            nextKey,
            pageSize * currentPage,
            itemsAvailableAfterLoad
        )
    }

    /**
     * Returns null when there is no anchor; otherwise, for example, anchor 45 with pageSize 20
     * gives page 2.
     */
    fun getRefreshKey(state: PagingState<Int, *>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val refreshKey = anchorPosition / pageSize

            return refreshKey.also {
                Timber.d("refreshKey=$refreshKey anchorPosition=$anchorPosition")
            }
        }
    }
}
