/*
 * Fetches a link preview for a piece of text through a request-then-listen exchange on a PubNub
 * channel. The text must contain a web URL, must not contain an email address and must parse as an
 * HTTP(S) URL, or the result is empty. The normalized URL is hashed into a cache key on the
 * computation scheduler, and the client joins the channel with that name. On a presence event it
 * POSTs the request and waits for one message. If no message arrives within the timeout, the join
 * and request are repeated, and the first message is mapped into a LinkPreview.
 */
package uk.co.valroro.feature.preview.domain

import android.util.Patterns
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import java.util.concurrent.TimeUnit
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto
import uk.co.valroro.lib.pubnub.PubNubClient

class GetLinkPreview(
    private val mapper: LinkPreviewResponseDto.Mapper,
    private val pubNubClient: PubNubClient,
    retrofit: Retrofit,
    private val timeout: Long,
    private val timeUnit: TimeUnit
) {
    private val api = retrofit.create(Api::class.java)

    constructor(
        mapper: LinkPreviewResponseDto.Mapper,
        pubNubClient: PubNubClient,
        retrofit: Retrofit
    ) : this(mapper, pubNubClient, retrofit, 1, TimeUnit.SECONDS)

    fun getPreview(
        query: String
    ): Maybe<LinkPreview> {
        // Deferring makes the URL check, the hashing and the request run again for each
        // subscriber, not when getPreview is called.
        return Maybe.defer { resolvePreviewRequest(query) }
    }

    private fun fetchLinkPreview(
        cacheKey: String,
        url: String
    ): Maybe<LinkPreview> {
        // Each timeout subscribes a fresh join and request, with no limit on attempts;
        // firstOrError keeps only the first message.
        return awaitPreviewMessage(
            cacheKey = cacheKey,
            url = url
        )
            .withTimeout(
                timeout = timeout,
                unit = timeUnit,
                fallback = {
                    awaitPreviewMessage(
                        cacheKey = cacheKey,
                        url = url
                    )
                }
            )
            .firstOrError()
            .flatMapMaybe { message ->
                Maybe.fromCallable {
                    // Maybe.fromCallable completes empty when map returns null, so a message with
                    // neither URL gives no preview rather than an error.
                    mapper.map(message)
                }
            }
    }

    private fun resolvePreviewRequest(query: String): Maybe<LinkPreview> {
        val url = normalizeUrl(query)

        return when {
            url.isNullOrBlank() -> {
                Maybe.empty()
            }

            else -> {
                requestPreview(url = url)
            }
        }
    }

    private fun computeCacheKeyAsync(url: String): Single<String> {
        return Single
            .fromCallable { buildCacheKey(url) }
            .subscribeOn(Schedulers.computation())
    }

    private fun normalizeUrl(raw: String): String? {
        val hasUrl = Patterns.WEB_URL.matcher(raw).find()
        val isEmail = Patterns.EMAIL_ADDRESS.matcher(raw).find()

        if (!hasUrl || isEmail) return null

        return raw.toHttpUrlOrNull()?.toString()
    }

    // On timeout, switch to a fresh stream from the fallback, again with the same timeout
    private fun Observable<PubNubClient.Event.Message>.withTimeout(
        timeout: Long,
        unit: TimeUnit,
        fallback: () -> Observable<PubNubClient.Event.Message>
    ): Observable<PubNubClient.Event.Message> {
        return this.timeout(
            timeout,
            unit,
            Observable.defer { fallback().withTimeout(timeout, unit, fallback) }
        )
    }

    private fun requestPreview(url: String): Maybe<LinkPreview> {
        return computeCacheKeyAsync(url)
            .flatMapMaybe { cacheKey ->
                fetchLinkPreview(
                    cacheKey = cacheKey,
                    url = url
                )
            }
    }

    // Joins the channel named by the cache key; once present there, asks the server
    // for the preview and waits for the first message on that channel
    private fun awaitPreviewMessage(
        cacheKey: String,
        url: String
    ): Observable<PubNubClient.Event.Message> {
        val stream = pubNubClient
            .observeChannels(
                channels = listOf(PubNubClient.ChannelName.Value(cacheKey))
            )
            .share()

        val presence = stream
            .filter { event -> event is PubNubClient.Event.Presence }
            .cast(PubNubClient.Event.Presence::class.java)

        // Each presence event sends another POST. The message stream is subscribed only after the
        // POST completes, and take(1) ends it after one message.
        return presence.flatMap {
            val message = stream
                .filter { event -> event is PubNubClient.Event.Message }
                .cast(PubNubClient.Event.Message::class.java)
                .take(1)

            api.requestLinkPreview(
                cacheKey = cacheKey,
                url = url
            ).andThen(message)
        }
    }

    interface Api {

        @POST("/api/v2/external_links")
        fun requestLinkPreview(
            @Body cacheKey: Any,
            @Query("url") url: String
        ): Completable
    }

    companion object {
        /**
         * MD5 of the URL's UTF-8 bytes, read as a positive BigInteger and printed as 32
         * zero-padded lowercase hex digits, so equal URLs map to the same channel name.
         */
        private fun buildCacheKey(url: String): String {
            val md = MessageDigest.getInstance("MD5")
            md.update(StandardCharsets.UTF_8.encode(url))
            return "external_link_requests.${String.format(Locale.US, "%032x", BigInteger(1, md.digest()))}"
        }
    }
}
