/*
 * One snapshot of the menu state that DotMenuWidgetVM pushes through LiveData.
 */
package uk.co.valroro.widgets.dotmenu

data class DotMenuData(
    val enabled: Boolean,
    val showProgress: Boolean,
    val blocked: Boolean?,
    val openMenu: List<DotMenuItem>
)
