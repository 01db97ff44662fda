/*
 * Holds a membership request count, published as soon as it is constructed, and passes taps to an
 * optional controller.
 */
package uk.co.valroro.widgets.wall.group.request

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupRequestMembershipWallWidgetVM(
    override val id: String = "WALL_REQUEST_MEMBERSHIP",
    val controller: GroupRequestMembershipController? = null,
    count: Int,
) :
    WithEntityId {

    val countLiveData = MutableLiveData<Int>()

    init {
        countLiveData.setValue(count)
    }


    fun onClick() {
        controller?.onRequestMembership(this)
    }
}
