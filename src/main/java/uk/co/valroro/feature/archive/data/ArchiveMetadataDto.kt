/*
 * Describes one archive item's metadata as it arrives in JSON. Gson fills each property from the
 * key named in its SerializedName annotation. Every property is nullable and defaults to null, so
 * a response that omits a key still parses, and that property stays null. ArchiveMetadataMapper
 * then turns this object into the domain Metadata2.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys, not the Kotlin names, fix the wire format. For example, "images" fills
 * archiveMetaImagesDto, so renaming a property is harmless, but editing a SerializedName string
 * breaks parsing of that key.
 */
data class ArchiveMetadataDto(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("upc") val upc: String? = null,
    @SerializedName("isrc") val isrc: String? = null,
    @SerializedName("artists_names") val artistsNames: List<String>? = null,
    @SerializedName("release_date") val releaseDate: String? = null,
    @SerializedName("copyright") val copyright: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("credits") val credits: String? = null,
    @SerializedName("cover_image") val coverImage: ArchiveImageDto? = null,
    @SerializedName("secondary_image") val secondaryImage: ArchiveImageDto? = null,
    @SerializedName("images") val archiveMetaImagesDto: ArchiveMetaImagesDto? = null,
    @SerializedName("thumbnail") val thumbnail: ArchiveImageDto? = null,
    @SerializedName("artwork") val artwork: List<ArchiveImageDto>? = null,
    @SerializedName("duration") val duration: Int? = null,
    @SerializedName("android_spotify_url") val androidSpotifyUrl: String? = null,
    @SerializedName("android_apple_music_url") val androidAppleMusicUrl: String? = null,
    @SerializedName("android_link_url") val androidLinkUrl: String? = null,
    @SerializedName("links_appear_native") val linksAppearNative: Boolean? = null,
    @SerializedName("links_shareable") val linksShareable: Boolean? = null
)
