/*
 * Wraps a Video and delegates every member except uri, which is rebuilt through the cache's proxy
 * URL on each read.
 */
package uk.co.valroro.disciple.core.repository.video.model.entity

import android.net.Uri
import uk.co.valroro.disciple.core.repository.video.cache.VideoCache

class CachedVideo(val cache: VideoCache, val video: Video) : Video by video {
    override val uri: Uri
        get() = Uri.parse(cache.getProxyUrl(video.uri.toString()))
}
