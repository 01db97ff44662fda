/*
 * Paging metadata for a friends page: nullable first and next strings, and a total count that
 * defaults to zero.
 */
package uk.co.valroro.disciple.core.repository.friendsandfollowings.dto

import com.google.gson.annotations.SerializedName

class FriendsMetaDto(
        @SerializedName("first")
        val first: String? = null,

        @SerializedName("next")
        val next: String? = null,

        @SerializedName("total_count")
        val totalCount: Int = 0
)
