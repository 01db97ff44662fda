/*
 * Copies the fields of a WallPost and its parts into the matching widget VMs. bindPost drives the
 * rest: it decides which FeedComponents the post shows, in a fixed order, and binds the widget
 * behind each one. It then records the comment and loading flags and stores the post. The JvmName
 * annotation fixes the Java class name that holds these top-level functions.
 */
@file:JvmName("WallWidgetVMKt")

package uk.co.valroro.widgets.wall

import android.content.Context
import uk.co.valroro.disciple.core.repository.posts.Hashtag
import uk.co.valroro.disciple.core.repository.posts.Mention
import uk.co.valroro.disciple.core.repository.posts.PostActionButton
import uk.co.valroro.disciple.core.repository.posts.PostExternalLink
import uk.co.valroro.disciple.core.repository.posts.PostMetadata
import uk.co.valroro.disciple.core.repository.posts.PostParagraph
import uk.co.valroro.disciple.core.repository.posts.PostPoll
import uk.co.valroro.disciple.core.repository.posts.WallPost
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.widgets.button.ButtonWidgetVM
import uk.co.valroro.widgets.link.CommentLinkWidgetVM
import uk.co.valroro.widgets.link.LinkWidgetVM
import uk.co.valroro.widgets.paragraph.Highlight
import uk.co.valroro.widgets.paragraph.ParagraphWidgetVM
import uk.co.valroro.widgets.poll.PollWidgetVM
import uk.co.valroro.widgets.poll.model.PollModel
import uk.co.valroro.widgets.poll.model.QuestionModel
import uk.co.valroro.widgets.social.SocialActionWidgetVM
import uk.co.valroro.widgets.social.SocialState

/**
 * Only the first link is previewed. An empty list returns early and leaves any earlier preview in
 * place.
 */
fun LinkWidgetVM.bindLinks(links: List<PostExternalLink>) {
    if (links.isEmpty()) return
    links[0].let {
        setPreview(LinkPreview(it.url, it.title, it.imageUrl))
    }
}

/**
 * A null button text falls back to "Action". The other fields pass through unchanged.
 */
fun ButtonWidgetVM.bindButton(button: PostActionButton) {
    updateButton(
            button.id,
            button.text ?: "Action",
            button.url,
            button.secret,
            button.productName
    )
}

fun CommentLinkWidgetVM.bindCommentLinks(links: List<PostExternalLink>) {
    if (links.isEmpty()) return
    links[0].let {
        setPreview(LinkPreview(it.url, it.title, it.imageUrl))
    }
}

fun ParagraphWidgetVM.bindParagraph(paragraph: PostParagraph,
                                    canEdit: Boolean = false, isScheduled: Boolean = false) {
    // Hashtags and mentions share one colour, resolved from the theme each time a paragraph is
    // bound.
    val highlightColor = ThemeColor.POST_TEXT.colorInt(application)
    // Entries with null indices or fewer than two values are dropped, since the elvis yields 0
    // before the comparison. The end index gets one added, so indices [4, 9] become a highlight
    // from 4 to 10.
    fun List<Hashtag>.highlights(): List<Highlight.HashTag> = filter { it.indices?.size ?: 0 > 1 }
            .map {
                Highlight.HashTag(it.indices!![0], it.indices!![1] + 1, highlightColor, it.text)
            }
    val hashTags = paragraph.hashtag.highlights()
    fun List<Mention>.mentions(): List<Highlight.Mention> = filter { it.indices?.size ?: 0 > 1 }
            .map {
                Highlight.Mention(it.indices!![0], it.indices!![1] + 1, highlightColor, it.userId)
            }
    val mentions = paragraph.mentions.mentions()
    val highlights = hashTags + mentions

    // Null content becomes an empty string and a null edited flag becomes false.
    setData(paragraph.content ?: "",
            paragraph.edited ?: false, highlights, canEdit, isScheduled)
}

