/*
 * Turns ArchiveImageDto trees into PostImage values. It hands version maps to ImageMapper and
 * defaults the missing boolean flags to false.
 */
package uk.co.valroro.feature.archive.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.value.PostImage
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.ui.Image

@Reusable
class ArchiveImageMapper @Inject constructor(
    private val imageMapper: ImageMapper,
) {
    /**
     * The image id is the numeric id as text, so 42 becomes "42".
     */
    private fun convertImageVersions(id: Long, dto: ArchiveImageDto): Image =
        Image.create(id.toString(), imageMapper.mapVersions(dto.versions))

    /**
     * Returns null for a null dto or one without an id. The nested image is mapped by recursion,
     * so a nested entry that lacks an id becomes null.
     */
    fun map(dto: ArchiveImageDto?): PostImage? {
        dto ?: return null
        val id = dto.id ?: return null
        return PostImage(
            id = id,
            hidePublishedDate = dto.hidePublishedDate ?: false,
            imageFromApi = convertImageVersions(id, dto),
            fileUrl = dto.fileUrl,
            duration = dto.duration,
            image = map(dto.image),
            title = dto.title,
            summary = dto.summary,
            publishedAt = dto.publishedAt,
            displayUrl = dto.displayUrl,
            checkForAd = dto.checkForAd ?: false,
        )
    }
}
