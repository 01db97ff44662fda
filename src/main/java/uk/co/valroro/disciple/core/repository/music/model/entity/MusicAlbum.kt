/*
 * Models one music archive entry (an album or a track), which can be parcelled and compared by id.
 * Its display values are derived on demand from the file image and Metadata2: artwork, release
 * date as month and year, duration, Spotify and Apple Music deep links, and the local download
 * file. writeToParcel and CREATOR share one field order, with a presence flag before each optional
 * nested object. Entries are equal, and hash the same, when their ids match, whatever the other
 * fields hold.
 */
package uk.co.valroro.disciple.core.repository.music.model.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.parcelableCreator
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Metadata2
import uk.co.valroro.disciple.core.kernel.model.value.PostImage
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.disciple.core.repository.music.model.value.MusicService2
import uk.co.valroro.feature.image.ui.Image

class MusicAlbum(
    override var id: String,
    val name: String?,
    val fileType: String?,
    var file: PostImage? = null,
    var meta: Metadata2? = null,
    var premiumOnly: Boolean = false
) : WithEntityId, Parcelable {

    companion object {
        /**
         * Reads fields in exactly the order writeToParcel writes them. The id must have been
         * written non-null, or readString()!! throws.
         */
        @JvmField val CREATOR: Parcelable.Creator<MusicAlbum> = object : Parcelable.Creator<MusicAlbum> {
            // Nullable parts are preceded by an int flag: 0 for null, 1 for present
            override fun createFromParcel(source: Parcel): MusicAlbum =
                MusicAlbum(
                    source.readString()!!,
                    source.readString(),
                    source.readString(),
                    if (source.readInt() == 0) null else parcelableCreator<PostImage>().createFromParcel(source),
                    if (source.readInt() == 0) null else parcelableCreator<Metadata2>().createFromParcel(source),
                    source.readInt() != 0
                )

            override fun newArray(size: Int): Array<MusicAlbum?> {
                return arrayOfNulls(size)
            }

        }
        /**
         * Incoming release dates are parsed with this pattern and re-printed with the desired one
         * as abbreviated month and year, using the default locale.
         */
        private const val DATE_FORMAT_INCOMING = "yyyy-MM-dd"
        private const val DATE_FORMAT_DESIRED = "MMM yyyy"
    }

    val archiveItemType: ArchiveItemType
        get() = ArchiveItemType.getByName(fileType)

    private val downloadFileName: String
        get() = id

    private val coverImage: PostImage?
        get() {
            // Prefers the metadata cover image and falls back to the thumbnail. With no metadata,
            // there is no cover.
            return if (meta != null) {
                meta?.coverImage ?: meta?.thumbnail
            } else {
                null
            }
        }

    private val appleMusicUrl: String?
        get() = meta?.androidAppleMusicUrl

    private val spotifyUrl: String?
        get() = meta?.androidSpotifyUrl

    val fileUrl: String?
        get() = file?.fileUrl

    val imageVersions: Image?
        get() = if (file != null) {
            // When a file is present, its own image is used first, then the first image of its
            // nested image. The cover image is used only when there is no file at all.
            file?.imageFromApi ?: file?.image?.imagesFromApi?.firstOrNull()
        } else {
            coverImage?.imagesFromApi?.firstOrNull()
        }

    val releaseDate: String?
        get() = meta?.releaseDate

    val releaseDateFormatted: String
        get() {
            // Copied to a local so the null check smart-casts the getter's value.
            val releaseDate = releaseDate
            return when {
                releaseDate != null -> {
                    // A null date gives an empty string, and a date that parses to null also gives
                    // empty. A ParseException is logged, and the raw string is shown instead.
                    try {
                        // Formatters are created for each call, so no SimpleDateFormat instance is
                        // shared between calls.
                        val simpleDateFormat = SimpleDateFormat(DATE_FORMAT_INCOMING, Locale.getDefault())
                        val date = simpleDateFormat.parse(releaseDate)
                        val sdf = SimpleDateFormat(DATE_FORMAT_DESIRED, Locale.getDefault())
                        if (date != null) sdf.format(date) else ""
                    } catch (e: ParseException) {
                        Timber.e(e)
                        releaseDate
                    }

                }
                else -> ""
            }
        }

    val duration: Int
        get() {
            return if (file != null && meta != null) {
                // The result is 0 unless both file and meta exist and getDuration returns a value.
                meta?.getDuration(file!!) ?: 0
            } else {
                0
            }
        }

    val copyright: String?
        get() = meta?.copyright

    val isSubscriberOnly: Boolean
        get() = premiumOnly

    fun hasDeeplinks(): Boolean {
        // True when at least one of the two streaming links is set.
        return spotifyUrl != null || appleMusicUrl != null
    }

    fun getDeepLink(musicService: MusicService2): String? {
        // Any service other than Spotify and Apple Music has no link.
        return when (musicService) {
            MusicService2.SPOTIFY -> spotifyUrl
            MusicService2.APPLE_MUSIC -> appleMusicUrl
            else -> null
        }
    }

    fun getDownloadFile(context: Context): File {
        // Placed in the app's external files directory, under the folder named by
        // MusicAlbumTrack.TRACK_DOWNLOADS, with the id as the file name.
        return File(context.getExternalFilesDir(MusicAlbumTrack.TRACK_DOWNLOADS), downloadFileName)
    }

    fun isDownloaded(context: Context): Boolean {
        // Only checks that the file exists, not whether its contents are complete.
        return getDownloadFile(context).exists()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so a subclass instance never equals a MusicAlbum.
        if (other?.javaClass != MusicAlbum::class.java) return false
        other as MusicAlbum
        if (id != other.id) return false
        return true
    }

    override fun hashCode(): Int {
        // Hashes the id alone, which matches equals.
        return id.hashCode()
    }
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match CREATOR. Absent file or meta writes a single 0, a present one
     * writes 1 and then its own parcel, and premiumOnly is written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(fileType)
        if (file == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            file?.writeToParcel(out, flags)
        }
        if (meta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            meta?.writeToParcel(out, flags)
        }
        out.writeInt(if (premiumOnly) 1 else 0)
    }
}
