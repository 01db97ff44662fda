/*
 * Holds one Gson-decoded page of a listing that returns files and folders separately, together
 * with its pagination metadata.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

class ArchiveFilesResponseDto(
    @SerializedName("files")
    val files: List<ArchiveItemDto>? = null,
    @SerializedName("folders")
    val folders: List<ArchiveItemDto>? = null,
    @SerializedName("meta")
    val meta: MetaPaginationDto? = null,
) {
    /**
     * Files come before folders; an absent list counts as empty, so a response with neither list
     * gives an empty result.
     */
    val items: List<ArchiveItemDto>
        get() = (files.orEmpty()) + (folders.orEmpty())
}
