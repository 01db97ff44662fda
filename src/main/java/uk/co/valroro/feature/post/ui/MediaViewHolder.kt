/*
 * Shows a preview card for GIF, image, video and live stream attachments. bind picks the layout by
 * item type and loads the picture through Glide. For images and videos, it also sets the overlay,
 * retry button, close button and percentage text from the upload status. The click listeners are
 * attached once in init and act on whatever item was bound last.
 */
package uk.co.valroro.feature.post.ui

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.feature.post.databinding.ListItemAttachmentBinding
import uk.co.valroro.feature.upload.domain.UploadFileStatus

internal class MediaViewHolder(
    private val binding: ListItemAttachmentBinding,
    private val onRetry: OnRetry,
    private val onRemove: OnRemove
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    private var currentItem: AttachmentPreviewItem? = null

    init {
        binding.closePreview.setOnClickListener { onRemoveClick(it) }
        binding.retry.setOnClickListener { onRetryClick(it) }
    }

    override fun bind(item: AttachmentPreviewItem) {
        currentItem = item

        when (item) {
            is AttachmentPreviewItem.Gif -> {
                showPreviewOnly()
                // GIFs load from a url and get no upload status.
                loadPreview { it.load(item.url) }
            }
            is AttachmentPreviewItem.Image -> {
                showPreviewOnly()
                loadPreview { it.load(item.fileUri) }
                updateUploadStatus(item.uploadFileStatus)
            }
            is AttachmentPreviewItem.Video -> {
                binding.preview.visible()
                binding.goLive.gone()

                binding.videoPlay.visible()

                loadPreview { it.load(item.fileUri) }
                updateUploadStatus(item.uploadFileStatus)
            }
            is AttachmentPreviewItem.LiveStream -> {
                // Live streams load no image; the preview is hidden, and showCloseButton also
                // hides the overlay.
                showCloseButton()

                binding.preview.gone()
                binding.goLive.visible()

                binding.videoPlay.gone()
            }
            else -> throw UnsupportedOperationException("we don't support item of type ${item::class}")
        }
    }

    private fun loadPreview(createRequest: (RequestManager) -> RequestBuilder<Drawable>) {
        val requestManager = Glide.with(itemView.context)
        // The caller picks the source. into() on the same ImageView replaces any earlier request,
        // which matters when the holder is rebound.
        createRequest(requestManager).into(binding.preview)
    }

    private fun showCloseButton() {
        binding.overlay.gone()
        binding.closePreview.visible()
    }

    private fun showPreviewOnly() {
        binding.preview.visible()
        binding.goLive.gone()
        binding.videoPlay.gone()
    }

    private fun updateUploadStatus(uploadFileStatus: UploadFileStatus?) {
        when {
            // These checks run in order; no status means the file is not uploading, so only the
            // close button shows.
            uploadFileStatus == null -> {
                showCloseButton()
                Timber.d("Not uploading")
            }
            uploadFileStatus.isComplete -> {
                binding.overlay.gone()
                binding.closePreview.gone()
            }
            uploadFileStatus.isInProgress -> {
                binding.overlay.visible()
                binding.retry.gone()

                binding.closePreview.gone()
                binding.progress.visible()
                // Rounded to a whole percent: 42.6 shows as 43%.
                binding.progress.text = "${uploadFileStatus.progress.roundToInt()}%"
            }
            // A failed upload keeps the overlay but shows retry and close, hiding the progress
            // text.
            uploadFileStatus.isTerminated -> {
                binding.overlay.visible()
                binding.retry.visible()
                binding.closePreview.visible()
                binding.progress.gone()
            }
        }
    }

    private fun onRemoveClick(view: View) {
        currentItem?.let(onRemove)
    }

    private fun onRetryClick(view: View) {
        // Retry calls onRetry with no item, unlike remove, which passes currentItem.
        onRetry?.invoke()
    }
}
