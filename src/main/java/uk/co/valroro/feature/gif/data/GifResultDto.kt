/*
 * Gson-mapped search result; every field is nullable and stays null when absent from the JSON.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

class GifResultDto {
    @SerializedName("id")
    val id: String? = null
    @SerializedName("url")
    val url: String? = null
    @SerializedName("images")
    val images: GiphyUrlSetDto? = null
}
