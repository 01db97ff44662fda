/*
 * Shows a post's comment thread as an endless list. Each row is a CommentItem that getItemViewType
 * turns into a view type, and createWrapViewHolder uses that type to build the matching widget
 * inside a CommentWrap. An anonymous comparator tells the list which rows are the same and which
 * need redrawing. Both methods must use the same numbers 1 to 5 for the same row kinds, or a row
 * gets bound to the wrong widget.
 */
package uk.co.valroro.domain.post.adapter

import android.view.ViewGroup
import uk.co.valroro.widgets.comment.CommentWidget
import uk.co.valroro.widgets.comment.NextCommentsWidget
import uk.co.valroro.widgets.comment.NextRepliesWidget
import uk.co.valroro.widgets.comment.PreviousCommentsWidget
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.NextCommentsWidgetVM
import uk.co.valroro.widgets.comment.NextRepliesWidgetVM
import uk.co.valroro.widgets.comment.PreviousCommentsWidgetVM
import uk.co.valroro.widgets.list.BasicEndlessVMWrapList
import uk.co.valroro.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.widgets.list.DiffUtilComparator
import uk.co.valroro.widgets.list.ViewModelWrap
import uk.co.valroro.widgets.list.Wrap
import uk.co.valroro.widgets.wall.WallWidget
import uk.co.valroro.widgets.wall.WallWidgetVM

class CommentEndlessList : BasicEndlessVMWrapList<Wrap, CommentItem>(
    object : DiffUtilComparator<CommentItem> {
        /**
         * Contents match only when the entity ids and runtime classes agree. A Comment must then
         * also compare equal. A PreviousComments or NextComments row only needs the same loading
         * flag, so a change in loading state redraws the loader row. Each cast runs only after the
         * class check has passed, so old and new items are the same kind.
         */
        override fun areContentsTheSame(i: Int, oldItem: ViewModelWrap, i1: Int, newItem: ViewModelWrap) = oldItem.entity.id == newItem.entity.id
            && oldItem::class.java == newItem::class.java
            && (oldItem::class.java != CommentItem.Comment::class.java || oldItem as CommentItem.Comment == newItem as CommentItem.Comment)
            && (oldItem::class.java != CommentItem.PreviousComments::class.java || previousCommentsSame(oldItem as CommentItem.PreviousComments, newItem as CommentItem.PreviousComments))
            && (oldItem::class.java != CommentItem.NextComments::class.java || nextCommentsSame(oldItem as CommentItem.NextComments, newItem as CommentItem.NextComments))

        /**
         * Any two headers count as the same row. Comments are matched by their view model id, and
         * every other kind falls back to equals.
         */
        override fun areItemsTheSame(i: Int, oldItem: ViewModelWrap, i1: Int, newItem: ViewModelWrap) = when {
            oldItem is CommentItem.Header && newItem is CommentItem.Header -> true
            oldItem is CommentItem.Comment && newItem is CommentItem.Comment -> oldItem.viewModel().id == newItem.viewModel().id
            else -> newItem == oldItem
        }

        fun previousCommentsSame(oldItem: CommentItem.PreviousComments, newItem: CommentItem.PreviousComments): Boolean {
            return oldItem.previousCommentsWidgetVM.isLoading() == newItem.previousCommentsWidgetVM.isLoading()
        }

        fun nextCommentsSame(oldItem: CommentItem.NextComments, newItem: CommentItem.NextComments): Boolean {
            return oldItem.nextCommentsWidgetVM.isLoading() == newItem.nextCommentsWidgetVM.isLoading()
        }
    }
) {
    // The viewType comes from getItemViewType. An unknown type falls back to a plain comment
    // widget, and only the header's wall widget gets paragraph styling.
    override fun createWrapViewHolder(parent: ViewGroup, viewType: Int): BasicEndlessVMWrapViewHolder {
        return when (viewType) {
            1 -> CommentWrap<WallWidgetVM, WallWidget>(WallWidget(parent.context).apply {
                setParagraphStyle()
            }).let(::BasicEndlessVMWrapViewHolder)
            2 -> CommentWrap<PreviousCommentsWidgetVM, PreviousCommentsWidget>(PreviousCommentsWidget(parent.context)).let(::BasicEndlessVMWrapViewHolder)
            3 -> CommentWrap<NextCommentsWidgetVM, NextCommentsWidget>(NextCommentsWidget(parent.context)).let(::BasicEndlessVMWrapViewHolder)
            4 -> CommentWrap<NextRepliesWidgetVM, NextRepliesWidget>(NextRepliesWidget(parent.context)).let(::BasicEndlessVMWrapViewHolder)
            5 -> CommentWrap<CommentWidgetVM, CommentWidget>(CommentWidget(parent.context)).let(::BasicEndlessVMWrapViewHolder)
            else -> CommentWrap<CommentWidgetVM, CommentWidget>(CommentWidget(parent.context)).let(::BasicEndlessVMWrapViewHolder)
        }
    }

    // This unchecked cast relies on every wrap held by the base list being a CommentItem.
    @Suppress("UNCHECKED_CAST")
    private fun items(): List<CommentItem> = wraps as List<CommentItem>

    // The when is exhaustive over the sealed class. A new CommentItem subtype will not compile
    // until it gets a number here, and that number also needs a branch in createWrapViewHolder.
    override fun getItemViewType(position: Int) = when (items()[position]) {
        is CommentItem.Header -> 1
        is CommentItem.PreviousComments -> 2
        is CommentItem.NextComments -> 3
        is CommentItem.NextReplies -> 4
        is CommentItem.Comment -> 5
    }

    companion object
}
