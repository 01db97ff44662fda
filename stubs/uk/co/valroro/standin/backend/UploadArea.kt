// Backend stand-in area (see BackendStandIn.kt): uploads and the media that posts carry. It hands out
// S3 upload parameters (POST /api/v1/federated_credentials: a bucket, a key prefix of the account and
// short-lived credentials that the S3 stand-in then accepts), and keeps a created post's media: GIF ids
// are looked up at Giphy (the Giphy stand-in, over HTTPS as the app's own server would), image URLs must
// name an object uploaded to the bucket under the account's prefix. Posts are then served with their
// `images`, `gifs` and `media_type` in the DTOs' shapes.
package uk.co.valroro.standin.backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URL
import java.net.URLEncoder
import java.time.Instant
import javax.net.ssl.HttpsURLConnection

internal class UploadArea(private val b: BackendStandIn) : BackendStandIn.Area {

    class Gif(val id: String, val url: String, val width: Int, val height: Int)
    class Media(val images: List<String>, val gifs: List<Gif>)

    /** Issued credentials: access key id -> (account id, secret, session token, expiry). */
    class Grant(val accountId: Long, val accessKeyId: String, val secret: String, val sessionToken: String, val expires: Instant)

    val grants = LinkedHashMap<String, Grant>()
    private val media = HashMap<Long, Media>() // post id -> its media
    private val commentMedia = HashMap<Long, Media>() // comment id -> its media

    /** Whether S3 may take a PUT signed with [accessKeyId] and [sessionToken] for [key] (under the account's prefix). */
    fun mayPut(accessKeyId: String, sessionToken: String?, key: String): Boolean = synchronized(b.lock) {
        val grant = grants[accessKeyId] ?: return false
        /**
         * Only the access key id, session token, expiry and key prefix are checked here;
         * grant.secret is never compared, so a PUT passes whatever its signature. S3 itself also
         * checks each request's Signature Version 4 signature, which is computed with the secret
         * access key, and refuses one that does not match.
         */
        grant.sessionToken == sessionToken && grant.expires.isAfter(Instant.now()) && key.startsWith(prefix(grant.accountId) + "/")
    }

    /** Whether an object of [key] is in the bucket: the S3 stand-in tells (set by the test that starts it). */
    var objectExists: (key: String) -> Boolean = { false }

    override fun route(method: String, call: BackendStandIn.Call): BackendStandIn.Reply? {
        val p = call.path
        return when {
            method == "POST" && p == listOf("api", "v1", "federated_credentials") -> credentials(call)
            else -> null
        }
    }

    private fun prefix(accountId: Long) = "uploads/$accountId"

    private fun credentials(call: BackendStandIn.Call): BackendStandIn.Reply {
        val account = b.requireAccount(call)
        val grant = Grant(account.id, "ASIA" + b.token(8).uppercase(), b.token(20), b.token(32), Instant.now().plusSeconds(3600))
        grants[grant.accessKeyId] = grant
        return BackendStandIn.Reply(201, mapOf(
            "policy" to mapOf("region" to REGION, "bucket" to BUCKET, "key_prefix" to prefix(account.id)),
            "credentials" to mapOf(
                "access_key_id" to grant.accessKeyId, "secret_access_key" to grant.secret,
                "session_token" to grant.sessionToken, "expiration" to grant.expires.toString(),
            ),
        ))
    }

    /** The media of a post about to be created by [author] ("images": S3 URLs, "gif_ids" of "gif_provider" giphy); a bad one is a 422. */
    fun mediaOf(author: BackendStandIn.Account, body: JsonObject): Media {
        val images = body.list("images")
        val gifIds = body.list("gif_ids")
        if (images.isNotEmpty() && gifIds.isNotEmpty()) throw BackendStandIn.Failure(422, mapOf("media" to "one_kind_only"))
        images.forEach { url -> if (!isUploaded(author, url)) throw BackendStandIn.Failure(422, mapOf("images" to "not_uploaded")) }
        if (gifIds.isNotEmpty() && body.get("gif_provider")?.takeIf { it.isJsonPrimitive }?.asString != "giphy") {
            throw BackendStandIn.Failure(422, mapOf("gif_provider" to "unsupported"))
        }
        return Media(images, gifIds.map { giphyGif(it) ?: throw BackendStandIn.Failure(422, mapOf("gif_ids" to "not_found")) })
    }

