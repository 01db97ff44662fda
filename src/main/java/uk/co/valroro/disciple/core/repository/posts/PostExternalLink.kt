/*
 * Describes a post's link preview; every field but canonicalUrl defaults to empty text, not null.
 */
package uk.co.valroro.disciple.core.repository.posts

data class PostExternalLink(
    val canonicalUrl: String? = null,
    val url: String = "",
    val type: String = "",
    val imageUrl: String = "",
    val title: String = "",
    val siteName: String = "",
    val description: String = ""
)
