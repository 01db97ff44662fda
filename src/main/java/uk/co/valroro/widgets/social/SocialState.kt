/*
 * Snapshot of the social bar's counts and flags, all private behind getter functions and
 * defaulting to visible, enabled and zero counts. Only the two progress flags are vars, changed in
 * place by SocialActionWidgetVM; because they are constructor properties, changing one also
 * changes equals, hashCode and what copy carries over.
 */
package uk.co.valroro.widgets.social

data class SocialState(
    private val commentVisible: Boolean = true,
    private val commentEnabled: Boolean = true,
    private val commentCount: Long = 0,
    private var shareProgressVisible: Boolean = false,
    private val shareEnabled: Boolean = true,
    private var likeProgressVisible: Boolean = false,
    private val likeEnabled: Boolean = true,
    private val liked: Boolean = false,
    private val likeCount: Long = 0
) {

    fun getCommentCount(): Long = commentCount

    fun isCommentEnabled(): Boolean = commentEnabled

    fun isCommentVisible(): Boolean = commentVisible

    fun isLiked(): Boolean = liked

    fun setShareProgressVisible(visible: Boolean) {
        shareProgressVisible = visible
    }

    fun isShareEnabled(): Boolean = shareEnabled

    fun isShareProgressVisible(): Boolean = shareProgressVisible

    fun getLikeCount(): Long = likeCount

    fun setLikeProgressVisible(visible: Boolean) {
        likeProgressVisible = visible
    }

    fun isLikeProgressVisible(): Boolean = likeProgressVisible

    fun isLikeEnabled(): Boolean = likeEnabled
}
