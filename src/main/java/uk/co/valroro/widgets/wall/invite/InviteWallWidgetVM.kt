/*
 * Holds a fixed default id and an optional controller; invite does nothing without a controller.
 */
package uk.co.valroro.widgets.wall.invite

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class InviteWallWidgetVM(
    override val id: String = "WALL_INVITE",
    val controller: InviteWallWidgetController? = null
) : WithEntityId {
    fun invite() {
        controller?.onInvite(this)
    }
}
