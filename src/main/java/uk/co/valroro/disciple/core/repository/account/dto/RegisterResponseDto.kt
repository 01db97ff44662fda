/*
 * Holds the account returned under the JSON key "user" when registering.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class RegisterResponseDto (
        @SerializedName("user") val user: AccountDto)
