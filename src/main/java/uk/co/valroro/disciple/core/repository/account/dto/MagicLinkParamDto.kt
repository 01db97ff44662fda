/*
 * Request body that carries only a code, under the JSON key code.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class MagicLinkParamDto(
    @SerializedName("code")
    val code: String
)
