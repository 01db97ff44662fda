/*
 * Turns a failed registration HTTP response into a value that answers whether the email or
 * password was rejected. The companion's of parses the error body as JSON with Gson into
 * ErrorResponse. Any exception while reading yields an instance holding null, so every check on it
 * returns false.
 */
package uk.co.valroro.disciple.core.repository.account.model.value

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import retrofit2.HttpException
import timber.log.Timber

class RegisterError(
    private val errorResponse: ErrorResponse?
) {

    fun emailAlreadyTaken() = errorResponse?.errors?.email == "not_available"

    /**
     * Any non-null email code counts, so this is also true whenever emailAlreadyTaken is.
     */
    fun isEmailError() = errorResponse?.errors?.email != null

    fun isPwned() = errorResponse?.errors?.password == "pwned"

    class ErrorResponse(
        @SerializedName("errors")
        val errors: Error
    ) {
        data class Error(
            @SerializedName("email")
            val email: String?,
            @SerializedName("password")
            val password: String?
        )
    }

    companion object {
        fun of(httpException: HttpException): RegisterError {
            return try {
                // A missing response or error body gives a null ErrorResponse without reaching the
                // catch.
                val errorResponse = httpException.response()
                    ?.errorBody()
                    ?.let { body ->
                        Gson().fromJson<ErrorResponse>(
                            JsonReader(InputStreamReader(body.byteStream())),
                            ErrorResponse::class.java
                        ) as ErrorResponse
                    }
                RegisterError(errorResponse)
            } catch (ex: Exception) {
                Timber.e(ex)
                RegisterError(null)
            }
        }
    }
}
