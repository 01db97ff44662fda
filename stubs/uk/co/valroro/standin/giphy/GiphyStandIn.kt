// Stand-in for Giphy's API (api.giphy.com) and media host (media.giphy.com), which the app calls from
// feature/gif/data/GiphyRepository.kt. It is not part of the app: a small catalogue of GIFs served
// through OutsideServers on 443, in Giphy's response shape (data[], pagination, meta). It does the
// work: trending lists the catalogue in its trending order, search lists the GIFs whose title or tags
// hold every word of the query, both paged by limit/offset; a call without the API key it was given is
// refused (401/403) as Giphy does; each GIF's renditions are real small GIF files of one colour.
package uk.co.valroro.standin.giphy

import com.google.gson.Gson
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import uk.co.valroro.standin.tls.OutsideServers

class GiphyStandIn(private val apiKey: String) : OutsideServers.Site {

    class Gif(val id: String, val title: String, val tags: List<String>, val color: Color)

    override val hosts = setOf(API_HOST, MEDIA_HOST)

    private val gson = Gson()

    /** The catalogue, in trending order. */
    val catalogue = listOf(
        Gif("cAtWaVe01", "Cat waving hello", listOf("cat", "hello", "wave"), Color(0xE5, 0x73, 0x73)),
        Gif("dOgRuN002", "Dog running on the beach", listOf("dog", "beach", "run"), Color(0x64, 0xB5, 0xF6)),
        Gif("bDayCake03", "Happy birthday cake", listOf("birthday", "cake", "party"), Color(0xFF, 0xD5, 0x4F)),
        Gif("cAtNaP0004", "Cat asleep in the sun", listOf("cat", "sleep", "nap"), Color(0x81, 0xC7, 0x84)),
        Gif("fIrEwOrK05", "Fireworks over the city", listOf("celebration", "new year", "party"), Color(0xBA, 0x68, 0xC8)),
        Gif("tHuMbUp006", "Thumbs up", listOf("yes", "ok", "approve"), Color(0x4D, 0xB6, 0xAC)),
    )

    fun gif(id: String): Gif? = catalogue.firstOrNull { it.id == id }

    override fun handle(call: OutsideServers.Call): OutsideServers.Reply {
        if (call.method != "GET") return notFound()
        val parts = call.path.split('/').filter { it.isNotEmpty() }
        if (call.host == MEDIA_HOST) {
            // /media/{id}/{rendition}.gif
            if (parts.size != 3 || parts[0] != "media") return notFound()
            val gif = gif(parts[1]) ?: return notFound()
            val size = RENDITIONS[parts[2].removeSuffix(".gif")] ?: return notFound()
            return OutsideServers.Reply(200, image(gif, size.first, size.second), "image/gif")
        }
        if (parts.size < 3 || parts[0] != "v1" || parts[1] != "gifs") return notFound()
        val key = call.param("api_key")
        if (key.isNullOrEmpty()) return message(401, "No API key found in request.")
        if (key != apiKey) return message(403, "Invalid authentication credentials")
        val limit = (call.param("limit")?.toIntOrNull() ?: 25).coerceIn(1, 100)
        val offset = (call.param("offset")?.toIntOrNull() ?: 0).coerceAtLeast(0)
        return when {
            parts.size == 3 && parts[2] == "trending" -> page(catalogue, limit, offset)
            parts.size == 3 && parts[2] == "search" -> {
                val words = call.param("q").orEmpty().lowercase().split(Regex("\\s+")).filter { it.isNotEmpty() }
                // Giphy answers a search without a query with no results.
                val found = if (words.isEmpty()) emptyList() else catalogue.filter { gif ->
                    val text = (listOf(gif.title) + gif.tags).joinToString(" ").lowercase()
                    // Each query word matches as a plain substring of the lowercased title and
                    // tags joined together, so results keep catalogue order. Giphy's search
                    // instead ranks results by relevance and does not need a literal match of
                    // every word.
                    words.all { it in text }
                }
                page(found, limit, offset)
            }
            parts.size == 3 -> gif(parts[2])?.let { json(200, mapOf("data" to out(it), "meta" to meta(200))) }
                ?: message(404, "Not Found")
            else -> notFound()
        }
    }

    private fun page(list: List<Gif>, limit: Int, offset: Int): OutsideServers.Reply {
        val slice = list.drop(offset).take(limit)
        return json(200, mapOf(
            "data" to slice.map(::out),
            "pagination" to mapOf("total_count" to list.size, "count" to slice.size, "offset" to offset),
            "meta" to meta(200),
        ))
    }

    /** One result in Giphy's shape, with the renditions the app reads. */
    fun out(gif: Gif): Map<String, Any> = mapOf(
        "type" to "gif",
        "id" to gif.id,
        "url" to "https://giphy.com/gifs/${gif.id}",
        "title" to gif.title,
        "images" to RENDITIONS.entries.associate { (file, size) ->
            RENDITION_NAMES.getValue(file) to
                mapOf("url" to mediaUrl(gif.id, file), "width" to size.first, "height" to size.second, "size" to image(gif, size.first, size.second).size)
        },
    )

    fun mediaUrl(id: String, rendition: String = "giphy") = "https://$MEDIA_HOST/media/$id/$rendition.gif"

    private fun meta(status: Int) = mapOf("status" to status, "msg" to "OK", "response_id" to "standin")

    private fun message(status: Int, text: String) = json(status, mapOf("message" to text))

    private fun notFound() = message(404, "Not Found")

    private fun json(status: Int, body: Any) = OutsideServers.Reply(status, gson.toJson(body))

    /**
     * Every rendition is drawn as a single frame of one flat colour, while Giphy's renditions
     * other than the stills are animated.
     */
    private fun image(gif: Gif, width: Int, height: Int): ByteArray {
        val picture = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = picture.createGraphics()
        g.color = gif.color
        g.fillRect(0, 0, width, height)
        g.dispose()
        return ByteArrayOutputStream().also { ImageIO.write(picture, "gif", it) }.toByteArray()
    }

    companion object {
        const val API_HOST = "api.giphy.com"
        const val MEDIA_HOST = "media.giphy.com"
        /** Rendition file name -> (width, height). */
        private val RENDITIONS = linkedMapOf("giphy" to (480 to 270), "200_d" to (356 to 200), "100_s" to (178 to 100))
        /**
         * Only these three renditions appear under images, where Giphy's images object carries
         * many more, such as fixed_width, downsized and preview.
         */
        private val RENDITION_NAMES = mapOf("giphy" to "original", "200_d" to "fixed_height_downsampled", "100_s" to "fixed_height_small_still")
    }
}
