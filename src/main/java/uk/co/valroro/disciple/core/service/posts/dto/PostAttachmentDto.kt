/*
 * Converts an attachment parsed from JSON into the repository's PostAttachment, discarding entries
 * that lack the fields the domain type requires.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.repository.posts.PostAttachment

class PostAttachmentDto(
        @SerializedName("id") val id: String? = null,
        @SerializedName("file_url") val url: String? = null,
        @SerializedName("mime_type") val mimetype: String? = null,
        @SerializedName("filename") val filename: String? = null
) {
        companion object {
                /**
                 * Returns null unless id, url and mimetype are all present; a missing filename
                 * falls back to an empty string, so an entry with only id and url yields null.
                 */
                fun map(attachmentDto: PostAttachmentDto): PostAttachment? {
                        // Copying properties into locals lets the null check smart-cast them to
                        // non-null for the constructor.
                        val id = attachmentDto.id
                        val url = attachmentDto.url
                        val mimetype = attachmentDto.mimetype
                        val filename = attachmentDto.filename
                        return if (url != null && id != null && mimetype != null) {
                                PostAttachment(id, url, mimetype, filename ?: "")
                        } else null
                }
        }
}
