/*
 * Binds a single file attachment row with a title, a subtitle from the MIME type, an icon and an
 * upload progress bar. The init block loads both icons and builds the retry message once per
 * holder, so each bind only switches views. bind stores the item so the close button can later
 * pass it to onRemove. It then resets the progress bar and icon before applying the upload status,
 * because recycled holders keep the previous row's state.
 */
package uk.co.valroro.feature.post.ui

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import uk.co.valroro.feature.post.databinding.ListItemFileBinding
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R

internal class FileViewHolder(
    private val binding: ListItemFileBinding,
    onRetry: OnRetry,
    private val onRemove: OnRemove
) : AttachmentPreviewAdapter.ViewHolder(binding.root) {

    private val defaultIcon: Drawable?
    private val retryIcon: Drawable?
    private val retryText: SpannableStringBuilder

    init {
        defaultIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_file)
        retryIcon = ContextCompat.getDrawable(binding.root.context, R.drawable.ic_retry)
        val context = binding.root.context
        // "<failed text> <try again>", where only the "try again" part is clickable, coloured and underlined
        retryText = SpannableStringBuilder()
            .append(context.getString(uk.co.valroro.feature.post.R.string.post_upload_failed_text))
            .append(" ")
        val underlineSpan = UnderlineSpan()
        // All three spans start at this same index, just after the failed text and its space, and
        // end at the full length once the try again text is appended, so they cover only that
        // part.
        val underlineSpanStartIndex = retryText.length
        val colorInt = ThemeColor.POST_TEXT.colorInt(context)
        val foregroundColorSpan: Any = ForegroundColorSpan(colorInt)
        val foregroundColorSpanStartIndex = retryText.length
        val retrySpan: Any = object : ClickableSpan() {
            override fun onClick(widget: View) {
                onRetry?.invoke()
            }
        }
        val retrySpanStartIndex = retryText.length
        retryText.append(context.getString(uk.co.valroro.feature.post.R.string.post_try_again))
        // With INCLUSIVE_EXCLUSIVE, text inserted at a span's start would join the span, but text
        // appended after its end would not.
        retryText.setSpan(retrySpan, retrySpanStartIndex, retryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        retryText.setSpan(
            foregroundColorSpan,
            foregroundColorSpanStartIndex, retryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        retryText.setSpan(
            underlineSpan,
            underlineSpanStartIndex, retryText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        with(AttachmentCardStyles) { binding.root.styleAttachmentCard() }
        binding.close.setOnClickListener { onCloseClick(it) }
    }

    private var currentItem: AttachmentPreviewItem? = null

    override fun bind(item: AttachmentPreviewItem) {
        // onCloseClick reads this to pass the row's item to onRemove.
        currentItem = item

        if (item !is AttachmentPreviewItem.File) {
            throw UnsupportedOperationException("we don't support item of type ${item::class}")
        }

        binding.title.text = item.fileName(itemView.context)
        binding.subtitle.text = item.getMimeType(itemView.context)?.let { mimeType ->
            with(LocalizeMimeType) { mimeType.localize(itemView.context) }
        }

        // Reset first: a terminated status swaps the icon and subtitle, and a recycled holder
        // would otherwise keep them.
        binding.progress.gone()
        binding.thumbnail.setImageDrawable(defaultIcon)

        when (val status = item.uploadFileStatus) {
            null -> binding.close.visible()
            else -> when {
                // These checks run in order, so a status with several flags takes the first match.
                // Complete and in progress render the same way: progress 42.6 sets the bar to 43.
                status.isComplete -> {
                    binding.close.gone()
                    binding.progress.visible()
                    binding.progress.progress = status.progress.roundToInt()
                }
                status.isInProgress -> {
                    binding.close.gone()
                    binding.progress.visible()
                    binding.progress.progress = status.progress.roundToInt()
                }
                status.isTerminated -> {
                    binding.close.visible()
                    binding.progress.gone()

                    // Overrides the MIME subtitle set above with the shared retry text, whose
                    // clickable part calls onRetry.
                    binding.thumbnail.setImageDrawable(retryIcon)
                    binding.subtitle.setText(retryText)
                }
            }
        }
    }

    private fun onCloseClick(view: View) {
        currentItem?.let(onRemove)
    }
}
