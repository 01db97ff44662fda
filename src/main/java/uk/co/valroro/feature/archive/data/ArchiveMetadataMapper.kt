/*
 * Builds a Metadata2 from a parsed ArchiveMetadataDto. Text, duration and URL fields are copied as
 * they are, each image goes through ArchiveImageMapper, and missing link flags default to false.
 */
package uk.co.valroro.feature.archive.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.value.Metadata2

/**
 * Dagger's Reusable scope lets an existing instance be shared rather than requiring a fresh one
 * per injection.
 */
@Reusable
class ArchiveMetadataMapper @Inject constructor(
    private val archiveImageMapper: ArchiveImageMapper
) {

    /**
     * Only the two Boolean flags get a fallback. A response without "links_shareable" yields
     * linksShareable = false, while a missing title or URL stays null.
     */
    fun map(meta: ArchiveMetadataDto): Metadata2 = Metadata2(
        title = meta.title,
        description = meta.description,
        releaseDate = meta.releaseDate,
        copyright = meta.copyright,
        type = meta.type,
        credits = meta.credits,
        coverImage = archiveImageMapper.map(meta.coverImage),
        secondaryImage = archiveImageMapper.map(meta.secondaryImage),
        thumbnail = archiveImageMapper.map(meta.thumbnail),
        duration = meta.duration,
        androidSpotifyUrl = meta.androidSpotifyUrl,
        androidAppleMusicUrl = meta.androidAppleMusicUrl,
        androidLinkUrl = meta.androidLinkUrl,
        linksAppearNative = meta.linksAppearNative ?: false,
        linksShareable = meta.linksShareable ?: false
    )
}
