/*
 * Receives actions forwarded by SocialActionWidgetVM; every method defaults to a no-op.
 */
package uk.co.valroro.widgets.social

interface SocialActionController {

    fun onCommentClick() {}

    fun onShareClick() {}

    fun onLikeLongClick() {}

    fun onLikeChanged(liked: Boolean) {}

}
