package uk.co.valroro.disciple.core.repository.posts

/**
 * Post attachment identified by id, with its url, MIME type and name, all required.
 */
data class PostAttachment(val id: String, val url: String, val mimetype: String, val name: String)
