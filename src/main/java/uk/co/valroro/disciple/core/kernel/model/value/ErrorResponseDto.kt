/*
 * Holds an errors map that Gson reads from the "errors" JSON key; the private setter keeps other
 * code from setting it.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import com.google.gson.annotations.SerializedName
import com.google.gson.internal.LinkedTreeMap

class ErrorResponseDto {
    @SerializedName("errors")
    var errors: LinkedTreeMap<String, String>? = null
        private set

    /**
     * Prints ErrorResponse{null} when no map was read.
     */
    override fun toString(): String {
        return "ErrorResponse{$errors}"
    }
}
