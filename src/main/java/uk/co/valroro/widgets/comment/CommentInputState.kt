package uk.co.valroro.widgets.comment

/**
 * Every state carries enabled and visible; the subclasses add only what their mode needs.
 */
sealed class CommentInputState(val enabled: Boolean, val visible: Boolean) {

    class NewPost(enabled: Boolean, visible: Boolean) : CommentInputState(enabled, visible)

    class Reply(enabled: Boolean, visible: Boolean, val author: String) :
        CommentInputState(enabled, visible)

    /**
     * Text may be null; mentions is the list that goes with the text being edited.
     */
    class Edit(
        enabled: Boolean,
        visible: Boolean,
        val text: CharSequence?,
        val mentions: List<CommentMention>
    ) : CommentInputState(enabled, visible)
}
