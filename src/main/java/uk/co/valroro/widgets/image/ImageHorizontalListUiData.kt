package uk.co.valroro.widgets.image

import uk.co.valroro.widgets.media.MediaWidgetVM

/**
 * What the horizontal image list shows: one page per item, with page dots when there is more than
 * one.
 */
data class ImageHorizontalListUiData(
    val items: List<MediaWidgetVM>,
    val showDots: Boolean = items.size > 1,
)
