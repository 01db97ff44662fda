/*
 * Handles a loaded replies response by marking the reply to highlight, merging it under its parent
 * comment, and then clearing the loading flag.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsElementsResponse

internal class CommentsRepositoryV2ImplLoadRepliesForSpecificReply_5(private val replyId: String, private val repository: CommentsRepositoryV2Impl, private val commentId: String) : (CommentsElementsResponse) -> Unit {
/**
 * The response is changed in place before the merge, and isLoading gets false only after
 * mergeReplies returns; if the merge throws, the flag stays as it was.
 */
override fun invoke(response: CommentsElementsResponse) {
    response.apply {
        highlightId = replyId
    }.also {
        repository.mergeReplies(commentId, it)
    }
    repository.isLoading.onNext(false)
}
}
