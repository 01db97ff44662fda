/*
 * Converts image versions between the Gson model and the UI ImageVersion, in both directions.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import uk.co.valroro.feature.image.ui.ImageVersion

@Reusable
class ImageVersionMapper {

  /**
   * Returns null if baseUrl, thumbnailUrl, extension or mimeType is missing; the name is passed in
   * because the mapping has no name field.
   */
  fun toImageVersion(name: String, imageVersionMapping: ImageVersionMapping): ImageVersion? {
    val baseUrl = imageVersionMapping.baseUrl ?: return null
    val thumbnailUrl = imageVersionMapping.thumbnailUrl ?: return null
    val extension = imageVersionMapping.extension ?: return null
    val mimeType = imageVersionMapping.mimeType ?: return null
    // Missing sizes default to 0 rather than rejecting the version, e.g. a null width with a
    // height of 480 gives 0 by 480.
    val width = imageVersionMapping.width ?: 0
    val height = imageVersionMapping.height ?: 0
    return ImageVersion(
        name = name,
        baseUrl = baseUrl,
        thumbnailUrl = thumbnailUrl,
        extension = extension,
        mimeType = mimeType,
        width = width,
        height = height
    )
  }

  /**
   * The name is not stored here, so callers must keep it separately.
   */
  fun toImageVersionMapping(imageVersion: ImageVersion) =
      ImageVersionMapping(
          baseUrl = imageVersion.baseUrl,
          thumbnailUrl = imageVersion.thumbnailUrl,
          extension = imageVersion.extension,
          mimeType = imageVersion.mimeType,
          width = imageVersion.width,
          height = imageVersion.height
      )
}
