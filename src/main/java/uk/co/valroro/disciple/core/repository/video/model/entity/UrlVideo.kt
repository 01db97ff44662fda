/*
 * A Video backed by a plain URL string, whose format is derived from that URL on each read.
 */
package uk.co.valroro.disciple.core.repository.video.model.entity

import android.net.Uri
import uk.co.valroro.disciple.core.repository.video.model.value.VideoFormat

data class UrlVideo(var _id: Long, val url: String) : Video {
    /**
     * Set once at construction, so later changes to _id leave id unchanged.
     */
    override val id: String = _id.toString()

    override val uri: Uri get() = Uri.parse(url)

    override val videoFormat: VideoFormat
        get() = Video.getVideoFormat(url)
}
