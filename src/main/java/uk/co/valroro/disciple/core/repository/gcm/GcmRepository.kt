/*
 * Registers the device for push notifications by posting its registration id, distribution and
 * token to the device token endpoint through a Retrofit-built API.
 */
package uk.co.valroro.disciple.core.repository.gcm

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

class GcmRepository @Inject constructor(retrofit: Retrofit) {

    /**
     * Retrofit builds the Api implementation once for each repository instance.
     */
    private val api = retrofit.create(GcmRepository.Api::class.java)


    interface Api {
        @POST("/api/v1/device_tokens")
        fun registerForPush(@Body dto: RegisterForPushDto) : Completable
    }

    fun registerForPush(registrationId: String, distribution: String, token: String) : Completable
            = api.registerForPush(RegisterForPushDto(registrationId, distribution, token))
}