    /** Whether [url] names an object in the bucket that [author] uploaded (under the account's prefix). */
    fun isUploaded(author: BackendStandIn.Account, url: String): Boolean {
        val base = "https://$BUCKET.s3.amazonaws.com/"
        val key = url.removePrefix(base)
        return url.startsWith(base) && key.startsWith(prefix(author.id) + "/") && objectExists(key)
    }

    /** An ImageDto of the uploaded image at [url]. */
    fun imageOut(id: Long, url: String): Map<String, Any> =
        mapOf("id" to id, "versions" to mapOf("original" to version(url, 0, 0), "large" to version(url, 0, 0), "thumbnail" to version(url, 0, 0)))

    fun keep(postId: Long, m: Media) {
        if (m.images.isNotEmpty() || m.gifs.isNotEmpty()) media[postId] = m
    }

    fun imagesOut(postId: Long): List<Any>? = imagesOut(postId, media[postId])

    /** A comment's media, as a post's ([mediaOf]). */
    fun keepComment(commentId: Long, m: Media) {
        if (m.images.isNotEmpty() || m.gifs.isNotEmpty()) commentMedia[commentId] = m
    }

    fun commentImagesOut(commentId: Long): List<Any>? = imagesOut(commentId, commentMedia[commentId])

    private fun imagesOut(id: Long, m: Media?): List<Any>? = m?.images?.takeIf { it.isNotEmpty() }?.mapIndexed { i, url ->
        mapOf("id" to id * 100 + i, "versions" to mapOf("original" to version(url, 0, 0), "large" to version(url, 0, 0)))
    }

    fun gifsOut(postId: Long): List<Any>? = media[postId]?.gifs?.takeIf { it.isNotEmpty() }?.mapIndexed { i, gif ->
        mapOf("webp" to mapOf("id" to postId * 100 + i, "versions" to mapOf("original" to version(gif.url, gif.width, gif.height))))
    }

    fun mediaTypeOf(postId: Long): String? = media[postId].let {
        when {
            it == null -> null
            it.gifs.isNotEmpty() -> "gif"
            else -> "image"
        }
    }

    private fun version(url: String, width: Int, height: Int) = mapOf(
        "base_url" to url, "thumbnail_url" to url, "extension" to url.substringAfterLast('.', ""),
        "mime_type" to if (url.endsWith(".gif")) "image/gif" else "image/png", "width" to width, "height" to height,
    )

    /** GET https://api.giphy.com/v1/gifs/{id}: the GIF's original rendition, or null when Giphy knows no such id. */
    private fun giphyGif(id: String): Gif? {
        val key = b.giphyKey
        val url = URL("https://api.giphy.com/v1/gifs/${URLEncoder.encode(id, "UTF-8")}?api_key=${URLEncoder.encode(key, "UTF-8")}")
        val connection = url.openConnection() as HttpsURLConnection
        try {
            if (connection.responseCode == 404) return null
            if (connection.responseCode != 200) throw BackendStandIn.Failure(502, mapOf("giphy" to "status_${connection.responseCode}"))
            val original = JsonParser.parseString(connection.inputStream.readBytes().toString(Charsets.UTF_8))
                .asJsonObject.getAsJsonObject("data").getAsJsonObject("images").getAsJsonObject("original")
            return Gif(id, original.get("url").asString, original.get("width").asInt, original.get("height").asInt)
        } finally {
            connection.disconnect()
        }
    }

    private fun JsonObject.list(name: String): List<String> =
        get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }.orEmpty()

    companion object {
        const val BUCKET = "standin-uploads"
        const val REGION = "us-east-1"
    }
}
