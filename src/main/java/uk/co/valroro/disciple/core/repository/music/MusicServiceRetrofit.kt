/*
 * Declares the Retrofit endpoints for music: one album by id, albums filtered by type, and the
 * tracks of one album, each returned as a Single of a response DTO.
 */
package uk.co.valroro.disciple.core.repository.music

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

import uk.co.valroro.disciple.core.service.music.dto.MusicAlbumResponseDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemsDto
import uk.co.valroro.disciple.core.service.music.dto.MusicTracksDto

interface MusicServiceRetrofit {
    @GET("/api/v1/music_albums/{id} ")
    fun getMusicAlbum(@Path("id") id: Long?): Single<MusicAlbumResponseDto>

    /**
     * album_type receives AlbumType2.serverName from MusicRepository.reload.
     */
    @GET("/api/v1/music_albums")
    fun getMusicAlbums(@Query("album_type") albumType: String): Single<MusicArchiveItemsDto>

    @GET("/api/v1/music_albums/{music_album_id}/tracks")
    fun getMusicTracks(@Path("music_album_id") musicAlbumId: String): Single<MusicTracksDto>
}
