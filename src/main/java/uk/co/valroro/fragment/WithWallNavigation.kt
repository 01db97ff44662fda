package uk.co.valroro.fragment

import uk.co.valroro.domain.wall.controller.WallFeedNavigation

/**
 * A screen that opens posts, walls and profiles from its feed items through a [WallFeedNavigation].
 */
interface WithWallNavigation {
    val wallFeedNavigation: WallFeedNavigation
}
