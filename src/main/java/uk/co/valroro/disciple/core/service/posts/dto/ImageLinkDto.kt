/*
 * Holds an image URL with a shareable flag that defaults to false.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class ImageLinkDto(
    val url: String? = null,
    val shareable: Boolean = false
)
