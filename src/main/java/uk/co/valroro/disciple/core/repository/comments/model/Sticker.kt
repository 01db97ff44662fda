/*
 * Holds a sticker id with a nullable PNG Image and an optional WebP Image.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import uk.co.valroro.feature.image.ui.Image

class Sticker
(
        val id: String,
        val png: Image?,
        val webp: Image? = null
)
