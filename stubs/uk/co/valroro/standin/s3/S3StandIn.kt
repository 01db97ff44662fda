// Stand-in for Amazon S3 (the bucket the app uploads to with the AWS SDK, feature/upload). It is not part
// of the app: served through OutsideServers on 443 for the bucket that the backend stand-in hands out
// (UploadArea.BUCKET). It does the work: a PUT to the bucket's transfer-acceleration host is taken only
// when it is signed with credentials that the backend issued (the access key id of the Authorization
// header and the session token) for a key under the account's prefix; its body (aws-chunked as the SDK
// streams it, or plain) is stored with its content type and answered with the MD5 ETag that the SDK
// checks; a GET on the bucket's host serves a stored object (the URL the post then carries).
package uk.co.valroro.standin.s3

import java.security.MessageDigest
import uk.co.valroro.standin.backend.BackendStandIn
import uk.co.valroro.standin.backend.UploadArea
import uk.co.valroro.standin.tls.OutsideServers

class S3StandIn(backend: BackendStandIn) : OutsideServers.Site {

    class StoredObject(val bytes: ByteArray, val contentType: String)

    private val uploads = backend.uploads
    private val objects = HashMap<String, StoredObject>()

    override val hosts = setOf(UPLOAD_HOST, BUCKET_HOST)

    init {
        uploads.objectExists = { key -> synchronized(objects) { key in objects } }
    }

    /** The stored object of [key], or null. */
    fun get(key: String): StoredObject? = synchronized(objects) { objects[key] }

    fun keys(): List<String> = synchronized(objects) { objects.keys.toList() }

    override fun handle(call: OutsideServers.Call): OutsideServers.Reply {
        val key = java.net.URLDecoder.decode(call.path.removePrefix("/"), "UTF-8")
        return when {
            call.method == "PUT" && call.host == UPLOAD_HOST -> put(call, key)
            call.method == "GET" && call.host == BUCKET_HOST -> get(key)?.let { OutsideServers.Reply(200, it.bytes, it.contentType) }
                ?: error(404, "NoSuchKey", "The specified key does not exist.")
            else -> error(405, "MethodNotAllowed", "The specified method is not allowed against this resource.")
        }
    }

    private fun put(call: OutsideServers.Call, key: String): OutsideServers.Reply {
        // Authorization: AWS4-HMAC-SHA256 Credential=<access key id>/<date>/<region>/s3/aws4_request, SignedHeaders=..., Signature=...
        val accessKeyId = call.header("Authorization")?.substringAfter("Credential=", "")?.substringBefore('/').orEmpty()
        // Only the access key id and session token are checked. The SigV4 signature, the chunk
        // signatures and any Content-MD5 are ignored, where S3 refuses a mismatch with
        // SignatureDoesNotMatch or BadDigest.
        if (key.isEmpty() || !uploads.mayPut(accessKeyId, call.header("x-amz-security-token"), key)) {
            return error(403, "AccessDenied", "Access Denied")
        }
        val streaming = call.header("x-amz-content-sha256")?.startsWith("STREAMING-") == true
        val bytes = if (streaming) decodeChunks(call.body) else call.body
        val declared = call.header("x-amz-decoded-content-length")?.toIntOrNull()
        if (declared != null && declared != bytes.size) return error(400, "IncompleteBody", "The request body terminated unexpectedly")
        synchronized(objects) { objects[key] = StoredObject(bytes, call.header("Content-Type") ?: "binary/octet-stream") }
        val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        return OutsideServers.Reply(200, headers = mapOf("ETag" to "\"$md5\""))
    }

    /** aws-chunked: "<hex size>;chunk-signature=<sig>\r\n<data>\r\n" ... ending with a chunk of size 0. */
    private fun decodeChunks(body: ByteArray): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        var at = 0
        while (at < body.size) {
            val lineEnd = indexOfCrLf(body, at)
            require(lineEnd > at) { "bad chunk header" }
            val size = String(body, at, lineEnd - at, Charsets.US_ASCII).substringBefore(';').trim().toInt(16)
            at = lineEnd + 2
            if (size == 0) break
            out.write(body, at, size)
            at += size + 2
        }
        return out.toByteArray()
    }

    private fun indexOfCrLf(body: ByteArray, from: Int): Int {
        for (i in from until body.size - 1) if (body[i] == '\r'.code.toByte() && body[i + 1] == '\n'.code.toByte()) return i
        return -1
    }

    private fun error(status: Int, code: String, message: String) = OutsideServers.Reply(status,
        "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>$code</Code><Message>$message</Message></Error>", "application/xml")

    companion object {
        const val UPLOAD_HOST = UploadArea.BUCKET + ".s3-accelerate.amazonaws.com"
        const val BUCKET_HOST = UploadArea.BUCKET + ".s3.amazonaws.com"
    }
}
