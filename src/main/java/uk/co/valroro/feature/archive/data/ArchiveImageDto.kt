/*
 * Holds a Gson-decoded archive image payload. Every field is nullable, so absent JSON keys stay
 * null, and ArchiveImageMapper supplies the defaults.
 */
package uk.co.valroro.feature.archive.data

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.feature.image.data.ImageVersionDto

data class ArchiveImageDto(
    @SerializedName("id")
    val id: Long? = null,
    @SerializedName("hide_published_date")
    val hidePublishedDate: Boolean? = null,
    @SerializedName("versions")
    val versions: Map<String, ImageVersionDto>? = null,
    @SerializedName("file_url")
    val fileUrl: String? = null,
    @SerializedName("duration")
    val duration: Int? = null,
    @SerializedName("image")
    val image: ArchiveImageDto? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("published_at")
    val publishedAt: DateTime? = null,
    @SerializedName("display_url")
    val displayUrl: String? = null,
    @SerializedName("check_for_ad")
    val checkForAd: Boolean? = null,
)
