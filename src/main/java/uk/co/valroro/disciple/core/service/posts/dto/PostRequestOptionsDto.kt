/*
 * Holds the options for creating a post: the target wall, three flags that default to false and an
 * optional media type. @Parcelize generates the Parcelable code, so an instance can travel in a
 * Bundle or Intent.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostRequestOptionsDto(
    var wall: String,
    var subscriberOnly: Boolean = false,
    var sharingDisabled: Boolean = false,
    var notify: Boolean = false,
    var mediaType: MediaType? = null,
) : Parcelable {

    /**
     * None is a value of its own, separate from leaving mediaType null.
     */
    enum class MediaType {
        None,
        GIF,
        Meme,
        Video,
        Sticker,
    }
}
