package uk.co.valroro.lib.network

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.HttpURLConnection.HTTP_MOVED_PERM
import java.net.HttpURLConnection.HTTP_MOVED_TEMP
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import timber.log.Timber
import uk.co.valroro.lib.auth.LoginDataVault
import uk.co.valroro.lib.auth.authToken

/**
 * Resolves a link to the location it redirects to, so callers get the content
 * a web browser would ultimately show.
 */
internal class RedirectHeadRequest(
    private val loginDataVault: LoginDataVault,
    @ServerUrl private val serverUrl: String,
) {
    fun followRedirectsAsync(original: String): Single<String> =
        Single.fromCallable { followRedirects(URI.create(original)).toString() }.subscribeOn(Schedulers.io())

    /**
     * @param original original url
     * @return the redirect if there is one, or the original url otherwise
     */
    fun followRedirects(original: URI): URI =
        try {
            val url = original.toURL()
            val conn = url.openConnection() as HttpURLConnection

            // The session's secret goes only to the app's own server, never to another host.
            loginDataVault.authToken?.takeIf { original.host.equals(URI.create(serverUrl).host, ignoreCase = true) }?.let {
                conn.setRequestProperty("X-Secret-Id", it.secretId)
                conn.setRequestProperty("X-Secret", it.secret)
            }

            conn.instanceFollowRedirects = false
            conn.connect()

            when (conn.responseCode) {
                HTTP_MOVED_PERM, HTTP_MOVED_TEMP -> {
                    // the header value may carry a "Location: " prefix that has to be stripped
                    val location: String = conn.getHeaderField("Location")!!
                    val redirect = location.replace("Location: ", "")
                    Timber.d(redirect)
                    URI(redirect)
                }

                else -> original
            }
        } catch (e: MalformedURLException) {
            Timber.d(e.message)
            original
        } catch (e: IOException) {
            Timber.d(e.message)
            original
        } catch (e: URISyntaxException) {
            Timber.d(e.message)
            original
        }
}
