/*
 * Declares three lookups for albums, a single album and tracks, each returning an RxJava Single
 * that delivers one DTO or an error.
 */
package uk.co.valroro.disciple.core.service.music

import io.reactivex.Single
import uk.co.valroro.disciple.core.service.music.dto.MusicAlbumResponseDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemsDto
import uk.co.valroro.disciple.core.service.music.dto.MusicTracksDto

interface MusicService {
    fun getAlbumes(id: String): Single<MusicArchiveItemsDto>
    /**
     * Unlike the other two calls, this takes a nullable Long id.
     */
    fun getMusicAlbum(id: Long?): Single<MusicAlbumResponseDto>
    fun getMusicTracks(id: String): Single<MusicTracksDto>
}
