/*
 * Three states a sticker fragment can be in: not visible, processing or visible.
 */
package uk.co.valroro.widgets.comment

sealed class StickerFragmentVisibility {
    object NotVisible              : StickerFragmentVisibility()
    object Processing              : StickerFragmentVisibility()
    object Visible                 : StickerFragmentVisibility()
}
