/*
 * Email-change reply whose nested email object gives SettingsRepository its requiresConfirmation
 * flag.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

class ChangeEmailResponseDto(
  @SerializedName("email")
  val email: ResponseEmailDto
)
