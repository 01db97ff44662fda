/*
 * Holds a share link's URL, post id and code, each possibly null.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class ShareLinkDto(
    val url: String?,
    val postId: Long?,
    val code: String?,
)
