/*
 * Registers an uploaded avatar's URL with the account API, then waits for the resulting avatar to
 * arrive on the user's PubNub channel and maps it to an Image. invoke subscribes to onUploadDone
 * only after the POST completes, and turns HTTP 400 failures into typed ClientErrors. onUploadDone
 * takes the first message event, parses its JSON into AvatarDto and maps the avatar to an Image.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.lib.pubnub.PubNubClient.Companion.onEvent

internal class OnAvatarUpload(
    private val pubNubClient: PubNubClient,
    private val imageMapper: ImageMapper,
    private val gson: Gson,
    retrofit: Retrofit
) {

    private val api = retrofit.create(Api::class.java)

    operator fun invoke(awsUrl: String, userId: String): Single<Image> {
        return api.sendAvatarUrl(mapOf("file_url" to awsUrl))
            .onErrorResumeNext { throwable ->
                val error = if (throwable is HttpException && throwable.code() == 400) {
                    Completable.error(ClientError.fromHttpException(throwable))
                } else {
                    Completable.error(throwable)
                }
                error as Completable
            }
            .andThen(onUploadDone(userId))
    }

    fun onUploadDone(userId: String): Single<Image> {
        return pubNubClient
            .observeChannels(listOf(PubNubClient.ChannelName.Value("users.$userId")))
            .share()
            .onEvent<PubNubClient.Event.Message>()
            .take(1)
            .singleOrError()
            .map {
                // A message whose avatar is null fails the Single with IllegalArgumentException.
                val avatar = requireNotNull(gson.fromJson(it.value, AvatarDto::class.java).avatar) {
                    "received 'avatar' key with null value"
                }
                imageMapper.toImage(avatar)
            }
    }

    class AvatarDto {
        @SerializedName("avatar")
        var avatar: ImageDto? = null
            private set
    }

    interface Api {

        @POST("/api/v1/account/avatar")
        fun sendAvatarUrl(@Body body: Map<String, String>): Completable
    }

    class ClientError(val type: Type) : Throwable() {

        enum class Type {
            USER_CANNOT_BE_ANONYMOUS,
            ASSETS_INVALID_CONTENT_TYPE,
            ASSETS_DOES_NOT_EXIST,
            ASSETS_INVALID_URL,
            UNKNOWN
        }

        companion object {

            fun fromHttpException(e: HttpException): ClientError {
                // A missing response or error body falls back to JSON that matches none of the
                // markers below, so it maps to UNKNOWN.
                val body = e.response()?.errorBody()?.string() ?: "{ \"error\": \"unknown\" }"
                return ClientError(
                    when {
                        body.contains("cannot_be_anonymous") -> Type.USER_CANNOT_BE_ANONYMOUS
                        body.contains("invalid_content_type") -> Type.ASSETS_INVALID_CONTENT_TYPE
                        body.contains("does_not_exist") -> Type.ASSETS_DOES_NOT_EXIST
                        body.contains("invalid_url") -> Type.ASSETS_INVALID_URL
                        else -> Type.UNKNOWN
                    }
                )
            }
        }
    }
}
