package uk.co.valroro.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.lib.legacy.pagination.R

/**
 * List adapter for paginated data.
 *
 * @param T An entity with ID
 * @param VS View state kept for each item in the viewStates map.
 * A default view state is stored there when it is first requested.
 */
open class BaseEndlessListAdapter2<T : WithEntityId, VS>(
    private val emptyLayout: Int = R.layout.paginationItemLayout,
    private val errorLayout: Int = R.layout.paginationFooterLayout,
    private val loaderLayout: Int = R.layout.paginationPageLayout,
    private val footerLayout: Int = 0,
    private val headerLayouts: ArrayList<Int> = arrayListOf(),
    private val itemLayout: Int
) :
    RecyclerView.Adapter<BaseEndlessListViewHolder2<T, VS>>() {

    /**
     * ITEM_FOOTER is 5 while 4 is unused; header types are layout resource ids, which are expected
     * not to clash with these small values.
     */
    companion object {
        private const val HEADER_ID = "HEADER"
        const val ITEM_EMPTY = 1
        const val ITEM_ERROR = 2
        const val ITEM_LOADER = 3
        const val ITEM_FOOTER = 5
    }

    /** List content. */
    var list: EndlessList<T> = EndlessList.NotReady(emptyList())
        private set

    /** Map holding view state for each item in the list. */
    private val viewStates = mutableMapOf<String, VS>()

    /** The number of loading element that will be added to list when content is not ready. */
    private val numberOfLoadingItems = 10

    /**
     * Wrappers for the list items, preceded by one empty wrapper for each header layout.
     */
    private val itemWrappers: ArrayList<ItemWrapper<T>> = arrayListOf()

    /** Indicates if list can fetch more data. */
    var hasMore = true

    /**
     * One placeholder wrapper per header keeps headers at the start of itemWrappers, so positions
     * line up with getItemViewType.
     */
    init {
        headerLayouts.forEach { _ ->
            itemWrappers.add(ItemWrapper(null))
        }
    }

    override fun getItemCount(): Int {
        return when (list) {
            is EndlessList.NotReady -> if (hasMore && canLoadMore()) {
                // Ten placeholder loader rows are shown only when more data may come and the
                // subclass allows it.
                numberOfLoadingItems
            } else {
                0
            }

            is EndlessList.Loading -> (itemWrappers.size + 1) // Include loading item.
            is EndlessList.Error -> 1
            is EndlessList.Ready ->
                if (itemWrappers.isNotEmpty() && hasFooterView()) { // Include footer if visible.
                    itemWrappers.size + 1
                } else if (itemWrappers.isNotEmpty()) {
                    itemWrappers.size
                } else {
                    1 // Include empty item.
                }
        }
    }

    /**
     * Used internally to decide what kind of layout should be used.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // Headers come first, even before the empty and footer checks.
            position < headerLayouts.size -> headerLayouts[position]
            list.list.isEmpty() && list is EndlessList.Ready -> ITEM_EMPTY
            // In a ready list the footer takes the last row, added after the items in getItemCount.
            hasFooterView() && list is EndlessList.Ready && position == itemCount - 1 -> ITEM_FOOTER
            else -> when (list) {
                is EndlessList.NotReady -> ITEM_LOADER
                is EndlessList.Loading ->
                    if (position < itemWrappers.size) {
                        // Positions from itemWrappers.size on are the single trailing loader row
                        // added in getItemCount.
                        getCustomItemViewType(position)
                    } else {
                        ITEM_LOADER
                    }
                is EndlessList.Error -> ITEM_ERROR
                is EndlessList.Ready -> getCustomItemViewType(position)
            }
        }
    }

    /**
     * Returns view holder for specific type dictated by getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
                                    viewType: Int): BaseEndlessListViewHolder2<T, VS> {
        return when (viewType) {
            in headerLayouts -> {
                // Header view types are the layout ids themselves, so the view type is inflated
                // directly.
                val view = LayoutInflater.from(parent.context)
                    .inflate(viewType, null)
                createHeaderViewHolder(view, headerLayouts.indexOf(viewType))
            }
            ITEM_EMPTY -> createEmptyViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(emptyLayout, parent, false)
            )
            ITEM_ERROR -> createErrorViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(errorLayout, null)
            )
            ITEM_LOADER -> createLoaderViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(loaderLayout, null)
            )
            ITEM_FOOTER -> createFooterViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(footerLayout, null)
            )
            else -> createCustomViewHolder(
                inflateCustomItemLayout(parent.context, viewType, parent),
                viewType
            )
        }
    }

    /**
     * Bind view holder to correct data.
     */
    override fun onBindViewHolder(holder: BaseEndlessListViewHolder2<T, VS>, position: Int) {
        // Without wrappers there is no data or header to bind; loader, empty and error rows are
        // then left as inflated.
        if (itemWrappers.isEmpty()) {
            return
        }
        when (val itemType = getItemViewType(position)) {
            in headerLayouts -> holder.bindHeaderView(getViewState(HEADER_ID))
            ITEM_EMPTY -> holder.bindEmptyView()
            ITEM_ERROR -> holder.bindErrorView()
            ITEM_LOADER -> holder.bindLoaderView()
            ITEM_FOOTER -> holder.bindFooterView()
            else -> holder.bindCustomView(
                getItemAt(position), getViewState(getItemAt(position).id)
            )
        }
    }

    /**
     * Defines if loading placeholder items are shown while the list is not ready.
     */
    open fun canLoadMore(): Boolean = true

    /**
     * Creates view holder for empty view.
     */
    open fun createEmptyViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    /**
     * Creates view holder for error view.
     */
    open fun createErrorViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    /**
     * Creates view holder for loader view.
     */
    open fun createLoaderViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    /**
     * Creates view holder for footer view.
     */
    open fun createFooterViewHolder(view: View): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    /**
     * Creates view holder for header view.
     */
    open fun createHeaderViewHolder(view: View, position: Int): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    /**
     * Provides all items in the list.
     *
     * @return The list of items without loading, error, empty and footer items included.
     */
    fun getList() = list.list

    /**
     * Provides view type.
     *
     * @return The type of the custom view used for each list item, by default the [itemLayout]
     * as defined in the constructor.
     */
    open fun getCustomItemViewType(position: Int): Int = itemLayout

    /**
     * Used to inflate the layout for list items.
     *
     * @return The inflated list item view.
     */
    open fun inflateCustomItemLayout(context: Context, viewType: Int, parent: ViewGroup): View {
        return LayoutInflater.from(context).inflate(itemLayout, parent, false)
    }

    /**
     * Returns custom view holder for list item.
     */
    open fun createCustomViewHolder(view: View, viewType: Int): BaseEndlessListViewHolder2<T, VS> {
        return BaseEndlessListViewHolder2(view)
    }

    open fun isFooterEnabled(): Boolean {
        return true
    }

    fun isLoading(): Boolean {
        return list is EndlessList.Loading
    }

    fun isNotReady(): Boolean {
        return list is EndlessList.NotReady
    }

    /**
     * Null means no view state is stored, and getViewState tries again on each call.
     */
    open fun getDefaultViewState(): VS? {
        return null
    }

    fun getViewState(id: String): VS? {
        // Lazily stores the default state the first time an id is asked for, so later binds see
        // the same instance.
        return viewStates[id] ?: run {
            val defaultViewState = getDefaultViewState()
            if (defaultViewState != null) {
                viewStates[id] = defaultViewState
            }
            defaultViewState
        }
    }

    /**
     * Replaces the list content.
     */
    open fun setList(newList: EndlessList<T>) {
        list = newList
        // Wrappers are rebuilt with headers first, then one wrapper per item in list order.
        itemWrappers.clear()
        headerLayouts.forEach { _ ->
            itemWrappers.add(ItemWrapper(null))
        }
        list.list.forEach {
            itemWrappers.add(ItemWrapper(it))
        }
        notifyDataSetChanged()
    }

    fun replaceItem(item: T) {
        val newList = list.list.map {
            if (it.id == item.id) {
                item
            } else {
                it
            }
        }
        // Always results in a Ready list, whatever state the list was in before.
        setList(EndlessList.Ready(newList))
    }

    /**
     * Unlike setList, no header wrappers are added back, so headers disappear until the next
     * setList.
     */
    fun clear() {
        list = EndlessList.Ready(emptyList())
        itemWrappers.clear()
        notifyDataSetChanged()
    }

    /**
     * Throws for header positions, whose wrappers hold no item.
     */
    fun getItemAt(position: Int) = itemWrappers[position].item!!

    fun findItemById(id: String): WithEntityId? {
        return itemWrappers.filter { it.id == id }.getOrNull(0)?.item
    }

    /**
     * A footer needs both the subclass's permission and a non-zero layout id.
     */
    fun hasFooterView(): Boolean {
        return isFooterEnabled() && footerLayout != 0
    }
}
