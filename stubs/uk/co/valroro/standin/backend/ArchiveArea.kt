// Part of the backend stand-in (not part of the app): the archive folders and files of
// feature/archive/data/ArchiveServiceRetrofit and feature/folder/data/FolderApi, the products an
// account owns (PurserApi), and the media files they point at, made here in memory: a solid-colour
// PNG, a one-page PDF and a short silent WAV (MediaFiles). A file's download link checks the
// session and redirects to the media file, as RedirectHeadRequest expects.
package uk.co.valroro.standin.backend

import java.io.ByteArrayOutputStream
import java.io.DataOutputStream
import java.util.zip.CRC32
import java.util.zip.Deflater

internal class ArchiveArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Folder(
        val id: Long, val name: String, val parent: Long?, val tag: String? = null, val viewType: String = "folder",
        val description: String? = null, val linkUrl: String? = null,
    )

    class FileItem(
        val id: Long, val folder: Long, val name: String, val type: String, val media: String?,
        val productName: String? = null, val downloadable: Boolean = false,
    )

    val folders = LinkedHashMap<Long, Folder>()
    val files = LinkedHashMap<Long, FileItem>()

    /** Product names each account owns (account id -> names); none until a purchase is verified. */
    val ownedProducts = HashMap<Long, MutableSet<String>>()

    init {
        add(Folder(ROOT, "Library", null, tag = ROOT_TAG, description = "Everything we share"))
        add(Folder(DOCUMENTS, "Documents", ROOT, viewType = "list"))
        add(Folder(GALLERY, "Gallery", ROOT, viewType = "gallery"))
        add(Folder(AUDIO, "Recordings", ROOT, viewType = "list"))
        add(Folder(WEBSITE, "Website", ROOT, linkUrl = "/pages/archive"))
        add(FileItem(11, DOCUMENTS, "Handbook", "Document", "handbook.pdf", downloadable = true))
        add(FileItem(12, DOCUMENTS, "Price list", "Document", "prices.pdf", downloadable = true))
        add(FileItem(13, DOCUMENTS, "Bonus chapter", "Document", "bonus.pdf", productName = BONUS_PRODUCT))
        add(FileItem(21, GALLERY, "Poster", "Image", "poster.png"))
        add(FileItem(22, GALLERY, "Stage", "Image", "stage.png"))
        add(FileItem(23, GALLERY, "Rehearsal", "Video", "rehearsal.wav"))
        add(FileItem(31, AUDIO, "Morning take", "Track", "morning.wav"))
        add(FileItem(32, AUDIO, "Evening take", "Track", "evening.wav"))
        add(FileItem(33, AUDIO, "Studio extra", "Track", "extra.wav", productName = BONUS_PRODUCT))
        add(FileItem(34, AUDIO, "Night take", "Track", "night.wav"))
        b.menuSections += mapOf("type" to "archive", "title" to "Archive", "archive_folder_id" to ROOT_TAG)
    }

    private fun add(folder: Folder) { folders[folder.id] = folder }
    private fun add(file: FileItem) { files[file.id] = file }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        fun matches(vararg parts: String) = p.size == parts.size && parts.indices.all { parts[it] == "*" || parts[it] == p[it] }
        if (method != "GET") return null
        return when {
            matches("api", "v1", "archive_folders", "tagged", "*") -> {
                b.requireAccount(call)
                val folder = folders.values.firstOrNull { it.tag == p[4] } ?: notFound()
                BackendStandIn.Reply(200, mapOf("folder" to folderOut(folder)))
            }
            matches("api", "v1", "archive_folders", "*") -> {
                b.requireAccount(call)
                BackendStandIn.Reply(200, mapOf("folder" to folderOut(folder(p[3]))))
            }
            matches("api", "v1", "archive_folders", "*", "folders") -> {
                b.requireAccount(call)
                val parent = folder(p[3])
                BackendStandIn.Reply(200, mapOf("folders" to folders.values.filter { it.parent == parent.id }.map(::folderOut), "meta" to mapOf("total_count" to 0)))
            }
            matches("api", "v1", "archive_folders", "*", "files") -> {
                b.requireAccount(call)
                val parent = folder(p[3])
                val type = call.param("asset_type")
                val list = files.values.filter { it.folder == parent.id && (type == null || it.type == type) }
                BackendStandIn.Reply(200, mapOf("files" to list.map(::fileOut), "meta" to mapOf("total_count" to list.size)))
            }
            matches("api", "v1", "archive_files", "*", "download") -> {
                val account = b.requireAccount(call)
                val file = p[3].toLongOrNull()?.let { files[it] } ?: notFound()
                if (file.productName != null && file.productName !in owned(account)) throw BackendStandIn.Failure(403, mapOf("file" to "not_owned"))
                call.exchange.responseHeaders.set("Location", mediaUrl(file.media!!))
                BackendStandIn.Reply(302, null)
            }
            matches("api", "v1", "purser", "owned_products") -> {
                val account = b.requireAccount(call)
                BackendStandIn.Reply(200, mapOf("products" to owned(account).map { mapOf("name" to it) }))
            }
            matches("media", "*") -> BackendStandIn.Reply(200, MediaFiles.file(p[1]) ?: notFound())
            else -> null
        }
    }

    fun owned(account: BackendStandIn.Account): Set<String> = ownedProducts[account.id].orEmpty()

    private fun folder(id: String) = id.toLongOrNull()?.let { folders[it] } ?: notFound()

    private fun notFound(): Nothing = throw BackendStandIn.Failure(404, mapOf("archive" to "not_found"))

    private fun base() = "http://127.0.0.1:${b.port}"

    fun mediaUrl(name: String) = "${base()}/media/$name"

    fun imageOut(id: Long, media: String) = mapOf(
        "id" to id,
        "versions" to mapOf("original" to mapOf("base_url" to mediaUrl(media), "extension" to "png", "mime_type" to "image/png", "width" to 64, "height" to 64)),
    )

    private fun folderOut(folder: Folder) = linkedMapOf(
        "id" to folder.id, "name" to folder.name, "file_type" to "Folder", "view_type" to folder.viewType,
        "has_nested_folders" to folders.values.any { it.parent == folder.id },
        "meta" to linkedMapOf(
            "title" to folder.name, "description" to folder.description,
            "android_link_url" to folder.linkUrl?.let { base() + it }, "links_appear_native" to true, "links_shareable" to false,
        ),
        "file" to imageOut(folder.id * 1000, "cover.png"),
    )

    private fun fileOut(file: FileItem) = linkedMapOf(
        "id" to file.id, "name" to file.name, "file_type" to file.type, "view_type" to "list",
        "downloadable" to file.downloadable, "product_name" to file.productName,
        "meta" to mapOf("title" to file.name, "duration" to 1),
        "file" to mapOf(
            "id" to file.id, "file_url" to "${base()}/api/v1/archive_files/${file.id}/download", "duration" to 1, "title" to file.name,
            "versions" to if (file.type == "Image") mapOf("original" to mapOf("base_url" to mediaUrl(file.media!!), "width" to 64, "height" to 64)) else emptyMap(),
        ),
    )

    companion object {
        const val ROOT = 100L
        const val DOCUMENTS = 101L
        const val GALLERY = 102L
        const val AUDIO = 103L
        const val WEBSITE = 104L
        const val ROOT_TAG = "library"
        const val BONUS_PRODUCT = "bonus_pack"
    }
}

