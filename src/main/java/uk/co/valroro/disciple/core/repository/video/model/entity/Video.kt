/*
 * Defines the playable video abstraction and sorts a URL string into a VideoFormat by pattern.
 */
package uk.co.valroro.disciple.core.repository.video.model.entity

import android.net.Uri
import java.util.regex.Pattern
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.video.model.value.VideoFormat

interface Video : WithEntityId {
    val uri: Uri
    val videoFormat: VideoFormat

    companion object {
        fun getVideoFormat(url: String): VideoFormat {
            var videoFormat: VideoFormat = VideoFormat.Unknown
            val hlsRegex = Pattern.compile("\\b(http|https)://.*\\.m3u8.*")
            val mp4DownloadRegex = Pattern.compile("\\b(http|https)://.*\\.mp4.*")
            val mp4LocalRegex = Pattern.compile(".+\\.mp4")
            if (hlsRegex.matcher(url).matches()) {
                videoFormat = VideoFormat.RemoteHls
            } else if (mp4DownloadRegex.matcher(url).matches()) {
                videoFormat = VideoFormat.RemoteMp4
            } else if (mp4LocalRegex.matcher(url).matches()) {
                videoFormat = VideoFormat.LocalMp4
            }
            return videoFormat
        }
    }
}
