/*
 * Kinds of media an attachment reports through its mediaType property.
 */
package uk.co.valroro.domain.post

enum class MediaType {
    GIF,
    Photo,
    Video
}