/** Small media files made in memory: *.png a solid colour, *.pdf one page, *.wav a minute of silence. */
internal object MediaFiles {
    fun file(name: String): BackendStandIn.Bytes? = when {
        name.endsWith(".png") -> BackendStandIn.Bytes("image/png", png(64, 64, 0x1E6FD9))
        name.endsWith(".pdf") -> BackendStandIn.Bytes("application/pdf", pdf(name.removeSuffix(".pdf")))
        name.endsWith(".wav") -> BackendStandIn.Bytes("audio/wav", wav(60))
        else -> null
    }

    fun png(width: Int, height: Int, rgb: Int): ByteArray {
        val raw = ByteArrayOutputStream()
        repeat(height) {
            raw.write(0)
            repeat(width) { raw.write(rgb shr 16 and 0xFF); raw.write(rgb shr 8 and 0xFF); raw.write(rgb and 0xFF) }
        }
        val deflater = Deflater().apply { setInput(raw.toByteArray()); finish() }
        val zipped = ByteArrayOutputStream()
        val buffer = ByteArray(4096)
        while (!deflater.finished()) zipped.write(buffer, 0, deflater.deflate(buffer))
        val out = ByteArrayOutputStream()
        out.write(byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte(), 13, 10, 26, 10))
        fun chunk(type: String, data: ByteArray) {
            val d = DataOutputStream(out)
            d.writeInt(data.size)
            val typed = type.toByteArray(Charsets.US_ASCII) + data
            d.write(typed)
            d.writeInt(CRC32().apply { update(typed) }.value.toInt())
        }
        val header = ByteArrayOutputStream().also { DataOutputStream(it).apply { writeInt(width); writeInt(height); write(byteArrayOf(8, 2, 0, 0, 0)) } }
        chunk("IHDR", header.toByteArray())
        chunk("IDAT", zipped.toByteArray())
        chunk("IEND", ByteArray(0))
        return out.toByteArray()
    }

    fun pdf(title: String): ByteArray {
        val text = "BT /F1 24 Tf 72 720 Td ($title) Tj ET"
        val objects = listOf(
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length ${text.length} >>\nstream\n$text\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
        )
        val out = StringBuilder("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toString().toByteArray(Charsets.US_ASCII)
    }

    fun wav(seconds: Int, rate: Int = 8000): ByteArray {
        val data = rate * 2 * seconds
        val out = ByteArrayOutputStream()
        fun le(value: Int, bytes: Int) = repeat(bytes) { out.write(value shr (8 * it) and 0xFF) }
        out.write("RIFF".toByteArray()); le(36 + data, 4); out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray()); le(16, 4); le(1, 2); le(1, 2); le(rate, 4); le(rate * 2, 4); le(2, 2); le(16, 2)
        out.write("data".toByteArray()); le(data, 4); out.write(ByteArray(data))
        return out.toByteArray()
    }
}
