/*
 * Analytics event for a post viewed in a feed, carrying the same post id, feed type and feed key
 * attributes as the click event.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedView(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
) : Event() {

    private val eventName = "post-feed-view"

    override val name: String
        get() = eventName

    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
