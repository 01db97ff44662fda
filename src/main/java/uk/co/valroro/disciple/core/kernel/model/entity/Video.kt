/*
 * Wraps a video's quality versions and thumbnail URL, and exposes the thumbnail as an Image.
 */
package uk.co.valroro.disciple.core.kernel.model.entity

import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.image.ui.ImageVersion

class Video(
    val id: Long = 0L,
    val versions: VideoVersions,
    val thumbnailUrl: String?
) {
    val image: Image
        get() {
            // Builds one version from the thumbnail, using an empty string when thumbnailUrl is
            // null; a new Image is built on every read.
            val imageVersion = ImageVersion("0", thumbnailUrl ?: "", "", "", "", 0, 0)
            return Image.create("0", mapOf("0" to imageVersion))
        }
}
