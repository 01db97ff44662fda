/*
 * Names the feed an analytics event came from; each variant returns its own identifier (tag, user
 * id or group key) as value.
 */
package uk.co.valroro.feature.feed.analytics

sealed interface FeedKey {
    val value: String

    data class HashTag(var tag: String) : FeedKey {
        override val value: String
            get() = tag
    }

    data class Profile(var userId: String) : FeedKey {
        override val value: String
            get() = userId
    }

    data class Group(val key: String) : FeedKey {
        override val value: String
            get() = key
    }
}
