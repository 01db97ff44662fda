/*
 * Links a user id to an optional IntArray of indices; both fields are mutable.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

data class Mention(
    var userId: Long,
    var indices: IntArray?
)
