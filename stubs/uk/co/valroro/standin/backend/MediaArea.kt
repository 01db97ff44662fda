// Part of the backend stand-in (see BackendStandIn.kt): media of posts. It makes its images itself
// (small solid-colour PNGs, one colour each) and serves them under /media/images/{id}.png; posts
// carry them in the ImageDto shape (versions keyed by height, as ImageMapper reads them). Its video
// post carries video [VIDEO_ID], which PostsArea serves as VideoRepository reaches it: GET
// /api/v1/videos/{id} answers 302 to a short silent WAV under /media/videos/{id}.wav.
package uk.co.valroro.standin.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

internal class MediaArea(private val b: BackendStandIn) : BackendStandIn.Area {

    private val images = LinkedHashMap<Long, ByteArray>() // image id -> PNG bytes
    private var nextImageId = 1L

    init {
        val team = b.accounts.values.first { it.role == "administrator" }
        val community = b.groups.getValue(BackendStandIn.COMMUNITY)
        b.createPost(team, community, "Our new clubhouse", false, null).images += image(0x1E6FD9)
        b.createPost(team, community, "Photos from the finish line", false, null).apply {
            images += image(0xF2B134)
            images += image(0x2E9D5B)
            images += image(0xD94B3B)
        }
        b.createPost(team, community, "Race day highlights", false, null).videoId = VIDEO_ID
    }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        return when {
            method == "GET" && p.size == 3 && p[0] == "media" && p[1] == "images" && p[2].endsWith(".png") -> {
                val bytes = p[2].removeSuffix(".png").toLongOrNull()?.let { images[it] }
                    ?: throw BackendStandIn.Failure(404, mapOf("image" to "not_found"))
                BackendStandIn.Reply(200, BackendStandIn.Media("image/png", bytes))
            }
            else -> null
        }
    }

    /** Makes a PNG of one [rgb] colour and returns it in the ImageDto shape. */
    private fun image(rgb: Int): Map<String, Any?> {
        val id = nextImageId++
        images[id] = solidPng(SIZE, SIZE, rgb)
        val url = "http://127.0.0.1:${b.port}/media/images/$id.png"
        return mapOf(
            "id" to id,
            "versions" to mapOf("height_1024" to mapOf(
                "base_url" to url, "thumbnail_url" to url, "extension" to "png", "mime_type" to "image/png",
                "width" to SIZE, "height" to SIZE,
            )),
        )
    }

    companion object {
        const val SIZE = 64
        const val VIDEO_ID = 71L

        /** [seconds] of silence, 8 kHz mono 16-bit PCM, as a WAV file. */
        fun silentWav(seconds: Int): ByteArray {
            val rate = 8000
            val dataSize = rate * 2 * seconds
            val buffer = java.nio.ByteBuffer.allocate(44 + dataSize).order(java.nio.ByteOrder.LITTLE_ENDIAN)
            buffer.put("RIFF".toByteArray()).putInt(36 + dataSize).put("WAVE".toByteArray())
            buffer.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
            buffer.put("data".toByteArray()).putInt(dataSize)
            return buffer.array()
        }

        /** A width x height truecolour PNG filled with [rgb]. */
        fun solidPng(width: Int, height: Int, rgb: Int): ByteArray {
            val raw = ByteArrayOutputStream()
            repeat(height) {
                raw.write(0) // filter: none
                repeat(width) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
            }
            val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
            val compressed = ByteArrayOutputStream()
            val buffer = ByteArray(4096)
            while (!deflater.finished()) compressed.write(buffer, 0, deflater.deflate(buffer))
            val out = ByteArrayOutputStream()
            val data = DataOutputStream(out)
            data.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
            fun chunk(type: String, body: ByteArray) {
                data.writeInt(body.size)
                val typed = type.toByteArray(Charsets.US_ASCII) + body
                data.write(typed)
                data.writeInt(CRC32().apply { update(typed) }.value.toInt())
            }
            val header = ByteArrayOutputStream().also { h ->
                DataOutputStream(h).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) }
            }
            chunk("IHDR", header.toByteArray())
            chunk("IDAT", compressed.toByteArray())
            chunk("IEND", ByteArray(0))
            return out.toByteArray()
        }
    }
}
