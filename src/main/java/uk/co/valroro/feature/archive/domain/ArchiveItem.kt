/*
 * Models one archive entry that Gson maps from JSON: a folder or a file with optional file data,
 * metadata, tags and download state. Derived properties pick the image to show, gather every
 * image, give the duration in seconds and resolve the file URL, with a redirected URL taking
 * precedence. A sealed premium status tells free entries from subscription and in-app purchase
 * ones, and gives the plan that unlocks each. A fixed sentinel id marks a locally built downloads
 * folder.
 */
package uk.co.valroro.feature.archive.domain

import android.content.Context
import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Metadata2
import uk.co.valroro.disciple.core.kernel.model.value.PostImage
import uk.co.valroro.disciple.core.repository.music.model.entity.MusicAlbum
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.network.ExcludeFromGson
import java.util.concurrent.TimeUnit

/**
 * The three var fields can change after parsing, and because this is a data class they still count
 * toward equals and hashCode.
 */
data class ArchiveItem(
    @SerializedName("id") override val id: String,
    @SerializedName("premium_status") @ExcludeFromGson val premiumStatus: PremiumStatus = PremiumStatus.Free,
    @SerializedName("name") val name: String,
    @SerializedName("file_type") val fileType: ArchiveItemType = ArchiveItemType.FOLDER,
    @SerializedName("file") val file: PostImage? = null,
    @SerializedName("meta") val meta: Metadata2? = null,
    @SerializedName("has_nested_folders") val hasNestedFolders: Boolean = false,
    @SerializedName("view_type") val viewType: ArchiveViewType = ArchiveViewType.LIST,
    @SerializedName("content_tags") val contentTags: List<String> = emptyList(),
    @SerializedName("published_at") val publishedAt: DateTime? = null,
    @SerializedName("display_url") val displayUrl: String? = null,
    @SerializedName("is_being_downloaded") var isBeingDownloaded: Boolean = false,
    @SerializedName("is_downloaded") var isDownloaded: Boolean = false,
    @SerializedName("downloadable") val downloadable: Boolean = false,
    @SerializedName("redirected_url") var redirectedUrl: String? = null,
    @SerializedName("hide_names") val hideNames: Boolean = false
) : WithEntityId {

    // Prefers the file's own image, then its nested image, then the cover image from the metadata
    val apiImage: Image?
        get() {
            if (file != null) {
                val imageFromApi = file.imageFromApi
                if (imageFromApi != null && imageFromApi.versions.isNotEmpty()) {
                    return imageFromApi
                }
                // Once file.image is non-null its result is returned even if that is null, so the
                // metadata cover is never reached in that case.
                if (file.image != null) {
                    return file.image.imageFromApi
                }
            }
            return meta?.coverImage?.imageFromApi
        }

    val allImages: List<Image>
        get() = mutableListOf<Image>().apply {
            // File images come before cover images, and the list is empty when both file and meta
            // are null.
            file?.let { addAll(it.imagesFromApi) }
            meta?.coverImage?.let { addAll(it.imagesFromApi) }
        }

    /**
     * Metadata holds milliseconds and is truncated to whole seconds, so 90500 gives 90; otherwise
     * the file's duration is used, then 0.
     */
    val duration: Int
        get() = meta?.duration?.let { TimeUnit.MILLISECONDS.toSeconds(it.toLong()).toInt() } ?: file?.duration ?: 0

    val fileUrl: String?
        get() = redirectedUrl ?: file?.fileUrl

    val audioDownloadFileName: String
        get() = id

    /**
     * Evaluated once at construction; true only when apiImage exists and has at least one version.
     */
    val hasImage: Boolean = (apiImage?.versions ?: emptyMap()).isNotEmpty()

    fun isDownloadArchiveFolder(): Boolean = id == ID_DOWNLOAD

    fun hasDuration(): Boolean = fileType == ArchiveItemType.VIDEO || fileType == ArchiveItemType.AUDIO

    /**
     * VIDEO and any other type not listed is never downloadable, whatever the flag says.
     */
    fun canBeDownloaded(): Boolean = downloadable && (fileType == ArchiveItemType.FOLDER || fileType == ArchiveItemType.IMAGE ||
        fileType == ArchiveItemType.DOCUMENT || fileType == ArchiveItemType.AUDIO)

    /**
     * Only Subscription sets the album's flag; InAppPurchase items pass false.
     */
    fun toMusicAlbum() = MusicAlbum(id, name, fileType.value, file, meta, premiumStatus is PremiumStatus.Subscription)

    sealed class PremiumStatus {
        object Free : PremiumStatus()
        data class Subscription(val requiredPlans: List<SubscriptionPlan>) : PremiumStatus()
        data class InAppPurchase(val productName: String) : PremiumStatus()

        val plan: SubscriptionPlan?
            get() = when (this) {
                is Subscription -> requiredPlans.first()
                is InAppPurchase -> SubscriptionPlan.premium
                Free -> null
            }

        fun isFree(): Boolean = this == Free

        companion object {
            fun SubscriptionDefault(): PremiumStatus = Subscription(listOf(SubscriptionPlan.premium))
        }
    }

    companion object {
        /**
         * Sentinel id that isDownloadArchiveFolder checks.
         */
        const val ID_DOWNLOAD = "-4365"

        /**
         * hasNestedFolders is true so the synthetic folder shows as one with nested folders.
         */
        fun getDownloadArchiveItem(context: Context) = ArchiveItem(
            id = ID_DOWNLOAD,
            name = context.getString(R.string.g0),
            fileType = ArchiveItemType.UNKNOWN,
            hasNestedFolders = true,
            premiumStatus = PremiumStatus.Free,
            viewType = ArchiveViewType.LIST
        )
    }
}
