/*
 * Shows a photo attachment by loading its file URI with Glide into the thumbnail's image view.
 */
package uk.co.valroro.domain.post

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import uk.co.valroro.disciple.R

open class ImageAttachment(val fileUri: String) : Attachment {

    override val mediaType: MediaType
        get() = MediaType.Photo

    override fun attachTo(mediaThumb: ViewGroup) {

        val image = mediaThumb.findViewById<ImageView>(R.id.b0)
        // If the layout lacks the view, nothing is loaded.
        if(image !=null) {
            image.visibility = View.VISIBLE
            Glide.with(image.context).load(fileUri).into(image)
        }
    }
}
