/*
 * Converts images between the API's nested-versions form and the UI Image type, with
 * ImageVersionMapper handling each individual version.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.ImageVersion

@Reusable
class ImageFromApiMapper @Inject constructor(
    private val imageVersionMapper: ImageVersionMapper
) {

    fun toImage(
        imageFromApiMapping: ImageFromApiMapping
    ): Image? {
        // An image without an id yields null, whatever versions it carries.
        val id = imageFromApiMapping.id ?: return null
        // toPair drops entries that have a null key, a null value, or a version that
        // ImageVersionMapper rejects. A missing versions block gives an empty map.
        val versions = imageFromApiMapping.versions?.versions
            ?.mapNotNull { toPair(it) }
            .orEmpty()
            .toMap()

        return Image.create(
            id = id,
            versions = versions
        )
    }

    fun toImageFromApiMapping(
        image: Image
    ): ImageFromApiMapping {
        // Rebuilds the versions map keyed by the first element of each version's pair. If two
        // versions share a key, toMap keeps the later one.
        val versions = image.versions
            .map { it.toPair().first to imageVersionMapper.toImageVersionMapping(it.toPair().second) }
            .toMap()
        return ImageFromApiMapping(
            id = image.id,
            versions = ImageFromApiMapping.NestedVersions(versions)
        )
    }

    fun toPair(
        imageVersionMappingEntry: Map.Entry<String?, ImageVersionMapping?>
    ): Pair<String, ImageVersion>? {
        // Any null along the way discards the whole entry rather than inserting a partial pair.
        val key = imageVersionMappingEntry.key ?: return null
        val value = imageVersionMappingEntry.value ?: return null
        val imageVersion = imageVersionMapper.toImageVersion(key, value) ?: return null
        return key to imageVersion
    }
}
