package uk.co.valroro.disciple.core.repository.startup

import javax.inject.Inject

import uk.co.valroro.disciple.core.repository.startup.model.StartupOwnedProduct
import uk.co.valroro.disciple.core.repository.startup.model.StartupResponse

class StartupConverter @Inject constructor() {

    private fun convertOwnedProduct(dto: StartupResponseDto.StartupOwnedProductDto): StartupOwnedProduct? {
        val productName = dto.productName ?: return null

        return StartupOwnedProduct(
                productName = productName,
                quantity = dto.quantity ?: 0,
                availableQuantity = dto.availableQuantity ?: 0
        )
    }

    fun convertStartupResponse(entry: StartupResponseDto): StartupResponse? {

        val userType = entry.user?.role

        return StartupResponse(
                isAdmin = userType.equals("administrator", ignoreCase = true) || userType.equals("artist", ignoreCase = true),
                isContributor = userType.equals("contributor", ignoreCase = true) || userType.equals("artist", ignoreCase = true),

                ownedProducts = (entry.ownedProducts ?: emptyList()).filterNotNull().mapNotNull { convertOwnedProduct(it) },

                unreadFriendRequestsCount = entry.friendRequestsCount ?: 0,
                newActivitiesTotalCount = entry.newActivitiesTotalCount ?: 0,
                unreadMessagesCount = entry.unreadMessagesCount ?: 0,
                unreadPostCounts = entry.unreadPostCounts ?: emptyMap(),

                updatesChannel = entry.updatesChannel
        )
    }
}
