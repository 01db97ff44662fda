/*
 * Gson model mapping a folder's optional meta block and its optional cover image.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName

class FolderDto {
    @SerializedName("meta")
    val meta: Meta? = null

    class Meta {
        @SerializedName("cover_image")
        val coverImage: ImageDto? = null
    }
}
