/*
 * Fetches the PubNub publish key over HTTP through a Retrofit-built Api and returns it as a Single
 * of the key string. The DTO holds the key in a nullable property, and invoke turns a missing key
 * into an error.
 */
package uk.co.valroro.lib.pubnub

import com.google.gson.annotations.SerializedName

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import retrofit2.Retrofit
import retrofit2.http.GET

import uk.co.valroro.lib.okhttp3.annotation.MaxAge
import uk.co.valroro.lib.okhttp3.annotation.MaxStale

class FetchPubNubKey(retrofit: Retrofit) {

  interface Api {

    @GET("/api/v2/pubnub_publish_key")
    @MaxAge(until = 1, unit = TimeUnit.SECONDS)
    @MaxStale(until = 1, unit = TimeUnit.DAYS)
    fun getPubNubPublishKey(): Single<PubnubKeyResponseDto>
  }

  private val api = retrofit.create(Api::class.java)

  /**
   * If the key is null, checkNotNull throws IllegalStateException inside map, so subscribers
   * receive onError instead of a null string.
   */
  operator fun invoke(): Single<String> =
      api.getPubNubPublishKey().map { checkNotNull(it.pubnubPublishKey) { "publish key can not be null for successful response" } }

  class PubnubKeyResponseDto {
    @SerializedName("pubnub_publish_key")
    val pubnubPublishKey: String? = null

  }
}
