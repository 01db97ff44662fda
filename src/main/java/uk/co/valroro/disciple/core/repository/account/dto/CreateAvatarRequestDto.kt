/*
 * Holds one optional file_url string, null when constructed without an argument.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class CreateAvatarRequestDto(
        @SerializedName("file_url")
        val fileUrl: String? = null
)
