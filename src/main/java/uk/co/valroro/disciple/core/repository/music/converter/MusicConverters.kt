/*
 * Turns music archive DTOs from the service layer into MusicAlbum entities. convertArchiveItem is
 * the only public entry point: it drops items that are null or have no id, then builds the album
 * from the file image and the metadata. convertMeta copies the metadata fields straight across and
 * hands its three images to convertPostImage. convertPostImage recurses into nested images and
 * uses the injected ImageMapper to build each Image from the version list. The converter keeps no
 * state of its own besides the mapper.
 */
package uk.co.valroro.disciple.core.repository.music.converter

import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.value.Metadata2
import uk.co.valroro.disciple.core.kernel.model.value.PostImage
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveImageDto
import uk.co.valroro.disciple.core.service.music.dto.MusicArchiveItemDto
import uk.co.valroro.disciple.core.service.music.dto.MusicMetadataDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.ui.Image

class MusicConverters @Inject constructor(
    private val imageMapper: ImageMapper
) {

    private fun convertImageVersions(dto: MusicArchiveImageDto): Image {
        // The Image key is the DTO id as text, and its versions come from the injected mapper.
        return Image.create(dto.id.toString(), imageMapper.mapVersions(dto.versions))
    }

    /**
     * A null DTO gives null metadata; otherwise every field is copied unchanged, except the cover,
     * secondary and thumbnail images, which are converted.
     */
    private fun convertMeta(dto: MusicMetadataDto?): Metadata2? {
        return if (dto != null) {
            Metadata2(
                title = dto.title,
                description = dto.description,
                releaseDate = dto.releaseDate,
                copyright = dto.copyright,
                type = dto.type,
                credits = dto.credits,
                coverImage = convertPostImage(dto.coverImage),
                secondaryImage = convertPostImage(dto.secondaryImage),
                thumbnail = convertPostImage(dto.thumbnail),
                duration = dto.duration,
                androidSpotifyUrl = dto.androidSpotifyUrl,
                androidAppleMusicUrl = dto.androidAppleMusicUrl,
                androidLinkUrl = dto.androidLinkUrl,
                linksAppearNative = dto.linksAppearNative,
                linksShareable = dto.linksShareable
            )
        } else {
            null
        }
    }

    /**
     * Recursive: each image may carry a nested image, which is converted the same way until one is
     * null. An Image is built for every non-null DTO, even when it has no versions.
     */
    private fun convertPostImage(dto: MusicArchiveImageDto?): PostImage? {
        return if (dto != null) {
            PostImage(
                id = dto.id,
                hidePublishedDate = dto.hidePublishedDate,
                imageFromApi = convertImageVersions(dto),
                fileUrl = dto.fileUrl,
                duration = dto.duration,
                image = convertPostImage(dto.image),
                title = dto.title,
                summary = dto.summary,
                publishedAt = dto.publishedAt,
                displayUrl = dto.displayUrl,
                checkForAd = dto.checkForAd
            )
        } else {
            null
        }
    }

    fun convertArchiveItem(dto: MusicArchiveItemDto?): MusicAlbum? {
        return when {
            // A missing DTO or id yields null, so callers get null for unusable items rather than
            // an exception.
            dto == null -> null
            // This check is what makes the id!! below hold, since MusicAlbum needs a non-null id.
            dto.id == null -> null
            else -> MusicAlbum(
                id = dto.id!!,
                name = dto.name,
                fileType = dto.fileType,
                file = convertPostImage(dto.file),
                meta = convertMeta(dto.meta),
                premiumOnly = dto.premiumOnly
            )
        }
    }

}
