/*
 * Enumerates the states of a comment's replies row, from NONE to LOADER.
 */
package uk.co.valroro.widgets.comment

enum class CommentRepliesState {
    NONE,
    SHOW_REPLIES,
    SHOW_ONE_REPLY,
    SHOW_MORE_REPLIES,
    LOADER;
}
