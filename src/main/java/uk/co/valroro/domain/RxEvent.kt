package uk.co.valroro.domain

import uk.co.valroro.disciple.core.kernel.model.entity.Friend

/**
 * Events sent across screens through [RxBus].
 */
sealed class RxEvent {
    /**
     * The post changed (edited, commented); screens showing it reload it.
     */
    data class RefreshPost(val postId: String) : RxEvent()

    /**
     * A vote changed the poll of the post with this id.
     */
    data class RefreshPoll(val postId: String) : RxEvent()

    /**
     * The friendship state of this member changed.
     */
    data class UpdateFriend(val friend: Friend) : RxEvent()
}
