/*
 * Represents a playable position in an album: the album, its list of entries and an index whose
 * entry becomes track. The id, name, URL and download state all come from that entry. play sets a
 * MediaPlayer source from the downloaded file when it exists and from the remote URL otherwise.
 * Iteration creates a new instance for each index from this one to the list's end, and toPlaylist
 * collects those. The parcel holds the album, then the entry count, the entries and the index, in
 * that order.
 */
package uk.co.valroro.disciple.core.repository.music.model.entity

import android.content.Context
import android.media.MediaPlayer
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.io.IOException
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class MusicAlbumTrack(
    val album: MusicAlbum,
    val albumTracks: List<MusicAlbum>,
    val trackIndex: Int
) : WithEntityId, Iterable<MusicAlbumTrack>, Parcelable {

    var alternativeInfo: Boolean = false
    var alternativeImageUrl: String? = null

    /**
     * Resolved once at construction; an index outside 0 until albumTracks.size throws there.
     */
    val track = albumTracks[trackIndex]

    /**
     * Fixed at construction from the selected entry, so it follows that entry's id.
     */
    override val id: String = track.id

    private fun getDownloadedFile(context: Context): File {
        return track.getDownloadFile(context)
    }

    val fileUrl: String
        get() = track.fileUrl ?: ""

    val name: String?
        get() = track.name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        album.writeToParcel(out, flags)
        // The count goes before the entries so CREATOR knows how many to read back.
        out.writeInt(albumTracks.size)
        for (track in albumTracks) {
            track.writeToParcel(out, flags)
        }
        out.writeInt(trackIndex)
    }

    fun isDownloaded(context: Context): Boolean {
        return track.isDownloaded(context)
    }

    @Throws(IOException::class)
    fun play(context: Context, mp: MediaPlayer) {
        // Only sets the data source. The caller still has to prepare and start the player, and
        // IOException from either branch reaches the caller.
        if (isDownloaded(context)) {
            mp.setDataSource(getDownloadedFile(context).inputStream().fd)
        } else {
            mp.setDataSource(fileUrl)
        }
    }

    // Iterates from this track to the end of the album
    override fun iterator(): Iterator<MusicAlbumTrack> {
        return object : Iterator<MusicAlbumTrack> {
            override fun hasNext(): Boolean {
                // Starts at trackIndex. For example, with 5 entries and trackIndex 3, next yields
                // indices 3 and 4, and then hasNext is false.
                return iteratorIndex < albumTracks.size
            }

            private var iteratorIndex: Int = trackIndex
            override fun next(): MusicAlbumTrack {
                // Each step shares the same album and entry list and only changes the index.
                val track = MusicAlbumTrack(album, albumTracks, iteratorIndex)
                iteratorIndex++
                return track
            }
        }
    }

    /**
     * Starting at index 0 gives the whole album; a later index gives only the remaining entries,
     * in order.
     */
    fun toPlaylist(): List<MusicAlbumTrack> {
        val playlist: MutableList<MusicAlbumTrack> = mutableListOf()

        for (track in this) {
            playlist.add(track)
        }

        return playlist
    }

    companion object {
        /**
         * The folder name that MusicAlbum.getDownloadFile uses for downloaded tracks.
         */
        const val TRACK_DOWNLOADS = "TrackDownloads4"

        @JvmField
        val CREATOR: Parcelable.Creator<MusicAlbumTrack> = object : Parcelable.Creator<MusicAlbumTrack> {
            override fun createFromParcel(source: Parcel): MusicAlbumTrack {
                // Reads the album, count, entries and index in the same order writeToParcel wrote
                // them.
                val album = MusicAlbum.CREATOR.createFromParcel(source)
                val size = source.readInt()
                val normalTracks = mutableListOf<MusicAlbum>()
                repeat(size) {
                    val musicAlbum = MusicAlbum.CREATOR.createFromParcel(source)
                    normalTracks.add(musicAlbum)
                }

                val trackIndex = source.readInt()

                return MusicAlbumTrack(album, normalTracks, trackIndex)
            }

            override fun newArray(size: Int): Array<MusicAlbumTrack?> {
                return arrayOfNulls(size)
            }
        }
    }
}
