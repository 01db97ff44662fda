/*
 * Turns a Retrofit HttpException from sending a friend request into a typed SendRequestError, or
 * into null when it cannot be classified. The nested Factory parses the error body as JSON into
 * MappedResponse and reads the friend_request, user and sender entries of its errors map. It maps
 * recognised values to a Code, and falls back to the HTTP status when no body can be parsed. Each
 * result keeps the exception's message and uses the exception itself as the cause.
 */
package uk.co.valroro.disciple.core.repository.friendaccount

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import retrofit2.HttpException
import timber.log.Timber
import javax.inject.Inject

/**
 * code picks the category; cause is also passed to the Throwable constructor, so the original
 * HttpException stays in the cause chain.
 */
data class SendRequestError(
        val code: Code,
        override val message: String?,
        override val cause: Throwable
) : Throwable(cause) {

    enum class Code {
        IGNORED,
        ALREADY_EXISTS,
        DISABLED,
        CANNOT_BE_ANONYMOUS,
        CANNOT_SEND_TO_ITSELF,
        ERROR_404,
        ERROR_400,
        NONE,
        MUST_BE_USER,
        CANNOT_BE_SELF
    }

    /**
     * Holds no state and needs no dependencies; a new Gson instance is built on each call.
     */
    class Factory @Inject constructor() {

        companion object {
            private const val KEY_FRIEND_REQUEST = "friend_request"
            private const val VALUE_IGNORED = "ignored"
            private const val VALUE_ALREADY_EXISTS = "already_exists"
            private const val VALUE_DISABLED = "disabled"
            private const val KEY_USER = "user"
            private const val VALUE_CANNOT_BE_ANONYMOUS = "cannot_be_anonymous"
            private const val KEY_SENDER = "sender"
            private const val VALUE_CANNOT_SEND_TO_ITSELF = "cannot_send_to_itself"
            private const val VALUE_CANNOT_BE_SELF = "cannot_be_self"
            private const val VALUE_MUST_BE_USER = "must_be_user"
        }

        /**
         * Returns null in only two situations: no parseable body with a status other than 400 or
         * 404, or a parsed body that has no errors map.
         */
        fun create(exception: HttpException): SendRequestError? {

            val responseCode = exception.code()

            // A failure while reading or parsing the body is logged and then handled the same way
            // as a missing body.
            val response: MappedResponse? = try {
                val serialized = exception.response()
                        ?.errorBody()
                        ?.string()

                if (serialized != null) {
                    Gson().fromJson(serialized, MappedResponse::class.java)
                } else null
            } catch (e: Exception) {
                Timber.e(e, "Failed to parse HttpException")
                null
            }

            // Fallback example: a 404 with an unreadable body gives ERROR_404, while a 500 with an
            // unreadable body gives null.
            if (response == null) {
                val code =
                        when (responseCode) {
                            400 -> Code.ERROR_400
                            404 -> Code.ERROR_404
                            else -> return null
                        }

                return SendRequestError(code, exception.message, exception)
            }

            val errors = response.errors ?: return null

            // A missing key yields the default, which matches none of the constants, and a key
            // present with a JSON null yields null, which also matches nothing.
            val friendRequestValue: String? = errors.getOrDefault(KEY_FRIEND_REQUEST, "")
            val userValue: String? = errors.getOrDefault(KEY_USER, "")
            val senderValue: String? = errors.getOrDefault(KEY_SENDER, "")
            val code: Code

            // The first match wins: friend_request is checked before user, user before sender, and
            // the status only when no known value is found. So
            // {"friend_request":"ignored","sender":"must_be_user"} gives IGNORED, and unknown
            // values on a 500 give NONE rather than null.
            when {
                VALUE_IGNORED == friendRequestValue -> code = Code.IGNORED
                VALUE_ALREADY_EXISTS == friendRequestValue -> code = Code.ALREADY_EXISTS
                VALUE_DISABLED == friendRequestValue -> code = Code.DISABLED
                VALUE_CANNOT_BE_ANONYMOUS == userValue -> code = Code.CANNOT_BE_ANONYMOUS
                VALUE_CANNOT_SEND_TO_ITSELF == senderValue -> code = Code.CANNOT_SEND_TO_ITSELF
                VALUE_CANNOT_BE_SELF == senderValue -> code = Code.CANNOT_BE_SELF
                VALUE_MUST_BE_USER == senderValue -> code = Code.MUST_BE_USER
                responseCode == 404 -> code = Code.ERROR_404
                responseCode == 400 -> code = Code.ERROR_400
                else -> code = Code.NONE
            }

            return SendRequestError(code, exception.message, exception)
        }

        data class MappedResponse(
                @SerializedName("errors")
                val errors: Map<String?, String?>? = null
        )
    }
}
