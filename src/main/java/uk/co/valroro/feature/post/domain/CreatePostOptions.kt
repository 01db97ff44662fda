/*
 * Describes a new group post: text, link, schedule, media, documents, live stream, mentions and
 * the admin flags. The nested Factory fills the media fields from two sources. UI preview items
 * give the GIF ids and the live stream id, and a batch of upload statuses gives the uploaded
 * image, video and document names. withUploadStatuses calls withAttachments itself, and each
 * returns a copy of the options it is given.
 */
package uk.co.valroro.feature.post.domain

import java.time.ZonedDateTime
import uk.co.valroro.feature.post.ui.AttachmentPreviewItem
import uk.co.valroro.feature.upload.domain.UploadFileStatus

data class CreatePostOptions(
    val groupKey: String,
    val content: CharSequence? = null,
    val externalUrl: String? = null,
    val scheduledAt: ZonedDateTime? = null,
    val gifIds: List<String>? = null,
    val images: List<String>? = null,
    val videos: List<String>? = null,
    val attachments: List<Attachment>? = null,
    val liveStreamId: String? = null,
    val mentions: List<String> = emptyList(),
    override val subscriberOnly: Boolean? = null,
    override val sharingDisabled: Boolean? = null
) : GroupAdminOptions {

    companion object {
        /**
         * Only uploads whose MIME type equals one of these strings exactly become document
         * attachments, so a type with other casing or added parameters does not match.
         */
        val documentMimeTypes = arrayOf(
            "application/rtf",
            "application/pdf",
            "text/csv",
            "text/plain",
            "application/epub+zip",
            "application/vnd.oasis.opendocument.text",
            "application/vnd.oasis.opendocument.spreadsheet",
            "application/vnd.oasis.opendocument.presentation",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        )
    }

    /**
     * A document sent with the post, where url is filled from the upload's awsName and fileName
     * from the uploaded file.
     */
    data class Attachment(
        val url: String,
        val fileName: String
    )

    class Factory {
        fun withAttachments(
            options: CreatePostOptions,
            attachments: List<AttachmentPreviewItem>
        ): CreatePostOptions {
            // Only the first live stream preview counts: streams s1 and s2 give liveStreamId s1,
            // and no stream gives null.
            val streamId = attachments.filterIsInstance<AttachmentPreviewItem.LiveStream>()
                .firstOrNull()
                ?.streamId
            val gifIds: List<String> = attachments.mapNotNull {
                when (it) {
                    is AttachmentPreviewItem.Gif -> it.giphyId
                    else -> null
                }
            }
            // An empty GIF list is stored as null, so a post without GIFs has gifIds null rather
            // than an empty list.
            return options.copy(gifIds = gifIds.ifEmpty { null }, liveStreamId = streamId)
        }

        fun withUploadStatuses(
            options: CreatePostOptions,
            attachments: List<AttachmentPreviewItem>,
            statuses: UploadFileStatus.Batch
        ): CreatePostOptions {
            val allVideoUploads: List<String> = mutableListOf()
            val allImageUploads: List<String> = mutableListOf()
            val allDocumentUploads: MutableList<Attachment> = mutableListOf()

            statuses.uploads.values.forEach {
                val mimeType = it.uploadFile.mimeType

                // The order of these branches matters. An image or video upload is never checked
                // against the document types, and an upload that matches no branch is dropped.
                when {
                    it.uploadFile.isImage() -> (allImageUploads as MutableList<String>).add(it.awsName)
                    it.uploadFile.isVideo() -> (allVideoUploads as MutableList<String>).add(it.awsName)
                    // Other uploads only count as attachments when they are known document types
                    mimeType in documentMimeTypes -> {
                        allDocumentUploads.add(
                            Attachment(
                                url = it.awsName,
                                fileName = it.uploadFile.fileName
                            )
                        )
                    }
                }
            }
            // withAttachments sets the GIF and stream fields. The three upload lists are always
            // set, even when empty, unlike gifIds.
            return withAttachments(options, attachments).copy(
                images = allImageUploads,
                videos = allVideoUploads,
                attachments = allDocumentUploads
            )
        }
    }
}
