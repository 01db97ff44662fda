/*
 * Describes the JSON payload of a link-preview message and turns it into a LinkPreview. Gson
 * parses the message text into the nested classes, using the JSON keys given by the SerializedName
 * annotations, including the Open Graph "og:" keys. Mapper then picks a URL and copies the title
 * and image, and returns null when neither URL is present.
 */
package uk.co.valroro.feature.preview.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.pubnub.PubNubClient

@Suppress("UNUSED")
class LinkPreviewResponseDto {

    @SerializedName("external_link")
    val externalLink: ExternalLink? = null

    override fun toString(): String {
        return "CardPreviewResponse(externalLink=$externalLink)"
    }

    class ExternalLink {

        @SerializedName("canonical_url")
        val canonicalUrl: String? = null

        /**
         * Null when the payload has no og_metadata object; the mapper can then use only
         * canonicalUrl and leaves title and image null.
         */
        @SerializedName("og_metadata")
        val ogMetadata: PreviewData? = null

        override fun toString(): String {
            return "ExternalLink(canonicalUrl='$canonicalUrl', ogMetadata=$ogMetadata)"
        }

        class PreviewData {

            @SerializedName("og:url")
            val url: String? = null

            @SerializedName("og:image")
            val image: String? = null

            @SerializedName("og:title")
            val title: String? = null

            /**
             * Parsed but read only by toString; LinkPreview has no site name or description.
             */
            @SerializedName("og:site_name")
            private val siteName: String? = null

            @SerializedName("og:description")
            private val description: String? = null

            override fun toString(): String {
                return "PreviewData(url='$url', image='$image', title='$title', siteName='$siteName', description='$description')"
            }
        }
    }


    class Mapper(
        private val gson: Gson
    ) {
        /**
         * Parses message.value as JSON and builds a LinkPreview. For example, a payload with no
         * og:url but with canonical_url set gives the canonical URL with the og title and image.
         */
        fun map(
            message: PubNubClient.Event.Message
        ): LinkPreview? {
            return gson.fromJson(
                message.value,
                LinkPreviewResponseDto::class.java
            ).run {

                // Prefer the Open Graph URL, fall back to the canonical one
                val url = externalLink?.ogMetadata?.url
                    ?: externalLink?.canonicalUrl
                    ?: return null

                LinkPreview(
                    url = url,
                    title = externalLink?.ogMetadata?.title,
                    imageUrl = externalLink?.ogMetadata?.image
                )
            }
        }

    }
}
