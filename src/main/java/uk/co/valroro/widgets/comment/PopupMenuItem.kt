package uk.co.valroro.widgets.comment

import uk.co.valroro.widgets.dotmenu.DotMenuItem

/**
 * An entry of a comment's popup menu: the same items as the dot menu.
 */
typealias PopupMenuItem = DotMenuItem
