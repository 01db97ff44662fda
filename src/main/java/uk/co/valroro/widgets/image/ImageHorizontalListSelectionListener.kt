/*
 * Declares the callback that receives a tapped image's position along with the full media list and
 * the image link.
 */
package uk.co.valroro.widgets.image

import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia

interface ImageHorizontalListSelectionListener {
    fun onImageSelected(imageLink: PostImageLink, items: List<PostMedia>, position: Int)
}
