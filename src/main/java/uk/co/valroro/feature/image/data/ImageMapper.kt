/*
 * Turns Gson image DTOs into UI Image values and drops any version that lacks a key, a value or a
 * base URL.
 */
package uk.co.valroro.feature.image.data

import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.ImageVersion

class ImageMapper {

    fun toImage(dto: ImageDto): Image {
        val versions = mapVersions(dto.versions)
        // A null id becomes the string "null" through toString.
        return Image.create(dto.id.toString(), versions)
    }

    fun mapVersions(map: Map<String, ImageVersionDto>?): Map<String, ImageVersion> {
        // Gson may leave null keys or values in the parsed map
        return (map ?: emptyMap()).mapNotNull { (key: String?, version: ImageVersionDto?) ->
            if (key != null && version != null) toVersion(key, version)?.let { Pair(key, it) } else null
        }.toMap()
    }

    /**
     * Returns null when baseUrl is missing, which makes mapVersions skip that version; a missing
     * width or height becomes 0.
     */
    private fun toVersion(key: String, dto: ImageVersionDto): ImageVersion? {
        return ImageVersion(
            key,
            dto.baseUrl ?: return null,
            dto.thumbnailUrl,
            dto.extension,
            dto.mimeType,
            dto.width ?: 0,
            dto.height ?: 0
        )
    }
}
