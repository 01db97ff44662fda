/*
 * Registration request body with email and password, plus optional version numbers of the accepted
 * privacy policy and terms, sent under longer JSON keys.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class RegisterParamDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("accepted_privacy_policy_version")
    val ppVersion: Int?,
    @SerializedName("accepted_terms_and_conditions_version")
    val tcVersion: Int?
)
