/*
 * Maps the serialized strings gallery, article_list, folder and list to enum constants through
 * Gson.
 */
package uk.co.valroro.disciple.core.service.music.dto

import com.google.gson.annotations.SerializedName

enum class MusicViewTypeDto {
    @SerializedName("gallery") GALLERY,
    @SerializedName("article_list") ARTICLE_LIST,
    @SerializedName("folder") FOLDER,
    @SerializedName("list") LIST
}
