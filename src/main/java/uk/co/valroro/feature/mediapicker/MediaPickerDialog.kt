/*
 * Wraps a generic text-item dialog as a picker for a media source. Manager turns a set of Item
 * values into text entries keyed by each constant's name. It then builds a dialog with a bold
 * title and cancel text, and later maps the selected entry's id back to an Item for the caller.
 * create and onItemSelected are linked only by the tag string and the id strings.
 * MediaPickerDialog itself holds just the created dialog so that it can be dismissed.
 */
package uk.co.valroro.feature.mediapicker

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import java.util.EnumSet
import uk.co.valroro.lib.dialog.R as DialogR
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog

class MediaPickerDialog(
        val dialog: TextItemDialog
) {
    enum class Item {
        TAKE_PHOTO, TAKE_VIDEO, GALLERY_PHOTOS, GALLERY_VIDEOS, SELECT_FILES
    }

    class Manager(
            val fragment: Fragment,
            val textItemDialogManager: TextItemDialog.Manager
    ) {
        /**
         * Entries follow EnumSet order, which is declaration order, not the caller's order. For
         * example, {SELECT_FILES, TAKE_PHOTO} shows take photo first.
         */
        fun create(tag: String, items: EnumSet<MediaPickerDialog.Item>): MediaPickerDialog {
            val itemsList = items.mapNotNull {
                when (it) {
                    Item.TAKE_PHOTO -> TextItem("TAKE_PHOTO", fragment.getString(R.string.media_picker_take_photo))
                    Item.TAKE_VIDEO -> TextItem("TAKE_VIDEO", fragment.getString(R.string.media_picker_take_video))
                    Item.GALLERY_PHOTOS -> TextItem("GALLERY_PHOTOS", fragment.getString(R.string.media_picker_gallery_photos))
                    Item.GALLERY_VIDEOS -> TextItem("GALLERY_VIDEOS", fragment.getString(R.string.media_picker_gallery_videos))
                    Item.SELECT_FILES -> TextItem("SELECT_FILES", fragment.getString(R.string.media_picker_select_files))
                    else -> null
                }
            }

            val dialog = textItemDialogManager.create(tag) {
                val title = SpannableStringBuilder().apply {
                    // startIndex is 0 on a fresh builder, so the bold span covers the whole title
                    // text.
                    val startIndex = length
                    val style = StyleSpan(Typeface.BOLD)
                    append(fragment.getString(R.string.media_picker_title))
                    val endIndex = length
                    setSpan(style, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }

                it.setTitle(title)
                it.setCancelText(fragment.getString(DialogR.string.cancel))
                it.setItems(itemsList)
            }

            return MediaPickerDialog(dialog = dialog)
        }

        /**
         * The ids here must match the strings used in create. An unknown id is ignored and
         * onSelected is not called.
         */
        fun onItemSelected(tag: String, onSelected: (Item) -> Unit) {
            return textItemDialogManager.onItemSelected(tag) { item ->
                when (item.id) {
                    "TAKE_PHOTO" -> Item.TAKE_PHOTO
                    "TAKE_VIDEO" -> Item.TAKE_VIDEO
                    "SELECT_FILES" -> Item.SELECT_FILES
                    "GALLERY_PHOTOS" -> Item.GALLERY_PHOTOS
                    "GALLERY_VIDEOS" -> Item.GALLERY_VIDEOS
                    else -> null
                }?.let(onSelected)
            }
        }
    }

    companion object {
        /**
         * Builds the Manager from the fragment's TextItemDialog manager. The fragment also
         * supplies the label strings.
         */
        fun from(fragment: Fragment): Manager {
            val textItemDialogManager = TextItemDialog.from(fragment)
            return Manager(fragment, textItemDialogManager)
        }
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
