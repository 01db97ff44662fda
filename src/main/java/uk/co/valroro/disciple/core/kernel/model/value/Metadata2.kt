/*
 * Parcelable bag of optional media metadata whose only logic resolves a playback duration in
 * seconds, preferring its own value over an image's.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.os.Parcelable

import java.util.concurrent.TimeUnit

import kotlinx.parcelize.Parcelize

@Parcelize
class Metadata2(
    val title: String? = null,
    val description: String? = null,
    val releaseDate: String? = null,
    val copyright: String? = null,
    val type: String? = null,
    val credits: String? = null,
    val coverImage: PostImage? = null,
    val secondaryImage: PostImage? = null,
    val thumbnail: PostImage? = null,
    val duration: Int? = null,
    val androidSpotifyUrl: String? = null,
    val androidAppleMusicUrl: String? = null,
    val androidLinkUrl: String? = null,
    val linksAppearNative: Boolean = false,
    val linksShareable: Boolean = false
) : Parcelable {

    // Own duration is in milliseconds, the image's duration is already in seconds
    fun getDuration(postImage: PostImage): Int {
        // Falls back to the image's duration only when the own value is null, so an own duration
        // of 0 hides the image's value.
        return ((duration ?: postImage.duration ?: 0).let {
            // Own 90000 gives 90, null with an image value of 45 gives 45, both null give 0, and
            // negative values become 0 through the final clamp.
            if(duration != null && it > 0) TimeUnit.MILLISECONDS.toSeconds(it.toLong()).toInt() else it
        }
                .toInt())
                .coerceAtLeast(0)
    }
}
