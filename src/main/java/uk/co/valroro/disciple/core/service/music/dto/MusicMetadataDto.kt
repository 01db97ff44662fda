/*
 * Holds mutable descriptive metadata for an archive item: platform link URLs, catalogue codes,
 * credits, and several image slots that all reuse the image record type.
 */
package uk.co.valroro.disciple.core.service.music.dto

class MusicMetadataDto {
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var linksAppearNative: Boolean = false
    var linksShareable: Boolean = false
    /**
     * The artwork array can be null instead of empty, so callers must check.
     */
    var artwork: Array<MusicArchiveImageDto>? = null
    var thumbnail: MusicArchiveImageDto? = null
    var androidAppleMusicUrl: String? = null
    var androidSpotifyUrl: String? = null
    /**
     * Stays a raw string, unlike the DateTime publishedAt fields.
     */
    var releaseDate: String? = null
    var copyright: String? = null
    var isrc: String? = null
    var androidLinkUrl: String? = null
    var secondaryImage: MusicArchiveImageDto? = null
    var artistsNames: Array<String>? = null
    var credits: String? = null
    var upc: String? = null
    var coverImage: MusicArchiveImageDto? = null
    var duration: Int? = null
}
