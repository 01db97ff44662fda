/*
 * Defines a closed set of app events; because the class is sealed, a when over an InAppEvent can
 * cover every subclass without an else branch.
 */
package uk.co.valroro.disciple.core.kernel.eventbus

import uk.co.valroro.disciple.core.repository.comments.CommentV2

sealed class InAppEvent {
    data class CommentUploadProgress(val show: Boolean, val value: Int) : InAppEvent()
    /**
     * Not a data class or object, so two instances never compare equal.
     */
    class UpdateAccount : InAppEvent()
    data class MemberEvent(val type: MembersEventsType,
                           val groupKey: String? = null,
                           val userId: String? = null
    ) : InAppEvent() {
        /**
         * Plain equality, so a null subgroupKey matches when groupKey was left at its null
         * default.
         */
        fun matchesGroup(subgroupKey: String?) = groupKey == subgroupKey
    }

    data class NewPost(val postId: String, val groupKey: String) : InAppEvent() {
        /**
         * groupKey is non-null here, so a null subgroupKey never matches.
         */
        fun matchesGroup(subgroupKey: String?) = groupKey == subgroupKey
    }

    data class DeletePost(val postId: String, val groupKey: String) : InAppEvent() {
        fun matchesGroup(subgroupKey: String?) = groupKey == subgroupKey
    }

    data class UpdateComment(val commentId: String, val comment: CommentV2) : InAppEvent()

    data class NewComment(val postId: String,
                          val comment: CommentV2,
                          val hasLazyAttachments: Boolean) :
            InAppEvent()

    object Unauthenticated : InAppEvent()

    object Unknown : InAppEvent()
}
