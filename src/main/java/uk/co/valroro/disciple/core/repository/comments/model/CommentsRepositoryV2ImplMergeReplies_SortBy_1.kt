/*
 * Sorts comments-screen elements by ascending timestamp when replies are merged.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.disciple.core.repository.comments.CommentsScreenElement

class CommentsRepositoryV2ImplMergeReplies_SortBy_1<T> : Comparator<T> {
/**
 * Any element that is not a CommentsScreenElement fails the cast with ClassCastException, and
 * compareValues puts a null timestamp first.
 */
override fun compare(a: T, b: T) = compareValues((a as CommentsScreenElement).timestamp, (b as CommentsScreenElement).timestamp)
}
