/*
 * Holds a replaceable list of music albums, empty by default.
 */
package uk.co.valroro.disciple.core.repository.music.model.entity

class MusicAlbumList(var musicAlbums: List<MusicAlbum> = ArrayList())
