/*
 * Lists the kinds of feed, each with the string sent in analytics attributes.
 */
package uk.co.valroro.feature.feed.analytics

enum class FeedType(val value: String) {
    GROUP("group"),
    PROFILE("profile"),
    HASHTAG("hashtag"),
}
