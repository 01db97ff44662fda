/*
 * Holds a list of posts and an optional nextPage string.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

data class PostsResponse(
    val posts: List<Post>,
    val nextPage: String?
)
