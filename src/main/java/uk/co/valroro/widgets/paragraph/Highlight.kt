/*
 * A colored range of paragraph text: a mention with a user id, or a hashtag with its text.
 */
package uk.co.valroro.widgets.paragraph

sealed class Highlight(
    val start: Int,
    val end: Int,
    val color: Int
)  {
    class Mention(start: Int, end: Int, color: Int, val userId: Long) : Highlight(start, end, color)
    class HashTag(start: Int, end: Int, color: Int, val hashTag: String) : Highlight(start, end, color)
}
