/*
 * Retrofit API with one POST that asks the server to resend the account email confirmation and
 * returns the raw response.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface AccountService {

    @POST("/api/v1/account/confirmations/resend")
    fun resendEmailConfirmation(@Body ignore: Any): Single<Response<ResponseBody>>

}
