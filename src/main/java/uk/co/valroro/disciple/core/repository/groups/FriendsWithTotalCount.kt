/*
 * Pairs a list of friends with an overall count, and noFriends builds the empty case with count
 * zero.
 */
package uk.co.valroro.disciple.core.repository.groups

import uk.co.valroro.disciple.core.kernel.model.entity.Friend

data class FriendsWithTotalCount(val totalCount: Int, val friends: List<Friend>) {

    companion object {

        fun noFriends(): FriendsWithTotalCount = FriendsWithTotalCount(0, emptyList())
    }
}
