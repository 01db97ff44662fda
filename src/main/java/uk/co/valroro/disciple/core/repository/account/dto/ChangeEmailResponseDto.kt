/*
 * Wraps a single ResponseEmailDto that Gson reads from the "email" key of the JSON.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName
import uk.co.valroro.disciple.core.repository.settings.dto.ResponseEmailDto

data class ChangeEmailResponseDto(
    @SerializedName("email")
    val email: ResponseEmailDto
)
