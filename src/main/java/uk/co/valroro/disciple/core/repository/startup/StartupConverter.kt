/*
 * Maps the nullable startup DTO into a StartupResponse. Absent counts become zero and absent
 * collections become empty. The role string is matched case-insensitively to set the streaming and
 * artist flags, and owned products without a name are dropped.
 */
package uk.co.valroro.disciple.core.repository.startup

import javax.inject.Inject

import uk.co.valroro.disciple.core.repository.startup.model.StartupOwnedProduct
import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse

class StartupConverter @Inject constructor() {

    /**
     * Returns null when productName is missing, so the caller's mapNotNull drops that entry;
     * missing quantities become 0.
     */
    private fun convertOwnedProduct(dto: StartupResponseDto.StartupOwnedProductDto): StartupOwnedProduct? {
        val productName = dto.productName ?: return null

        return StartupOwnedProduct(
                product_name = productName,
                quantity = dto.quantity ?: 0,
                available_quantity = dto.availableQuantity ?: 0
        )
    }

    fun convertStartupResponse(entry: StartupResponseDto): StartupResponse? {

        // A null user or role leaves userType null, and the nullable equals then returns false, so
        // both flags are false. Example: "Artist" sets both flags, while "contributor" sets only
        // isArtist.
        val userType = entry.user?.role

        return StartupResponse(
                canStream = userType.equals("administrator", ignoreCase = true) || userType.equals("artist", ignoreCase = true),
                isArtist = userType.equals("contributor", ignoreCase = true) || userType.equals("artist", ignoreCase = true),

                ownedProducts = (entry.ownedProducts ?: emptyList()).filterNotNull().mapNotNull { convertOwnedProduct(it) },

                friendRequestsCount = entry.friendRequestsCount ?: 0,
                newActivitiesTotalCount = entry.newActivitiesTotalCount ?: 0,
                unreadMessagesCount = entry.unreadMessagesCount ?: 0,
                unreadPostCounts = entry.unreadPostCounts ?: emptyMap(),

                updatesChannel = entry.updatesChannel
        )
    }
}
