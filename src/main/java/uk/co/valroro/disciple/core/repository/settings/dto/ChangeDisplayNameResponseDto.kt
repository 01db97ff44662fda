/*
 * Display-name reply whose error field is null when the JSON has no error key.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

class ChangeDisplayNameResponseDto(
  @SerializedName("error")
  val error: Pair<String, String>? = null
)
