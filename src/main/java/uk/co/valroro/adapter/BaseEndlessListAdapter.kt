/*
 * Turns a filtered EndlessList into RecyclerView rows. While the list is not ready or still
 * loading it shows placeholder loader rows, an error gives a single error row, an empty ready list
 * gives a single empty row, and otherwise each item gets a row. updateList stores the source list,
 * and applyFilter derives filteredList in the same state before a full refresh. Row count, view
 * type and binding all read filteredList. View holders are built by reflection from layout and
 * class pairs, and every holder class receives listener.
 */
package uk.co.valroro.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.lib.legacy.pagination.R

/**
 * Base list adapter for endless list. This works with a fixed set of layouts that can be always used.
 */
open class BaseEndlessListAdapter<T : WithEntityId>(
    private val emptyLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> =
        Pair(
            R.layout.paginationItemLayout,
            EmptyEndlessListViewHolder::class
        ),
    private val errorLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> =
        Pair(
            R.layout.paginationFooterLayout,
            ErrorEndlessListViewHolder::class
        ),
    private val loaderLayout: Pair<Int, KClass<out BaseEndlessListViewHolder<*>>> =
        Pair(
            R.layout.paginationPageLayout,
            LoaderEndlessListViewHolder::class
        ),
    private val customLayouts: List<Pair<Int, KClass<out BaseEndlessListViewHolder<T>>>>,
    private val customItemType: (Int, T) -> Int = { _, _ -> 0 },
    private val listener: (T, Int) -> Unit = { _, _ -> }
) :
    RecyclerView.Adapter<BaseEndlessListViewHolder<*>>() {

    // Custom types start at ITEM_CUSTOM_OFFSET so they never collide with the fixed types: a
    // customItemType result of 0 becomes view type 4, which maps back to customLayouts[0].
    private companion object {
        const val ITEM_EMPTY = 1
        const val ITEM_ERROR = 2
        const val ITEM_LOADER = 3
        const val ITEM_CUSTOM_OFFSET = 4
    }

    // Assigning list directly does not update filteredList or the view until applyFilter runs.
    var list: EndlessList<T> = EndlessList.NotReady(emptyList())
    var filteredList: EndlessList<T> = EndlessList.NotReady(emptyList())
        private set
    // hasMore only matters in the NotReady state, where it chooses between 10 placeholder rows and
    // none.
    open var hasMore = true

    // A new filter has no effect until applyFilter or updateList runs.
    var filter: (T) -> Boolean = { true }

    override fun getItemCount(): Int {
        // With 5 items loading, the count is 8: five item rows plus three loader rows. An empty
        // Loading list shows 10 loader rows.
        return when (val _list = filteredList) {
            is EndlessList.NotReady -> if (hasMore) 10 else 0
            is EndlessList.Loading ->
                if (_list.list.isNotEmpty()) {
                    _list.list.size + 3
                } else {
                    10
                }
            is EndlessList.Error -> 1
            is EndlessList.Ready -> if (_list.list.isNotEmpty()) _list.list.size else 1
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (val _list = filteredList) {
            is EndlessList.NotReady -> ITEM_LOADER
            is EndlessList.Loading -> if (position >= _list.list.size) {
                ITEM_LOADER
            } else {
                customItemType(position, _list.list[position]) + ITEM_CUSTOM_OFFSET
            }
            is EndlessList.Error -> ITEM_ERROR
            is EndlessList.Ready -> if (_list.list.isEmpty()) {
                ITEM_EMPTY
            } else {
                customItemType(position, _list.list[position]) + ITEM_CUSTOM_OFFSET
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseEndlessListViewHolder<*> {
        return when (viewType) {
            ITEM_EMPTY -> createViewHolder(parent, emptyLayout.first, emptyLayout.second)
            ITEM_ERROR -> createViewHolder(parent, errorLayout.first, errorLayout.second)
            ITEM_LOADER -> createViewHolder(parent, loaderLayout.first, loaderLayout.second)
            else -> {
                // Any type of 4 or more indexes customLayouts at viewType minus 4, so
                // customItemType must return values from 0 to customLayouts.size - 1.
                createViewHolder(
                    parent,
                    customLayouts[viewType - ITEM_CUSTOM_OFFSET].first,
                    customLayouts[viewType - ITEM_CUSTOM_OFFSET].second
                )
            }
        }
    }

    private fun createViewHolder(
        parent: ViewGroup,
        layoutResourceId: Int,
        clazz: KClass<out BaseEndlessListViewHolder<*>>
    ): BaseEndlessListViewHolder<*> {
        val view: View = LayoutInflater.from(parent.context).inflate(
            layoutResourceId,
            parent,
            false
        )
        // The holder class must declare a (View, Function2) constructor, which is looked up at
        // runtime. Without it getConstructor throws NoSuchMethodException.
        val viewHolder = clazz.java
            .getConstructor(
                View::class.java,
                Function2::class.java
            )
            .newInstance(
                view,
                listener
            )

        return prepareViewHolder(viewHolder as BaseEndlessListViewHolder<*>)
    }

    // Subclass hook that can adjust each newly created holder. By default the holder is returned
    // unchanged.
    open fun prepareViewHolder(
        newViewHolder: BaseEndlessListViewHolder<*>
    ): BaseEndlessListViewHolder<*> = newViewHolder

    override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
        // Loader and empty rows lie past the end of the list; the error state shows a single error
        // row, the only row that gets extra binding.
        if (filteredList is EndlessList.Error) {
            if (holder is ErrorEndlessListViewHolder) {
                holder.showError((filteredList as EndlessList.Error<T>).error)
            }
        } else if (position < filteredList.list.size) {
            (holder as BaseEndlessListViewHolder<T>).bind(filteredList.list[position])
        }
    }

    // The current filter is reapplied on every update, so the rows shown always reflect both the
    // new list and the filter.
    open fun updateList(newList: EndlessList<T>) {
        list = newList
        applyFilter()
    }

    // The filtered items are wrapped in the same state subtype as the source, and an Error keeps
    // its error. Row count and types therefore follow the source state even when the filter
    // removes every item.
    fun applyFilter() {
        val filtered = list.list.filter { filter(it) }
        filteredList = when (val _list = list) {
            is EndlessList.Error -> EndlessList.Error(filtered, _list.error)
            is EndlessList.Ready -> EndlessList.Ready(filtered)
            is EndlessList.Loading -> EndlessList.Loading(filtered)
            is EndlessList.NotReady -> EndlessList.NotReady(filtered)
        }
        notifyDataSetChanged()
    }
}
