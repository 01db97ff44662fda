/*
 * Wraps a single PostShareLinkDto under the postShareLink field.
 */
package uk.co.valroro.disciple.core.service.video.dto

class ShareLinkResponseDto(
        var postShareLink: PostShareLinkDto
)
