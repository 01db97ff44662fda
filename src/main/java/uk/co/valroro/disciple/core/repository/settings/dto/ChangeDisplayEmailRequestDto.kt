/*
 * Request body for an email change, serialized by Gson under the key email.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

data class ChangeDisplayEmailRequestDto(
  @SerializedName("email")
  val email: String
)
