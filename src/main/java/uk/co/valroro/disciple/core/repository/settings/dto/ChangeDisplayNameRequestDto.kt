/*
 * Request body that sends the new display name under the JSON key display_name.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

data class ChangeDisplayNameRequestDto(
  @SerializedName("display_name")
  val displayName: String
)
