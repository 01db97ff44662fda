/*
 * Carries one requires_confirmation JSON boolean, exposed as the requiresConfirmation property.
 */
package uk.co.valroro.disciple.core.repository.settings.dto

import com.google.gson.annotations.SerializedName

class ResponseEmailDto (
    @SerializedName("requires_confirmation")
    val requiresConfirmation: Boolean
)
