/*
 * Holds one ad rendition's thumbnail URL, width, height and duration, with the numbers defaulting
 * to zero.
 */
package uk.co.valroro.disciple.core.service.video.dto

class AdInnerDataDto {
    var thumbnailUrl: String? = null
    var width: Int = 0
    var height: Int = 0
    var duration: Int = 0
}
