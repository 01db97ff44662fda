/*
 * Request body that carries the email address for a password reset.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class PasswordResetParamDto(
    @SerializedName("email")
    val email: String
)
