package uk.co.valroro.disciple.core.repository.posts

/**
 * Hashtag text with an optional indices array; as a data class it compares that array by
 * reference, not contents.
 */
data class Hashtag(var text: String, var indices: IntArray?)
