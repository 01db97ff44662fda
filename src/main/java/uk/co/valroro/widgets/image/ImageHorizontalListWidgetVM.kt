/*
 * Holds the media list and image link of a post or comment, and publishes a rebuilt
 * ImageHorizontalListUiData through LiveData when items are set or the post is refreshed. Each
 * PostMedia becomes a MediaWidgetVM whose blur follows the subscriber-only flag and whose single
 * mode is on only when the list has exactly one item. Selections by index go to the listener
 * together with the stored link and list.
 */
package uk.co.valroro.widgets.image

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.repository.comments.CommentV2
import uk.co.valroro.disciple.core.repository.posts.PostImageLink
import uk.co.valroro.disciple.core.repository.posts.PostMedia
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.widgets.media.MediaData
import uk.co.valroro.widgets.media.MediaWidgetVM

class ImageHorizontalListWidgetVM(var listener: ImageHorizontalListSelectionListener?) {

    private val uiData = MutableLiveData<ImageHorizontalListUiData>()
    /**
     * Cleared and refilled on each setItems, so later changes to the caller's list do not reach
     * it.
     */
    private val items = mutableListOf<PostMedia>()
    private var imageLink = PostImageLink()

    val count get() = items.size

    fun setPostMedia(wallPost: WallPost) {
        setItems(
            items = wallPost.media,
            isForSubscriber = wallPost.subscriberOnly,
            imageLink = wallPost.imageLink
        )
    }

    fun setCommentMedia(comment: CommentV2) {
        setItems(
            items = comment.media,
            isForSubscriber = false,
            imageLink = PostImageLink()
        )
    }

    fun setItems(items: List<PostMedia>, isForSubscriber: Boolean, imageLink: PostImageLink) {
        this.items.clear()
        this.items.addAll(items)
        this.imageLink = imageLink
        val data = buildUiData(isForSubscriber)
        // setValue must run on the main thread and always emits, unlike updateUiData.
        uiData.setValue(data)
    }

    fun refreshUi(wallPost: WallPost) {
        // Keeps the current items and image link and only recomputes blur from the post.
        val data = buildUiData(wallPost.subscriberOnly)
        this.updateUiData(data)
    }

    fun buildUiData(isForSubscriber: Boolean): ImageHorizontalListUiData {
        return ImageHorizontalListUiData(
            items = items.map {
                MediaWidgetVM(
                    initModel = MediaData(
                        url = it.url,
                        blur = isForSubscriber,
                        mediaType = it.type,
                        height = it.height,
                        width = it.width,
                        singleMode = items.size == 1
                    )
                )
            }
        )
    }

    fun updateUiData(data: ImageHorizontalListUiData) {
        // Emits only when the rebuilt data differs from the current value, which avoids redundant
        // observer calls.
        if (uiData.value != data)
            uiData.setValue(data)
    }

    fun uiData(): LiveData<ImageHorizontalListUiData> {
        return uiData
    }

    fun selectItem(index: Int) {
        // Indexes at or beyond the list size are ignored; with three items, index 3 is dropped.
        if (index < items.size)
            listener?.onImageSelected(imageLink, items, index)
    }
}
