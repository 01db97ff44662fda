/*
 * Carries the account object nested under the JSON "user" key.
 */
package uk.co.valroro.disciple.core.repository.account.dto

import com.google.gson.annotations.SerializedName

data class AccountResponseDto(

    @SerializedName("user")
    val user: AccountDto
)
