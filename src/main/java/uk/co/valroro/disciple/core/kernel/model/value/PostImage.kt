/*
 * Parcelable post media record that can wrap another PostImage, forming a chain; imagesFromApi
 * walks that chain and gathers the API images.
 */
package uk.co.valroro.disciple.core.kernel.model.value

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import uk.co.valroro.feature.image.ui.Image

@Parcelize
data class PostImage(
        val id: Long = 0,
        val hidePublishedDate: Boolean = false,
        val imageFromApi: Image? = null,
        val fileUrl: String? = null,
        val duration: Int? = null,
        val image: PostImage? = null,
        val title: String? = null,
        val summary: String? = null,
        val publishedAt: DateTime? = null,
        val displayUrl: String? = null,
        val checkForAd: Boolean = false,


) : Parcelable {

    /**
     * Rebuilt on each access, own image first, then the nested chain's, so A wrapping B gives [A,
     * B]; with no images the list is empty.
     */
    val imagesFromApi: List<Image>
        get() {
            val result = ArrayList<Image>()
            imageFromApi?.let {
                result.add(it)
            }
            image?.let {
                result.addAll(it.imagesFromApi)
            }

            return result
        }

}
