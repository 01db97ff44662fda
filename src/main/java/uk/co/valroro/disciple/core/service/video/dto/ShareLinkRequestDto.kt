/*
 * Carries the id of the post to share; postId defaults to zero when omitted.
 */
package uk.co.valroro.disciple.core.service.video.dto

class ShareLinkRequestDto(private var postId: Long = 0)
