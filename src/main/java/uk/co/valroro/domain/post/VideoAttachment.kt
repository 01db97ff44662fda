/*
 * Shows a video attachment by loading its file URI with Glide into the same thumbnail view that
 * ImageAttachment uses.
 */
package uk.co.valroro.domain.post

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.disciple.R

class VideoAttachment(val fileUri: String) : Attachment {

    override val mediaType: MediaType
        get() = MediaType.Video

    override fun attachTo(mediaThumb: ViewGroup) {
        val image = mediaThumb.findViewById<ImageView>(R.id.b0)
        // Nothing happens when that view is missing.
        if(image !=null) {
            image.visibility = View.VISIBLE
            Glide.with(image.context).load(fileUri).into(image)
        }
    }
}
