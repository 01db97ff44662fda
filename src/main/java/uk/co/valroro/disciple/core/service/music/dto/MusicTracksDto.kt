/*
 * Holds a track list; the reference is fixed, but the list stays mutable.
 */
package uk.co.valroro.disciple.core.service.music.dto

class MusicTracksDto {
    val tracks = ArrayList<MusicArchiveItemDto>()
}
