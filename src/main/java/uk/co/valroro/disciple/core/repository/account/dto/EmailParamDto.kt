/*
 * Request body that carries a single email address under the key email.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class EmailParamDto(
    @SerializedName("email")
    val email: String
)