fun PollWidgetVM.bindPoll(poll: PostPoll, subscriberOnly: Boolean) {
    // subscriberOnly comes from the post and is copied onto the poll and onto every question.
    setPoll(PollModel(
            poll.id,
            poll.endAt,
            poll.resultsHiddenUntilFinished,
            poll.resultsHiddenUntilVoted,
            subscriberOnly,
            poll.questions
                    .map { QuestionModel(it.id, it.content, it.voted, it.votesCount, subscriberOnly) }
    ))
}


fun SocialActionWidgetVM.bindSocialActions(metadata: PostMetadata) {
    // The first flag is true when comments are allowed or any already exist. For example,
    // commentable false with 3 comments gives true, while the second flag stays false.
    setState(SocialState(
            metadata.commentable || metadata.comments_count > 0,
            metadata.commentable,
            metadata.comments_count.toLong(),
            shareEnabled = metadata.shareable,
            likeEnabled = metadata.likeable,
            liked = metadata.liked,
            likeCount = metadata.liked_count.toLong()))
}

// Collects the components to show for the post and binds each widget
fun WallWidgetVM.bindPost(
        context: Context,
        post: WallPost,
        showGroupName: Boolean = false,
        canEdit: Boolean = false,
        showNoCommentAllowed: Boolean = false
) {
    val components = mutableListOf<FeedComponents>()

    // The group key is stored before any widget is bound.
    groupKey = post.metadata.groupKey

    // The author widget is populated only when the post has an author, yet AUTHOR is added to the
    // components in every case.
    if (post.author != null) {
        authorWidget.populate(context, post, if (showGroupName) post.metadata.groupName else null)
    }

    components += FeedComponents.AUTHOR

    // A paragraph section appears only for non-empty content. A non-null scheduledAt marks the
    // paragraph as scheduled.
    if (!post.paragraph.content.isNullOrEmpty()) {
        components += FeedComponents.PARAGRAPH
        paragraphWidget.bindParagraph(post.paragraph, canEdit, post.scheduledAt != null)
    }
    if (post.media.isNotEmpty()) {
        // While media is still loading, a processing placeholder is shown and the image list is
        // not bound.
        if (post.isLoading) {
            components += FeedComponents.PROCESSING
        } else {
            components += FeedComponents.IMAGE_LIST
            imageHorizontalListWidget.setPostMedia(post)
        }
    }
    if (post.links.isNotEmpty()) {
        components += FeedComponents.LINKS
        linkWidget.bindLinks(post.links)
    }
    post.poll?.let {
        components += FeedComponents.POLL
        pollWidget.bindPoll(it, post.subscriberOnly)
    }
    if (post.buttons.isNotEmpty()) {
        components += FeedComponents.BUTTON
        // Only the first button is bound.
        buttonWidget.bindButton(post.buttons[0])
    }
    // Social actions and the scheduled section never appear together: the first is for a post
    // without scheduledAt, the second for one with it.
    if (post.scheduledAt == null) {
        components += FeedComponents.SOCIAL_ACTIONS
    } else {
        components += FeedComponents.SCHEDULED
    }
    // The state is bound even for scheduled posts, then interaction is switched off while the post
    // is loading.
    socialActionWidget.bindSocialActions(post.metadata)
    if (post.isLoading) {
        socialActionWidget.setInteractionEnabled(false)
    }
    dotMenuWidget.enabled = !post.isLoading
    // Needs all three conditions: comments closed, the caller asked for the notice, and at least
    // one comment exists.
    if (!post.metadata.commentable && showNoCommentAllowed && post.metadata.comments_count > 0) {
        components += FeedComponents.NO_COMMENT_ALLOWED
    }
    if (post.attachments.isNotEmpty()) {
        components += FeedComponents.ATTACHMENT
    }
    // The list order matches the insertion order above. It is set through setValue, so bindPost
    // must run on the main thread.
    componentsData.value = components
    commentable = post.metadata.commentable
    loading = post.isLoading
    // Assigned last, so observers of postLiveData are notified only after the components and every
    // widget are bound.
    currentPost = post
}
