/*
 * Request body for push registration; Gson writes the three non-null strings under the keys
 * registration_id, distribution and token.
 */
package uk.co.valroro.disciple.core.repository.gcm

import com.google.gson.annotations.SerializedName

data class RegisterForPushDto(
        @SerializedName("registration_id")
                val registrationId: String,

        @SerializedName("distribution")
                val distribution: String,

        @SerializedName("token")
                val token: String
)
