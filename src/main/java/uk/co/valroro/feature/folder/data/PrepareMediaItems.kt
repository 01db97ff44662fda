/*
 * Resolves each media item's playback address by following HTTP redirects once the network is
 * available, then gathers the results into one list.
 */
package uk.co.valroro.feature.folder.data

import androidx.media3.common.MediaItem
import io.reactivex.Single
import timber.log.Timber
import uk.co.valroro.lib.network.RedirectHeadRequest
import uk.co.valroro.lib.rx.network.RxNetwork

class PrepareMediaItems internal constructor(
    private val rxNetwork: RxNetwork,
    private val redirectHeadRequest: RedirectHeadRequest,
) {
    /**
     * Results keep input order because zip combines them by position. An empty input returns an
     * empty list at once, since zip needs at least one source.
     */
    fun resolveMediaItems(items: List<MediaItem>): Single<List<MediaItem>> {
        // Each item's chain subscribes to this wait before its own redirect lookup.
        val waitForNetwork = rxNetwork.whenConnectedToNetwork()
        return items.map { mediaItem ->
            val preloadUri = mediaItem.requestMetadata.mediaUri.toString()
            // A failed redirect lookup falls back to the unchanged item, so one bad url does not
            // fail the whole zip.
            waitForNetwork.andThen(redirectHeadRequest.followRedirectsAsync(preloadUri)
                .doOnError { e -> Timber.e(e, "Failed to resolve playback uri for url=$preloadUri") }
                .doOnSuccess { Timber.d("For mediaItem=${mediaItem.mediaId} resolved url=$it") }
                .map { mediaItem.buildUpon().setUri(it).build() }
                .onErrorReturn { mediaItem })
        }
            // keep only items that ended up with a non-blank playback uri
            .let { sources -> if (sources.isEmpty()) Single.just(emptyList<MediaItem>()) else Single.zip(sources) { it.mapNotNull { it as? MediaItem }.filter { it.localConfiguration?.uri?.toString()?.isNullOrBlank() == false }.toList() } }
    }
}
