/*
 * Builds playable Media3 items for a folder's tracks, keeping only those the user may access.
 * invoke chains its requests strictly in order: network check, paywall, owned products, folder
 * details, then the folder's files of asset type "Track". Each request starts only after the
 * previous one emits, and an error at any step fails the whole Single. toMediaItems then combines
 * the results, using isAccessible to drop locked entries and the folder cover as fallback artwork.
 */
package uk.co.valroro.feature.folder.data

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import io.reactivex.Single
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.optionalIfBillingError
import uk.co.valroro.lib.rx.network.RxNetwork

class GetFolderMediaItems @Inject constructor(
        private val rxNetwork: RxNetwork,
        private val retrofit: Retrofit,
        private val getPaywall: GetPaywall,
        private val getRequiredSubscription: GetRequiredSubscription
) {

    operator fun invoke(parenId: String): Single<List<MediaItem>> {
        val folderApi = retrofit.create(FolderApi::class.java)
        val purserApi = retrofit.create(PurserApi::class.java)
        return rxNetwork.whenConnectedToNetwork().andThen(
                getPaywall.optionalIfBillingError().flatMap { paywall: Paywall ->
                    purserApi.ownedProducts().flatMap { ownedProducts: OwnedProductsDto ->
                        folderApi.getFolder(parenId)
                                .flatMap { folderResponse: FolderApi.FolderResponse ->
                                    folderApi.getFolderFiles(parenId, assetType = "Track")
                                            .map { response: FolderApi.FolderFilesResponse ->
                                                toMediaItems(folderResponse.folder, response.files, paywall, ownedProducts)
                                            }
                                }
                    }
                }
        )
    }

    /**
     * A product name takes precedence over plan restrictions: a non-blank name means access
     * requires owning that product, even if restrictions are also present. Otherwise, restrictions
     * grant access only when no required plans remain, and entries with neither are open.
     */
    private fun isAccessible(fileDto: FolderFileDto, paywall: Paywall, ownedProducts: OwnedProductsDto): Boolean {
        return when {
            !fileDto.productName.isNullOrBlank() -> ownedProducts.hasProduct(fileDto.productName!!)
            fileDto.hasSubscriptionPlanRestrictions() -> getRequiredSubscription.resolveRequiredPlans(paywall, fileDto).isEmpty()
            else -> true
        }
    }

    /**
     * A null file list yields an empty list; entries without an id, file URL or name, or that fail
     * isAccessible, are dropped.
     */
    private fun toMediaItems(folderDto: FolderDto?, files: List<FolderFileDto>?, paywall: Paywall, ownedProducts: OwnedProductsDto): List<MediaItem> {
        return files
                .orEmpty()
                .mapNotNull { fileDto: FolderFileDto ->
                    val id = fileDto.id
                    val title = fileDto.name
                    val url = fileDto.file?.fileUrl
                    val meta = fileDto.meta
                    val ignore = !isAccessible(fileDto, paywall, ownedProducts)

                    if (id != null && url != null && title != null && !ignore) {
                        val thumbnailUrl = meta?.thumbnail?.preferredUrl
                        // Track artwork falls back to the folder's cover, so a track without a
                        // thumbnail still shows the folder image when one exists.
                        val folderThumbnailUrl = folderDto?.meta?.coverImage?.preferredUrl
                        // Artist names are joined with the default ", " separator, so ["A", "B"]
                        // becomes "A, B"; a null list leaves the artist unset.
                        val artists = meta?.artistsNames?.joinToString()
                        val mediaMetadata = MediaMetadata.Builder()
                                .setArtist(artists)
                                .setTitle(title)
                                .setArtworkUri((thumbnailUrl ?: folderThumbnailUrl)?.toUri())
                                .setIsBrowsable(false)
                                .setIsPlayable(true)
                                .build()
                        MediaItem.Builder()
                                .setRequestMetadata(
                                        MediaItem.RequestMetadata.Builder()
                                                .setMediaUri(url.toUri())
                                                .build()
                                )
                                .setMediaId(id)
                                .setMediaMetadata(mediaMetadata)
                                .build()
                    } else {
                        null
                    }
                }
    }

}
