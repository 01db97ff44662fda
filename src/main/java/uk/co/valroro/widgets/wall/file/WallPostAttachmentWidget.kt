/*
 * Shows the first attachment of a post as a tinted card. Tapping the card opens the attachment
 * through a chooser of viewer apps. Tapping the download icon queues it with the system
 * DownloadManager and shows a toast. bindAttachments stores the whole list, but only the first
 * entry fills the title and subtitle and is used by both taps. The disposable starts out already
 * disposed and is disposed again on detach.
 */
package uk.co.valroro.widgets.wall.file

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Environment
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.Toast
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.google.android.material.card.MaterialCardView
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.PostAttachment
import uk.co.valroro.disciple.databinding.WidgetWallPostAttachmentBinding
import uk.co.valroro.feature.post.ui.AttachmentCardStyles
import uk.co.valroro.feature.post.ui.LocalizeMimeType
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.view.ViewExt

class WallPostAttachmentWidget(context: Context?, attrs: AttributeSet?) : MaterialCardView(context, attrs) {

    private val binding by lazy(NONE) {
        // The two-argument inflate adds the layout's views directly into this card.
        WidgetWallPostAttachmentBinding.inflate(LayoutInflater.from(context), this)
    }

    /**
     * It starts disposed, so the dispose call on detach does nothing unless something else has
     * been assigned.
     */
    private var disposable: Disposable = Disposables.disposed()

    private var attachments: List<PostAttachment> = emptyList()

    init {
        with(AttachmentCardStyles) { styleAttachmentCard() }
        applyTintColor()
        binding.root.setOnClickListener { onCardClick(it) }
        binding.image2.setOnClickListener { onDownloadClick(it) }
        // Enlarge the download icon's touch area to 48dp
        with(ViewExt) { binding.image2.expandTouchArea(Density(getContext()).run { 48.dp.toPx() }.roundToInt()) }
    }

    private fun onCardClick(v: View) {
        attachments.firstOrNull()?.let(::openAttachment)
    }

    private fun onDownloadClick(v: View) {
        attachments.firstOrNull()?.let {
            startDownload(it)
            showDownloadToast(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        disposable.dispose()
    }

    fun bindAttachments(attachments: List<PostAttachment>) {
        this.attachments = attachments
        // With an empty list, the previous title and subtitle stay on screen, but attachments is
        // now empty, so both taps do nothing.
        val attachment = attachments.firstOrNull() ?: return
        binding.title.text = attachment.name
        binding.subtitle.text = with(LocalizeMimeType) { attachment.mimetype.localize(context) }
    }

    private fun startDownload(attachment: PostAttachment) {
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val uri = attachment.url.toUri()
        // The download shows a notification while it runs and after it finishes, and it may use
        // Wi-Fi or mobile data.
        dm.enqueue(
            DownloadManager.Request(uri)
                .setTitle(attachment.name)
                .setMimeType(attachment.mimetype)
                .setNotificationVisibility(
                    DownloadManager.Request
                        .VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, downloadFileName(attachment))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        )
    }

    private fun downloadFileName(attachment: PostAttachment): String {
        // Slashes and backslashes become underscores, so the name cannot add directories:
        // "a/b.pdf" becomes "a_b.pdf".
        val name = attachment.name.replace('/', '_').replace('\\', '_')
        // A name of "." or ".." would refer to a directory, so in that case a file name is guessed
        // from the URL and MIME type instead.
        return if (name == "." || name == "..") {
            URLUtil.guessFileName(attachment.url, null, attachment.mimetype)
        } else {
            name
        }
    }

    private fun showDownloadToast(attachment: PostAttachment) {
        // The attachment name is passed as the format argument of this string resource.
        val file = context.getString(R.string.l6, attachment.name)
        Toast.makeText(context, file, Toast.LENGTH_SHORT).show()
    }

    private fun openAttachment(
        attachment: PostAttachment
    ) {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(attachment.url.toUri(), attachment.mimetype)
            // The flag is set on the inner intent; startActivity receives the chooser that wraps
            // it.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // If no app can handle the type, the exception is logged and shown as a long toast rather
        // than propagating.
        try {
            context.startActivity(Intent.createChooser(intent, "Open File With:"))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No handler for this type of file.")
            Toast.makeText(context, "No handler for this type of file.", Toast.LENGTH_LONG).show()
        }
    }

    private fun applyTintColor() {
        val tinColor = ThemeColor.POST_TINT.colorInt(context)
        // withAlpha keeps the tint's RGB at 20% opacity: 255 * 0.2 = 51.
        val iconColor = ColorStateList.valueOf(tinColor).run {
            withAlpha(
                (255 * .2).roundToInt()
            ).defaultColor
        }
        // The first matching state set wins, so the disabled state (the negated attribute) gets
        // the faded colour and the enabled state gets the full tint.
        val colorStates = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                iconColor,
                tinColor
            )
        )
        binding.image2.imageTintList = colorStates
    }

    companion object
}
