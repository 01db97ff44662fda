/*
 * Immutable value pairing a post id with a URL and a sponsored flag.
 */
package uk.co.valroro.domain.wall.controller

data class ExternalLink(val postId: String, val url: String, val sponsored: Boolean)
