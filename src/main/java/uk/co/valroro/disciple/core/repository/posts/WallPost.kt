/*
 * Models one wall post as immutable data, together with a page of such posts. Subscriber-only and
 * scheduled status are computed from the plan and schedule fields rather than stored.
 */
package uk.co.valroro.disciple.core.repository.posts

import java.time.ZonedDateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan

data class WallPost(
    override val id: String,
    val metadata: PostMetadata,
    val paragraph: PostParagraph,
    val author: PostAuthor? = null,
    val buttons: List<PostActionButton> = emptyList(),
    val links: List<PostExternalLink> = emptyList(),
    val imageLink: PostImageLink,
    val media: List<PostMedia> = emptyList(),
    val poll: PostPoll? = null,
    val isLoading: Boolean = false,
    val requiredPlans: List<SubscriptionPlan> = emptyList(),
    val scheduledAt: ZonedDateTime? = null,
    val groupName: String? = null,
    val attachments: List<PostAttachment> = emptyList()
): WithEntityId {
    /**
     * totalCount and nextPageUrl fall back to 0 and null when not given.
     */
    data class Page(
        val posts: List<WallPost>,
        val totalCount: Long = 0,
        val nextPageUrl: String? = null
    )

    /**
     * Recomputed on each access, so a post requiring even one plan counts as subscriber-only.
     */
    val subscriberOnly: Boolean
        get() = requiredPlans.isNotEmpty()

    /**
     * True whenever a schedule time is set, whatever that time is.
     */
    val isScheduled: Boolean
        get() = scheduledAt != null
}
