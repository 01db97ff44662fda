/*
 * Holds one paragraph of post text with its hashtags and mentions.
 */
package uk.co.valroro.disciple.core.repository.posts

/**
 * edited is a nullable Boolean, so it can hold null as well as true or false.
 */
data class PostParagraph(
        val content: String? = null,
        val edited: Boolean? = false,
        val hashtag: List<Hashtag> = emptyList(),
        val mentions: List<Mention> = emptyList()
) {
}
