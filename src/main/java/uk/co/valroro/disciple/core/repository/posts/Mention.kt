package uk.co.valroro.disciple.core.repository.posts

/**
 * User id of a mention with an optional indices array; equality compares the array by reference,
 * not contents.
 */
data class Mention(var userId: Long, var indices: IntArray?)
