/*
 * Describes a failure as a code, a message, an optional cause and a map of error strings keyed by
 * name. The Throwable constructor sets the code to -1, takes the throwable's localized message,
 * and fills the map through collectErrors. collectErrors only reads a Retrofit HttpException: Gson
 * parses its error body into ErrorData, whose "errors" and "error" maps are merged. Any parse
 * failure is logged with Timber and gives an empty map, so parsing never makes construction throw.
 * getError then looks up one key in that map.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader

import java.io.InputStreamReader

import okhttp3.ResponseBody

import retrofit2.HttpException

import timber.log.Timber

data class BasicError(val errorCode: Int = -1, val errorMessage: String = "",
                      val exception: Throwable? = null,
                      val errors: Map<String, String> = emptyMap()
) {
    constructor(throwable: Throwable) : this(-1, throwable.localizedMessage ?: "", throwable,
        collectErrors(
            throwable
        )
    )

    companion object {
        // Parses the error body; any failure is logged and yields no errors
        private fun mapHttpException(body: ResponseBody): Map<String, String> {
            return try {
                return InputStreamReader(body.byteStream()).use {
                    val data = Gson().fromJson<ErrorData>(JsonReader(it), ErrorData::class.java)
                    data?.allErrors ?: emptyMap()
                }
            } catch (exception: Throwable) {
                Timber.e(exception, "Http exception ${exception.localizedMessage}")
                emptyMap()
            }
        }

        fun collectErrors(throwable: Throwable): Map<String, String> {
            return when (throwable) {
                is HttpException -> {
                    // A response without an error body gives an empty map.
                    throwable.response()?.errorBody()?.let { mapHttpException(it) } ?: emptyMap()
                }
                else -> emptyMap()
            }
        }

        class ErrorData(
            @SerializedName("errors")
            val errors: Map<String, String>? = null,

            @SerializedName("error")
            val error: Map<String, String>? = null
        ) {
            val allErrors: Map<String, String>
                get() = (errors ?: emptyMap()) + (error ?: emptyMap())
        }
    }

    fun getError(errorKey: String): String? {
        return errors[errorKey]
    }

}
