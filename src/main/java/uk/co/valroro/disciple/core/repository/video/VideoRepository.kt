/*
 * Resolves a video id to a playable URL with a Retrofit client that does not follow redirects, so
 * the endpoint's redirect arrives as an HTTP error whose Location header becomes a UrlVideo.
 * ApiFactory builds that client once, when the repository is constructed, and each loadVideo call
 * makes a single request.
 */
package uk.co.valroro.disciple.core.repository.video

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.HttpException
import uk.co.valroro.disciple.core.repository.video.model.entity.UrlVideo

class VideoRepository @Inject constructor(
        apiFactory: ApiFactory
) {

    private val api = apiFactory.create()

    interface Api {
        @GET("/api/v1/videos/{id}")
        fun getVideoUrl(@Path("id") id: Long): Single<String>
    }

    // The endpoint answers with a 302 whose Location header is the playable video URL.
    private fun fetchVideo(id: Long): Single<UrlVideo> =
            api.getVideoUrl(id)
                    .onErrorResumeNext { e ->
                        if (e is HttpException && e.code() == 302) {
                            val redirectLocation = e.response()?.headers()?.get("Location") ?: ""
                            Single.just(redirectLocation)
                        } else {
                            // Any other failure, including other HTTP status codes, reaches the
                            // subscriber unchanged.
                            Single.error(e)
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map { url -> UrlVideo(id, url) }

    fun loadVideo(id: Long): Single<UrlVideo> = fetchVideo(id)

    class ApiFactory @Inject constructor(
            private val retrofit: Retrofit,
            private val okHttpClient: OkHttpClient
    ) {
        fun create(): VideoRepository.Api {
            // Only this copy stops following redirects; without it OkHttp would follow the 302
            // itself and the Location header would never reach fetchVideo.
            val clonedClient = okHttpClient.newBuilder()
                    .followRedirects(false)
                    .build()
            // The copy keeps the injected base URL, converters and call adapters, changing only
            // the HTTP client.
            val clonedRetrofit = retrofit.newBuilder()
                    .client(clonedClient)
                    .build()
            return clonedRetrofit.create(Api::class.java)
        }
    }
}
