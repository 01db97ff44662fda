/*
 * Holds optional email-consent flags and turns them into a map keyed by their JSON names.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken

data class DigestEmailRequestDto(
    @SerializedName("global_opt_in_asked")
    val globalOptInAsked: Boolean?,
    @SerializedName("global_opt_in_asked_modal")
    val globalOptInAskedModal: Boolean?,
    @SerializedName("global_opt_out")
    val globalOptOut: Boolean?,
    @SerializedName("global_opt_in")
    val globalOptIn: Boolean?,
    @SerializedName("digest_email")
    val digestEmail: Boolean?
) {
    fun toHashMap(): Map<String, Boolean> {

        val typeToken = object : TypeToken<Map<String, Boolean>>() {}

        val gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .create()

        // Round-trips through JSON so the keys are the serialized names; Gson omits nulls by
        // default, so with only digestEmail = true the map is {digest_email=true}.
        return gson.fromJson(gson.toJson(this), typeToken.type)
    }
}
