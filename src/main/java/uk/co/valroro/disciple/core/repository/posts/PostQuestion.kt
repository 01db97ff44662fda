/*
 * Holds one poll question; voted and votesCount are vars, so they can change after construction.
 */
package uk.co.valroro.disciple.core.repository.posts

data class PostQuestion(val id: Long, val content: String, var voted: Boolean, var votesCount: Int) {
}
