/*
 * Gson target for one page of results; an absent "data" key keeps the empty default list.
 */
package uk.co.valroro.feature.gif.data

import com.google.gson.annotations.SerializedName

/**
 * A page of Giphy's search or trending endpoint; the results are in its "data" array.
 */
class GiphySearchResultDto {
    @SerializedName("data")
    val results: List<GifResultDto> = emptyList()
}
