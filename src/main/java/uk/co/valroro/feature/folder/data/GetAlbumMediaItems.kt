/*
 * Loads an album's tracks from MusicApi and converts them into playable Media3 items. The request
 * is made only once the network check completes. The response is then mapped in one pass: null
 * tracks and any whose fileType is not exactly "Track" are removed, and the rest become
 * MediaItems. No paywall or ownership filtering happens here.
 */
package uk.co.valroro.feature.folder.data

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.lib.rx.network.RxNetwork

class GetAlbumMediaItems @Inject constructor(
        private val rxNetwork: RxNetwork,
        private val retrofit: Retrofit
) {

    operator fun invoke(parenId: String): Single<List<MediaItem>> {
        // The API request is subscribed only after whenConnectedToNetwork completes, so an error
        // from that check ends the Single without any request.
        return rxNetwork.whenConnectedToNetwork().andThen(
                retrofit.create(MusicApi::class.java)
                        .getMusicTracks(parenId)
                        .map { album: MusicApi.Data ->
                            return@map album.tracks
                                    .orEmpty()
                                    .filterNotNull()
                                    .filter { it.fileType == "Track" }
                                    .mapNotNull { track: MusicApi.Data.Track ->
                                        val trackId: String = track.id ?: return@mapNotNull null
                                        // Tracks missing an id, file URL or name are skipped
                                        // rather than failing the list; five tracks with one
                                        // lacking file_url give four items.
                                        val trackUrl: String = track.file?.fileUrl ?: return@mapNotNull null
                                        val trackTitle: String = track.name ?: return@mapNotNull null
                                        val thumbnailUrl: String? = track.meta?.thumbnail?.preferredUrl
                                        val mediaMetadata: MediaMetadata = MediaMetadata.Builder()
                                                .setTitle(trackTitle)
                                                .setArtworkUri(thumbnailUrl?.toUri())
                                                .setIsBrowsable(false)
                                                .setIsPlayable(true)
                                                .build()
                                        // The stream URL goes into request metadata and no URI is
                                        // set on the item itself, so the playing side must resolve
                                        // playback from the media ID or request metadata.
                                        return@mapNotNull MediaItem.Builder()
                                                .setRequestMetadata(
                                                        MediaItem.RequestMetadata.Builder()
                                                                .setMediaUri(trackUrl.toUri())
                                                                .build()
                                                )
                                                .setMediaId(trackId)
                                                .setMediaMetadata(mediaMetadata)
                                                .build()
                                    }
                        }
        )
    }

}
