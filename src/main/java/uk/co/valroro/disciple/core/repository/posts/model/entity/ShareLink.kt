/*
 * Groups an optional URL, post id and code, all null by default.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

data class ShareLink(
    val url: String? = null,
    val postId: Long? = null,
    val code: String? = null
)
