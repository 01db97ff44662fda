/*
 * Holds a Gson-decoded page of folder entries with its pagination metadata; each is null when
 * absent from the JSON.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

class ArchiveFoldersResponseDto(
    @SerializedName("folders")
    val folders: List<ArchiveItemDto>? = null,
    @SerializedName("meta")
    val meta: MetaPaginationDto? = null,
)
