/*
 * Retrofit declaration of the session refresh endpoint, with the secret id in the path and the
 * secret and refresh token as query parameters.
 */
package uk.co.valroro.lib.network

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface SessionsApi {
    /**
     * Refreshes a session.
     */
    @POST("/api/v1/sessions/{secret_id}/refresh")
    fun refreshSession(
        @Path("secret_id") secretId: String?,
        @Query("secret") secret: String?,
        @Query("refresh_token") refreshToken: String?,
        @Body body: Any
    ): Single<LoginResponseDto>
}
