/*
 * Empty abstract base type with no fields or methods of its own.
 */
package uk.co.valroro.domain.friendsandfollowers;

public abstract class FriendsAndFollowersBase {
}
