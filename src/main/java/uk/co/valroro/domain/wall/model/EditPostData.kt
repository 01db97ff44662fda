/*
 * Holds what an edit of an existing post needs: the post id, an optional group, the text, its
 * mentions, an integer anchor array and an optional schedule time.
 */
package uk.co.valroro.domain.wall.model

import java.time.ZonedDateTime
import uk.co.valroro.disciple.core.repository.posts.Mention

data class EditPostData(
    val postId: String,
    val postGroup: String?,
    val postContent: String,
    val mentions: List<Mention>,
    val anchor: IntArray,
    val scheduledAt: ZonedDateTime?
) {

    // scheduledAt is not part of equality or the hash code
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EditPostData

        if (postId != other.postId) return false
        if (postGroup != other.postGroup) return false
        if (postContent != other.postContent) return false
        if (mentions != other.mentions) return false
        // contentEquals compares the arrays element by element; the generated equality would
        // compare array references, so equal anchors held in different arrays would not match.
        if (!anchor.contentEquals(other.anchor)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = postId.hashCode()
        result = 31 * result + (postGroup?.hashCode() ?: 0)
        result = 31 * result + postContent.hashCode()
        result = 31 * result + mentions.hashCode()
        // contentHashCode keeps the hash consistent with the element-wise array equality above.
        result = 31 * result + anchor.contentHashCode()
        return result
    }
}
