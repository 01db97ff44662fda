/*
 * One popup row: visible false leaves it out, and enabled sets the row's enabled state.
 */
package uk.co.valroro.widgets.dotmenu

data class DotMenuItem(
    val id: PostMenuItemType,
    val visible: Boolean = true,
    val enabled: Boolean = true,
    val message: String? = null
)
