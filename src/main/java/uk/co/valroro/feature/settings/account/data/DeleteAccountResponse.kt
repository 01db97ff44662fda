/*
 * Gson model of a failed deletion's error body, shaped
 * {"errors":{"delete_content":[{"error":...}]}}, reduced to one DeleteAccountError.
 */
package uk.co.valroro.feature.settings.account.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.settings.account.domain.DeleteAccountError

internal data class DeleteAccountResponse(@SerializedName("errors") private val errors: Errors?) {

    data class Errors(@SerializedName("delete_content") val deleteContent: List<Error>?) {

        data class Error(@SerializedName("error") val error: String?)
    }

    /**
     * Only the first delete_content entry counts. For example,
     * [{"error":"missing"},{"error":"invalid_type"}] yields MISSING.
     */
    fun resolveError(): DeleteAccountError =
        when ((errors?.deleteContent ?: emptyList()).firstOrNull()?.error) {
            "invalid_type" -> DeleteAccountError.INVALID_TYPE
            "missing" -> DeleteAccountError.MISSING
            // This case is reached when errors, the list or the first error string is null, or
            // when the list is empty.
            null -> DeleteAccountError.NO_ERROR_BODY
            else -> DeleteAccountError.UNKNOWN
        }
}
