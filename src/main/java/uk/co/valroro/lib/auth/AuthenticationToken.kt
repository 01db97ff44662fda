/*
 * Holds session credentials and adds them to OkHttp requests as headers: the secret id always, the
 * secret only when non-null, plus a fixed revision header. expires and refreshToken are never
 * sent.
 */
package uk.co.valroro.lib.auth

import okhttp3.Request

data class AuthenticationToken(val secretId: String, val expires: String?, val secret: String?, val refreshToken:String?) {
    fun applyHeaders(request: Request): Request {
        return request.newBuilder().apply {
            buildHeaders().forEach { addHeader(it.key, it.value) }
            addHeader("X-Android-Revision-Number","2")
        }.build()
    }

    fun buildHeaders(): Map<String, String> {
        return hashMapOf<String, String>().apply {

            put("X-Secret-Id", secretId)
            secret?.let { put("X-Secret", secret) }
        }
    }

    companion object {
    }
}
