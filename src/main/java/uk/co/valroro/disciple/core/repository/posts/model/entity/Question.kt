/*
 * Holds question text plus a mutable voted flag and votesCount, which Poll reads.
 */
package uk.co.valroro.disciple.core.repository.posts.model.entity

data class Question(
    val id: Long,
    val content: String,
    var voted: Boolean,
    var votesCount: Int
)
