/*
 * Describes one video rendition: base and thumbnail URLs plus dimensions, defaulting to null and
 * zero.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class VideoVersion(
    val baseUrl: String? = null,
    val thumbnailUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0
)
