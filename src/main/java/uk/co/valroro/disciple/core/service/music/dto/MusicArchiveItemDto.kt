/*
 * Describes one mutable archive entry; every field starts null or false, so readers must check
 * before use.
 */
package uk.co.valroro.disciple.core.service.music.dto

import org.joda.time.DateTime

class MusicArchiveItemDto {
    var viewType: MusicViewTypeDto? = null
    var id: String? = null
    var name: String? = null
    var fileType: String? = null
    /**
     * Reuses the image record type for attached media.
     */
    var file: MusicArchiveImageDto? = null
    var contentTags: List<String>? = null
    var productName: String? = null
    var hasNestedFolders: Boolean = false
    var displayUrl: String? = null
    var premiumOnly: Boolean = false
    var publishedAt: DateTime? = null
    /**
     * Holds the richer metadata, including links and images.
     */
    var meta: MusicMetadataDto? = null
}
