/*
 * Two choices for a comment media picker: GIF or images.
 */
package uk.co.valroro.widgets.comment

enum class MediaPicker {
    GIF,
    IMAGES
}
