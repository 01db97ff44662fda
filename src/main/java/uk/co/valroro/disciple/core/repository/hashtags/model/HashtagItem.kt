/*
 * Immutable hashtag value with a count and optional thumbnail, plus a list wrapper.
 */
package uk.co.valroro.disciple.core.repository.hashtags.model

/**
 * Only text is required; count defaults to zero and thumbnail to null.
 */
data class HashtagItem(
    val text: String,
    val count: Long = 0L,
    val thumbnailUrl: String? = null
) {
    data class Collection(val items: List<HashtagItem>)
}
