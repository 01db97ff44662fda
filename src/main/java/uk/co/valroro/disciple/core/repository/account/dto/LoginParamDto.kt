/*
 * Request body that pairs an email with a password, both required and non-null.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class LoginParamDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
