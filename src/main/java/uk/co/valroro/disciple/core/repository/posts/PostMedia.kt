/*
 * One media item of a post; width and height default to null.
 */
package uk.co.valroro.disciple.core.repository.posts

data class PostMedia(
    val id: String,
    val type: PostMediaType,
    val url: String,
    val width: Int? = null,
    val height: Int? = null
)
