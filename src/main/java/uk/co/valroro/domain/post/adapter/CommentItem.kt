/*
 * Wraps each kind of row in a comment thread around its widget view model, so the list can read
 * one id and one entity from any row.
 */
package uk.co.valroro.domain.post.adapter

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.widgets.comment.CommentWidgetVM
import uk.co.valroro.widgets.comment.NextCommentsWidgetVM
import uk.co.valroro.widgets.comment.NextRepliesWidgetVM
import uk.co.valroro.widgets.comment.PreviousCommentsWidgetVM
import uk.co.valroro.widgets.list.ViewModelWrap
import uk.co.valroro.widgets.wall.WallWidgetVM

/**
 * Every subtype passes its view model's id as the row id, except Header, which always uses the
 * fixed string "Header".
 */
sealed class CommentItem(
    override val id: String
) : ViewModelWrap, WithEntityId {

    abstract fun viewModel(): WithEntityId

    /**
     * Delegating to viewModel() means the comparator's entity id check compares view model ids.
     */
    override val entity: WithEntityId get() = viewModel()

    class Comment(val commentData: CommentWidgetVM) : CommentItem(commentData.id) {
        override fun viewModel() = commentData
    }
    class NextReplies(val nextRepliesWidgetVM: NextRepliesWidgetVM) : CommentItem(nextRepliesWidgetVM.id) {
        override fun viewModel() = nextRepliesWidgetVM
    }
    class NextComments(val nextCommentsWidgetVM: NextCommentsWidgetVM) : CommentItem(nextCommentsWidgetVM.id) {
        override fun viewModel() = nextCommentsWidgetVM
    }
    class PreviousComments(val previousCommentsWidgetVM: PreviousCommentsWidgetVM) : CommentItem(previousCommentsWidgetVM.id) {
        override fun viewModel() = previousCommentsWidgetVM
    }
    class Header(val wallWidget: WallWidgetVM) : CommentItem("Header") {
        override fun viewModel(): WithEntityId = wallWidget
    }
}
