/*
 * Returns the stored OkHttpClient, or builds a new default client when none is stored.
 */
package uk.co.valroro.image

import okhttp3.OkHttpClient

object GlideOkhttpClientFactory {

    private var client: OkHttpClient? = null

    fun getClient(): OkHttpClient = client ?: OkHttpClient.Builder().build()
}
