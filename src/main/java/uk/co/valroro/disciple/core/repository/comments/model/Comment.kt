/*
 * Holds one comment or reply: its author, text, media, counters and parsed entities, plus streams
 * that emit hashtag and mention taps. Replies nest through CommentRepliesReponse, whose list holds
 * further Comment values. Many fields are var, so likes, counts, edit state and the cached span
 * change in place.
 */
package uk.co.valroro.disciple.core.repository.comments.model

import android.text.SpannableString
import io.reactivex.subjects.PublishSubject
import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.ExternalLink
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Hashtag
import uk.co.valroro.disciple.core.kernel.model.entity.Mention
import uk.co.valroro.disciple.core.kernel.model.entity.Video
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.MediaType
import uk.co.valroro.feature.image.ui.Image

/**
 * Data class equality and hashCode cover every field, including the subjects and span. Default
 * arguments give each instance new subjects, so two otherwise matching comments compare unequal.
 * Mutating a var changes hashCode, so avoid it while the comment sits in a hashed set.
 */
data class Comment(
        override val id: String,
        var sticker: Sticker? = null,
        var repliesCount: Int = 0,
        val author: Friend,
        var content: String? = null,
        val publishedAt: DateTime? = null,
        var liked: Boolean = false,
        var likesCount: Int = 0,
        val images: List<Image> = kotlin.collections.emptyList(),
        val videos: List<Video> = kotlin.collections.emptyList(),
        val gifs: List<Image> = kotlin.collections.emptyList(),
        var mediaType: MediaType = MediaType.TEXT,
        val aspectRatio: Float? = null,
        val mentions: List<Mention> = kotlin.collections.emptyList(),
        val hashtags: List<Hashtag> = kotlin.collections.emptyList(),
        val externalLinks: List<ExternalLink> = kotlin.collections.emptyList(),
        val isReply: Boolean = false,
        var edited: Boolean = false,
        var replyOwnerCommentId: String? = null,
        var replies: CommentRepliesReponse? = null,
        val onHashtagClick: PublishSubject<Hashtag> = PublishSubject.create(),
        val onHashtagClickOutisde: PublishSubject<Hashtag> = PublishSubject.create(),
        val onMentionClick: PublishSubject<Mention> = PublishSubject.create(),
        var span: SpannableString? = null
) : WithEntityId
