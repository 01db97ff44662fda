/*
 * Holds an image or media file record as read-only values, and every constructor argument has a
 * default, so any subset can be passed.
 */
package uk.co.valroro.disciple.core.service.music.dto

import org.joda.time.DateTime
import uk.co.valroro.feature.image.data.ImageVersionDto

/**
 * The image field has this same type, so records can nest.
 */
class MusicArchiveImageDto(

    val id: Long = 0L,

    val hidePublishedDate: Boolean = false,

    val versions: Map<String, ImageVersionDto>? = null,

    val fileUrl: String? = null,

    val duration: Int? = null,

    val image: MusicArchiveImageDto? = null,

    val title: String? = null,

    val summary: String? = null,

    val publishedAt: DateTime? = null,

    val displayUrl: String? = null,

    val checkForAd: Boolean = false
)
