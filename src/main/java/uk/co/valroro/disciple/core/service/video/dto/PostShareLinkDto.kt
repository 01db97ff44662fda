/*
 * Holds a post's share URL, post id and code, any of which may be null.
 */
package uk.co.valroro.disciple.core.service.video.dto

class PostShareLinkDto(val url: String?,
                       val postId: Long?,
                       val code: String?)
