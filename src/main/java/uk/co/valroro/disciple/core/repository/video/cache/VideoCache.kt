/*
 * Contract for a cache that maps a video URL to a proxy URL, reports cached URLs, and reports
 * readiness, errors and download progress through callbacks.
 */
package uk.co.valroro.disciple.core.repository.video.cache

import uk.co.valroro.disciple.core.repository.video.model.entity.Video

interface VideoCache {
    fun getProxyUrl(url: String): String
    fun isCached(url: String): Boolean
    fun playWhenReady(
            playWhenReady: Boolean,
            onReady: (Video) -> Unit,
            onError: (Video, Boolean) -> Unit,
            onDownloadPercentageChange: (Video) -> Unit,
            video: Video)
}
