/*
 * Request body for an account update, mapping each field to its snake_case JSON key. Every profile
 * field is nullable and null by default.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * onboardingCompleted defaults to true, so UpdateAccountRequestDto(displayName = "x") still
 * carries onboarding_completed = true.
 */
data class UpdateAccountRequestDto(
        @SerializedName("born_at") val bornAt: DateTime? = null,
        @SerializedName("sex") val sex: String? = null,
        @SerializedName("location") val location: String? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("onboarding_completed") var onboardingCompleted: Boolean = true)
