/*
 * Holds the agreed privacy policy and terms-and-conditions version numbers, which Gson maps to
 * snake_case JSON keys.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class AgreedLegalDto(@SerializedName("privacy_policy_version")
                      val privacyPolicyVersion: Int,
                      @SerializedName("terms_conditions_version")
                      val termsConditionsVersion: Int)
