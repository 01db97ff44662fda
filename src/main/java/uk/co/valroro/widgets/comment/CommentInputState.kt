package uk.co.valroro.widgets.comment

/**
 * Every state carries the uploading and sending flags; the subclasses add only what their mode needs.
 */
sealed class CommentInputState(val isUploading: Boolean, val isSendingSticker: Boolean) {

    /** True while media uploads or a comment is being sent. */
    fun isLoading(): Boolean = isUploading || isSendingSticker

    class NewPost(enabled: Boolean, visible: Boolean) : CommentInputState(enabled, visible)

    class Reply(enabled: Boolean, visible: Boolean, val username: String) :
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
