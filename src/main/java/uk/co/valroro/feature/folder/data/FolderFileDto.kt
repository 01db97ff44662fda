/*
 * Gson mapping for one entry of a folder's file listing, with nested File and Meta objects. Every
 * field is nullable and defaults to null, so keys absent from the JSON stay null and callers must
 * check each one. Plan restrictions are exposed through SubscriptionScope, which lets paywall code
 * decide whether the entry needs a subscription.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.paywall.data.SubscriptionScope

data class FolderFileDto(

        @SerializedName("id")
        var id: String? = null,

        @SerializedName("name")
        var name: String? = null,

        @SerializedName("file")
        var file: File? = null,

        @SerializedName("meta")
        var meta: Meta? = null,

        @SerializedName("product_name")
        var productName: String? = null,

        @SerializedName("subscription_plan_restrictions")
        override var subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null

) : SubscriptionScope {

    /**
     * Details of the attached asset; fileUrl is the address the media item builders use as the
     * stream URI.
     */
    class File {

        @SerializedName("id")
        var id: String? = null

        @SerializedName("title")
        var title: String? = null

        @SerializedName("summary")
        var summary: String? = null

        @SerializedName("image")
        var image: ImageDto? = null

        @SerializedName("display_url")
        var displayUrl: String? = null

        @SerializedName("file_url")
        var fileUrl: String? = null

        @SerializedName("duration")
        var duration: Int? = null

    }

    /**
     * Display metadata; artistsNames may be null itself and may also contain null entries.
     */
    data class Meta(

            @SerializedName("title")
            var title: String? = null,

            @SerializedName("description")
            var description: String? = null,

            @SerializedName("artists_names")
            var artistsNames: List<String?>? = null,

            @SerializedName("thumbnail")
            var thumbnail: ImageDto? = null,

            @SerializedName("duration")
            var duration: Int? = null

    )

}
