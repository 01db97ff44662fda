/*
 * Wraps a single folder entry, which is null when the field is absent.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName

data class ArchiveFolderResponseDto(
    @SerializedName("folder")
    val folder: ArchiveItemDto? = null,
)
