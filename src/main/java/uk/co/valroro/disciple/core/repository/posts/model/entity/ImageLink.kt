/*
 * Pairs an optional image URL with a shareable flag, off by default.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

data class ImageLink(
    val url: String? = null,
    val shareable: Boolean = false
)
