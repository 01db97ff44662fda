/*
 * Wraps a single ShareLinkDto under the field postShareLink.
 */
package uk.co.valroro.disciple.core.service.posts.dto

data class PostShareLinkResponseDto(
    val postShareLink: ShareLinkDto,
)
