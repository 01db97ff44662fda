/*
 * Holds a web entry's optional link and group key plus three boolean flags.
 */
package uk.co.valroro.adapter.immersive

data class PostElementWeb(
    override val postId: String,
    val link: String?,
    val groupKey: String?,
    val canShare: Boolean,
    val sponsored: Boolean,
    val actionButtonSecret: Boolean
) : VerticalPost(postId)
