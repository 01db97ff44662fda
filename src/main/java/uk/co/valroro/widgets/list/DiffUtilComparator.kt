/*
 * Position-aware item and content equality checks that BasicEndlessVMWrapList's diff calls with
 * items from the old and new lists.
 */
package uk.co.valroro.widgets.list

interface DiffUtilComparator<VM : ViewModelWrap> {
    fun areContentsTheSame(
        oldPosition: Int,
        oldItem: ViewModelWrap,
        newPosition: Int,
        newItem: ViewModelWrap
    ): Boolean

    fun areItemsTheSame(
        oldPosition: Int,
        oldItem: ViewModelWrap,
        newPosition: Int,
        newItem: ViewModelWrap
    ): Boolean
}
