/*
 * Holds the preview fields given to callers; only the URL is required.
 */
package uk.co.valroro.feature.preview.domain

data class LinkPreview(

    val url: String,

    val title: String?,

    val imageUrl: String?
)
