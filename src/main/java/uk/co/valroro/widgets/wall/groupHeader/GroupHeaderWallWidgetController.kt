/*
 * An empty marker type that the view model can optionally hold.
 */
package uk.co.valroro.widgets.wall.groupHeader

interface GroupHeaderWallWidgetController
