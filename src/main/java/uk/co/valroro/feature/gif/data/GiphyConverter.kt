/*
 * Maps Gson DTOs from a search response into domain models: convertResponse walks each result
 * through convertResult, which builds the nested rendition set via convertUrlSet and convertImage.
 */
package uk.co.valroro.feature.gif.data

class GiphyConverter {

    /**
     * A null DTO yields null; a missing width, height or size becomes 0, while url, webp and mp4
     * stay nullable.
     */
    fun convertImage(dto: GiphyImageDto?): GiphyImage? = dto?.let {
        GiphyImage(
                url = dto.url,
                width = dto.width ?: 0,
                height = dto.height ?: 0,
                size = dto.size ?: 0,
                webp = dto.webp,
                mp4 = dto.mp4
        )
    }

    fun convertResponse(dto: GiphySearchResultDto): List<GifResult> {
        return ArrayList<GifResult>().apply {
            for (dtoResult in dto.results) {
                // Results lacking an id or url are dropped, so the returned list can be shorter
                // than dto.results.
                val result = convertResult(dtoResult) ?: continue
                add(result)
            }
        }
    }

    fun convertResult(dto: GifResultDto): GifResult? {
        val id = dto.id ?: return null
        val url = dto.url ?: return null

        return GifResult(
                id = id,
                url = url,
                images = convertUrlSet(dto.images)
        )
    }

    fun convertUrlSet(dto: GiphyUrlSetDto?): GiphyUrlSet? = dto?.let {
        GiphyUrlSet(
                original = convertImage(dto.original),
                fixedHeightDownsampled = convertImage(dto.fixedHeightDownsampled),
                fixedHeightSmallStill = convertImage(dto.fixedHeightSmallStill)
        )
    }
}
