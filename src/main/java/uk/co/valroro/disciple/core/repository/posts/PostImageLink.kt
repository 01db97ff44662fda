/*
 * Pairs an optional image URL with a shareable flag, false by default.
 */
package uk.co.valroro.disciple.core.repository.posts

data class PostImageLink(
    val url: String? = null,
    val shareable: Boolean = false
)
