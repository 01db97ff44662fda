/*
 * Converts an ArchiveItemDto into the domain ArchiveItem, defaulting absent fields and deciding
 * how access is paid for. A non-blank productName sends the item through mapAsIAPAware, which
 * checks the owned products. A null or blank name sends it through mapAsSubscriptionAware, which
 * checks the paywall. Metadata and file conversion go to the injected mappers.
 */
package uk.co.valroro.feature.archive.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.feature.archive.domain.ArchiveItem
import uk.co.valroro.feature.archive.domain.ArchiveItemType
import uk.co.valroro.feature.archive.domain.ArchiveViewType
import uk.co.valroro.feature.folder.data.OwnedProductsDto
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.Paywall

@Reusable
class ArchiveItemMapper @Inject constructor(
    private val archiveMetadataMapper: ArchiveMetadataMapper,
    private val archiveImageMapper: ArchiveImageMapper,
    private val getRequiredSubscription: GetRequiredSubscription
) {

    /**
     * The item is free once ownedProducts has that product name; otherwise the status keeps the
     * name as an in-app purchase.
     */
    private fun mapAsIAPAware(ownedProducts: OwnedProductsDto, productName: String): ArchiveItem.PremiumStatus {
        return if(ownedProducts.hasProduct(productName)) {
            ArchiveItem.PremiumStatus.Free
        } else {
            ArchiveItem.PremiumStatus.InAppPurchase(
                productName = productName
            )
        }
    }

    private fun mapAsSubscriptionAware(source: ArchiveItemDto, paywall: Paywall): ArchiveItem.PremiumStatus {
        val premiumOnly = source.premiumOnly

        // Plan restrictions, when present, outrank premiumOnly; an empty resolved plan list means
        // nothing is required, so the item is free.
        return if (source.hasSubscriptionPlanRestrictions()) {
            val requiredPlan = getRequiredSubscription.resolveRequiredPlans(paywall, source)
            if (requiredPlan.isEmpty()) ArchiveItem.PremiumStatus.Free
            else ArchiveItem.PremiumStatus.Subscription(requiredPlan)
        } else when (premiumOnly) {
            // premiumOnly locks the item only while the paywall reports no purchased plan; false
            // and a missing flag both give Free.
            true -> if (paywall.hasPurchasedPlan()) ArchiveItem.PremiumStatus.Free else ArchiveItem.PremiumStatus.SubscriptionDefault()
            false -> ArchiveItem.PremiumStatus.Free
            null -> ArchiveItem.PremiumStatus.Free
        }
    }

    fun map(archiveItemDto: ArchiveItemDto, paywall: Paywall, ownedProducts: OwnedProductsDto): ArchiveItem? {
        // A null id makes map return null; id 42 becomes "42". The !! below holds because a
        // non-blank productName cannot be null, while "" or " " picks the subscription path.
        return archiveItemDto.id?.toString()?.let {
            ArchiveItem(
                id = it,
                premiumStatus = archiveItemDto.productName.isNullOrBlank().let { isSubscription ->
                    if (isSubscription) mapAsSubscriptionAware(archiveItemDto, paywall)
                    else mapAsIAPAware(ownedProducts, archiveItemDto.productName!!)
                },
                name = archiveItemDto.name ?: "",
                meta = archiveItemDto.meta?.let(archiveMetadataMapper::map),
                file = archiveItemDto.file.let(archiveImageMapper::map),
                viewType = ArchiveViewType.getByName(archiveItemDto.viewType),
                fileType = ArchiveItemType.getByName(archiveItemDto.fileType),
                hasNestedFolders = archiveItemDto.hasNestedFolders ?: false,
                downloadable = archiveItemDto.downloadable ?: false,
                contentTags = archiveItemDto.contentTags ?: emptyList(),
                publishedAt = archiveItemDto.publishedAt,
                displayUrl = archiveItemDto.displayUrl,
                isBeingDownloaded = false,
                isDownloaded = false,
                hideNames = archiveItemDto.hideNames ?: false
            )
        }
    }
}
