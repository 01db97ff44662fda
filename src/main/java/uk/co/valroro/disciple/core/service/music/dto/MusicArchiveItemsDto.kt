/*
 * Pairs a page of archive items with optional pagination metadata; the items list starts empty.
 */
package uk.co.valroro.disciple.core.service.music.dto

import uk.co.valroro.disciple.core.service.common.MetaPaginationDto

class MusicArchiveItemsDto(
    var archiveItems: List<MusicArchiveItemDto> = mutableListOf(),
    var meta: MetaPaginationDto? = null
)
