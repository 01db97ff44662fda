/*
 * Holds the privacy policy, terms and onboarding legal documents under their JSON keys. It is Java
 * Serializable, which works only because LegalItemDto is Serializable too.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LegalDto(
    @SerializedName("privacy_policy")
    val privacyPolicy: LegalItemDto? = null,
    @SerializedName("terms_conditions")
    val termsConditions: LegalItemDto? = null,
    @SerializedName("onboarding")
    val onboarding: LegalItemDto? = null
) : Serializable
