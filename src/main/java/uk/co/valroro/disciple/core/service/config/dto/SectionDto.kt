/*
 * Holds one configuration section that Gson reads from the JSON keys named in each annotation,
 * with helper checks that classify the section by its type.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

data class SectionDto(
    @SerializedName("type") val type: SectionType? = null,
    @SerializedName("title") val title: String,
    @SerializedName("wall_id") val wallId: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("artist_default_wall") val artistDefaultWall: Boolean = false,
    @SerializedName("archive_folder_id") val archiveFolderId: String? = null,
    @SerializedName("folder_id") val folderId: Long? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("alert_message") val alertMessage: String? = null
) {

    fun isLive(): Boolean = type == SectionType.live
    /**
     * Both wall and immersive_wall count as walls, so either type makes this true.
     */
    fun isWall(): Boolean = type == SectionType.wall || type == SectionType.immersive_wall

    /**
     * Gson leaves type null when the key is absent or its value matches no constant below.
     */
    fun isWellFormed(): Boolean = type != null

    enum class SectionType {
        wall,
        live,
        fanwall,
        immersive_wall,
        archive,
        music,
        merchandise,
        events,
        friends,
        support,
        web,
        home,
        onefeed,
        deeplink
    }
}
