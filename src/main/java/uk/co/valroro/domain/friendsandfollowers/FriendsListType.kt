/*
 * Two tab kinds, stored by ordinal in fragment arguments.
 */
package uk.co.valroro.domain.friendsandfollowers

enum class FriendsListType {
    FOLLOWERS,
    FOLLOWING
}
