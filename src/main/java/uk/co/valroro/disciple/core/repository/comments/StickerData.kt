/*
 * Pairs a sticker id with its url as a value type.
 */
package uk.co.valroro.disciple.core.repository.comments

data class StickerData(
    val id: String,
    val url: String
)
