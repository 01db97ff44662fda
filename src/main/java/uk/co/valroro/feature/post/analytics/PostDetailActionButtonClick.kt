/*
 * Analytics event fired when the post detail action button is clicked, tagged with the post's id
 * under post_id.
 */
package uk.co.valroro.feature.post.analytics

import uk.co.valroro.feature.analytics.Event

data class PostDetailActionButtonClick(val postId: String) : Event() {

    override val name: String = "post-detail-action-button-click"
    override val attributes: Map<String, String>
        get() = mapOf(
            "post_id" to postId
        )
}
