/*
 * Wraps one archive item as the album; it stays null until assigned.
 */
package uk.co.valroro.disciple.core.service.music.dto

class MusicAlbumResponseDto {
    var album : MusicArchiveItemDto? = null
}
