/*
 * Sends the account deletion request to the server and turns the HTTP reply into a
 * DeleteAccountResult. invoke forwards to deleteAccount, which sends a DELETE with a JSON body and
 * subscribes on the IO scheduler. A 2xx response becomes Ok. A failure is parsed from its error
 * body by DeleteAccountResponse into a DeleteAccountError.
 */
package uk.co.valroro.feature.settings.account.data

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.HTTP
import uk.co.valroro.feature.settings.account.domain.DeleteAccount
import uk.co.valroro.feature.settings.account.domain.DeleteAccountError
import uk.co.valroro.feature.settings.account.domain.DeleteAccountResult

class DeleteAccountNetwork @Inject constructor(
    private val gsonBuilder: GsonBuilder,
    private val retrofit: Retrofit
) : DeleteAccount {

    interface AccountApi {

        @HTTP(path = "/api/v2/account", method = "DELETE", hasBody = true)
        fun delete(@Body body: DeleteBody): Single<Response<ResponseBody>>
    }

    /**
     * Gson writes this as {"delete_content": true} or {"delete_content": false}.
     */
    class DeleteBody(@SerializedName("delete_content") private val deleteContent: Boolean)

    fun deleteAccount(deleteContent: Boolean): Single<DeleteAccountResult> {
        /**
         * The API proxy and Gson are both built on every call, and nothing is kept between
         * requests.
         */
        val api = retrofit.create(AccountApi::class.java)
        val gson = gsonBuilder.create()
        return api
            .delete(body = DeleteBody(deleteContent = deleteContent))
            .subscribeOn(Schedulers.io())
            .map { response ->
                when {
                    response.isSuccessful ->
                        DeleteAccountResult.Ok
                    else ->
                        // Failed requests are resolved from the error body, if any
                        response.errorBody()
                            ?.let { body ->
                                gson.fromJson(body.charStream(), DeleteAccountResponse::class.java)
                                    ?.let {
                                        // Gson returns null for an empty body, which falls to
                                        // NO_ERROR_BODY. Malformed JSON throws inside map, so the
                                        // Single fails instead.
                                        DeleteAccountResult.Error(it.resolveError())
                                    } ?: DeleteAccountResult.Error(DeleteAccountError.NO_ERROR_BODY)
                            }
                            ?: DeleteAccountResult.Error(DeleteAccountError.NO_ERROR_BODY)
                }
            }
    }

    override fun invoke(deleteContent: Boolean): Single<DeleteAccountResult> =
        deleteAccount(deleteContent)

    /**
     * Hilt installs this module in the singleton component, but it declares no bindings of its
     * own.
     */
    @InstallIn(SingletonComponent::class)
    @dagger.Module
    abstract class Module
}
