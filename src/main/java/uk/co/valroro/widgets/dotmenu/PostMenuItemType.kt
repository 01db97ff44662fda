/*
 * The action a menu entry stands for, carried as DotMenuItem's id.
 */
package uk.co.valroro.widgets.dotmenu

enum class PostMenuItemType {
    REPORT_POST,
    REPORT_COMMENT,
    BLOCK_POST_NOTIFICATIONS,
    EDIT_POST,
    DELETE_POST,
    EDIT_COMMENT,
    DELETE_COMMENT,
    UNPUBLISH_POST,
    TOGGLE_POST_COMMENTS,
    TOGGLE_PIN
}
