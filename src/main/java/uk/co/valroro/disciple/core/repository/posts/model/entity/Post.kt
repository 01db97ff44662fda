package uk.co.valroro.disciple.core.repository.posts.model.entity

import android.text.SpannableString
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.ActionButton
import uk.co.valroro.disciple.core.kernel.model.entity.ExternalLink
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.Hashtag
import uk.co.valroro.disciple.core.kernel.model.entity.Mention
import uk.co.valroro.disciple.core.kernel.model.entity.Video
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.MediaType
import uk.co.valroro.feature.image.ui.Image

/**
 * Counts, liked, poll and sharing state are var so a shown post can be updated in place. Because
 * this is a data class, equals and copy cover those fields and the click subjects too, and a copy
 * shares the same subjects.
 */
data class Post(
    override val id: String,
    var likesCount: Int = 0,
    var commentsCount: Int = 0,
    var shareLinksCount: Int = 0,
    val subscriberOnly: Boolean = false,
    var liked: Boolean = false,
    val sponsored: Boolean = false,
    val exclusive: Boolean = false,
    val publicUrl: String? = null,
    val wall: String? = null,
    val edited: Boolean = false,
    var group: Group? = null,
    val actionButton: ActionButton? = null,
    var highlightedComment: Post? = null,
    val imageLink: ImageLink? = null,
    var poll: Poll? = null,

    val author: Friend? = null,
    var content: String? = null,
    var span: SpannableString? = null,
    var publishedAt: DateTime? = null,

    val images: List<Image> = emptyList(),
    val videos: List<Video> = emptyList(),
    val gifs: List<Image> = emptyList(),

    val mediaType: MediaType = MediaType.TEXT,

    val aspectRatio: Float? = null,

    val mentions: List<Mention> = emptyList(),
    val hashtags: List<Hashtag> = emptyList(),
    val externalLinks: List<ExternalLink> = emptyList(),

    val onHashtagClick: PublishSubject<Hashtag> = PublishSubject.create<Hashtag>(),
    val onHashtagClickOutisde: PublishSubject<Hashtag> = PublishSubject.create<Hashtag>(),
    val onMentionClick: PublishSubject<Mention> = PublishSubject.create<Mention>(),

    var notificationsBlocked: Boolean = false,
    val commentable: Boolean = true,
    val likeable: Boolean = true,
    var shareable: Boolean = true,
    val commentingEnabled: Boolean = true,
    val paywallRequired: Boolean = false
): WithEntityId {

    fun hasActionButton(): Boolean {
        // An action button without a url counts as absent, so callers need not check the url
        // again.
        return actionButton?.url != null
    }

    fun hasImage(): Boolean {
        return images.isNotEmpty()
    }

    fun hasVideo(): Boolean {
        return videos.isNotEmpty()
    }

    // Returns null instead of throwing when there are no images. Only the first image is ever
    // returned.
    fun getImage(): Image? {
        return if (images.isEmpty()) {
            null
        } else {
            images[0]
        }
    }

    fun getVideo(): Video? {
        return if (videos.isEmpty()) {
            null
        } else {
            videos[0]
        }
    }

    // Media counts as still loading while its first item has no usable versions yet
    fun isLoading(): Boolean {
        // Only the first image, video and gif are checked, so a post whose later items still lack
        // versions is not reported as loading. For example, a post with two images where only the
        // second has no versions returns false. versions is compared to empty for images and gifs,
        // while videos are checked by a missing low-quality version.
        return images.isNotEmpty() && images[0].versions.isEmpty()
                || videos.isNotEmpty() && videos[0].versions.lowQuality == null
                || gifs.isNotEmpty() && gifs[0].versions.isEmpty()
    }
}
