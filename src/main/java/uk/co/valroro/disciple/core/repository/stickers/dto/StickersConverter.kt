/*
 * Maps sticker-pack DTOs into domain models, dropping entries that lack required data instead of
 * failing. convertStickersPackResponse walks the packs, and convertStickerPack checks each pack
 * and converts its thumbnail and stickers through convertSticker. Images are converted by
 * ImageMapper.
 */
package uk.co.valroro.disciple.core.repository.stickers.dto

import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.stickers.model.Sticker
import uk.co.valroro.disciple.core.repository.stickers.model.StickerPack
import uk.co.valroro.feature.image.data.ImageMapper

class StickersConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    private fun convertSticker(dto: StickerDto): Sticker? {
        // A sticker without an id is discarded, while missing images simply stay null.
        val id = dto.id ?: return null
        val png = dto.png?.let { imageMapper.toImage(it) }
        val webp = dto.webp?.let { imageMapper.toImage(it) }
        return Sticker(id, png, webp)
    }

    private fun convertStickerPack(dto: StickerPackDto): StickerPack? {
        val id = dto.id ?: return null
        val thumbnail = dto.thumbnail ?: return null
        // A pack whose thumbnail is absent or has no id is dropped entirely.
        val convertedThumbnail = convertSticker(thumbnail) ?: return null
        val title = dto.title ?: ""
        val description = dto.description ?: ""
        val status = dto.status ?: ""
        val stickers = dto.stickers ?: emptyList()
        // Stickers without ids are skipped, so a pack of three stickers with one missing id keeps
        // two.
        val stickersMapped = stickers.mapNotNull {
            convertSticker(it)
        }
        return StickerPack(
            id = id,
            title = title,
            description = description,
            status = status,
            thumbnail = convertedThumbnail,
            stickers = stickersMapped
        )
    }

    fun convertStickersPackResponse(dto: StickerPackResponseDto): List<StickerPack> {
        val stickerPacks = dto.stickerPacks ?: emptyList()
        return stickerPacks.mapNotNull {
            convertStickerPack(it)
        }
    }
}
