/*
 * Holds the accepted privacy policy and terms versions, serialized by Gson under short keys.
 */
package uk.co.valroro.feature.session.data

import com.google.gson.annotations.SerializedName

data class AgreedLegalMapping(
    @SerializedName("g") val privacyPolicyVersion: Int?,
    @SerializedName("h") val termsConditionsVersion: Int?
)
