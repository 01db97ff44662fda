/*
 * Gson shape holding the optional thumbnail and cover images of archive metadata.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName

data class ArchiveMetaImagesDto (
    @SerializedName("thumbnail")
    val thumbnail: ArchiveImageDto? = null,
    @SerializedName("cover")
    val cover: ArchiveImageDto? = null
)
