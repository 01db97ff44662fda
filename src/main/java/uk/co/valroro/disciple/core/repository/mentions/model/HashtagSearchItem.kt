/*
 * Repository model for one hashtag search result; thumbnailUrl may be null.
 */
package uk.co.valroro.disciple.core.repository.mentions.model

data class HashtagSearchItem(
        val count: Long,
        val text: String,
        val thumbnailUrl: String?
)
