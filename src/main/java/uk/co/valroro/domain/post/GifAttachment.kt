/*
 * Shows a GIF attachment by loading its URL into a thumbnail ImageView, and reports its media type
 * as GIF.
 */
package uk.co.valroro.domain.post

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import uk.co.valroro.disciple.R
import uk.co.valroro.image.GlideImageDisplayer2

class GifAttachment(private val id:String,private val url: String) : Attachment {

    override val mediaType: MediaType
        get() = MediaType.GIF

    fun getId(): String {
        return id
    }


    override fun attachTo(mediaThumb: ViewGroup) {
        // A thumbnail layout without this view is left unchanged.
        val image = mediaThumb.findViewById<ImageView>(R.id.T)
        if(image !=null) {

            image.visibility = View.VISIBLE


            GlideImageDisplayer2.loadUrl(image,url)
        }
    }
}
