/*
 * Posts an empty string body to the resend-confirmation endpoint and emits true for any HTTP
 * response, whatever its status. A network failure arrives as an error instead.
 */
package uk.co.valroro.feature.account.data

import dagger.Reusable
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit

@Reusable
class SendEmailConfirmation @Inject constructor(
    private val retrofit: Retrofit
) {

    fun sendConfirmation(): Single<Boolean> =
        retrofit.create(AccountService::class.java)
            .resendEmailConfirmation("").map { true }

}
