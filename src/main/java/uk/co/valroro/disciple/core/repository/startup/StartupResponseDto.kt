/*
 * Gson-mapped shape of the startup endpoint's JSON. Every field is nullable with a null default,
 * so absent keys stay null instead of failing, and StartupConverter supplies the fallbacks.
 */
package uk.co.valroro.disciple.core.repository.startup

import com.google.gson.annotations.SerializedName

data class StartupResponseDto(
        @SerializedName("user")
        val user: UserAccountDto? = null,

        @SerializedName("unread_messages_count")
        val unreadMessagesCount: Int? = null,

        @SerializedName("friend_requests_count")
        val friendRequestsCount: Int? = null,

        @SerializedName("unread_post_counts")
        val unreadPostCounts: Map<String, Int>? = null,

        @SerializedName("owned_products")
        val ownedProducts: List<StartupOwnedProductDto>? = null,
        @SerializedName("new_activities_total_count")
        val newActivitiesTotalCount: Int? = null,
        @SerializedName("updates_channel")
        val updatesChannel: String? = null
) {

    /**
     * One owned_products entry; the converter discards entries without product_name.
     */
    data class StartupOwnedProductDto(
            @SerializedName("product_name")
            val productName: String? = null,
            @SerializedName("quantity")
            val quantity: Int? = null,
            @SerializedName("available_quantity")
            val availableQuantity: Int? = null
    )

    /**
     * Only role is read, to derive the streaming and artist flags.
     */
    data class UserAccountDto(
            @SerializedName("role")
            val role: String? = null
    )
}
