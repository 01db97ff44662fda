/*
 * Analytics event for a click on a post's action button in a feed, reporting the post id and the
 * feed's type and key strings.
 */
package uk.co.valroro.feature.feed.analytics

import uk.co.valroro.feature.analytics.Event

data class PostFeedActionButtonClick(
    val postId: String,
    val feedType: FeedType,
    val feedKey: FeedKey
): Event() {

    private val eventName = "post-feed-action-button-click"

    override val name: String
        get() = eventName

    /**
     * Rebuilt on each read, so a changed tag or user id in the FeedKey shows up here.
     */
    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId,
            "feed_type" to feedType.value,
            "feed_key" to feedKey.value
        )
}
