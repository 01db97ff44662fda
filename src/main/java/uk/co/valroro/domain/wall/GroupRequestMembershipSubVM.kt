/*
 * Publishes a request-membership widget on the wall and turns its button press into an event on
 * requestClicks.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipController
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM

class GroupRequestMembershipSubVM {

    val requestItems = MutableLiveData<WallItem?>()

    /**
     * Each call replaces the previous item with a new widget view model.
     */
    fun showRequestMembership(reason: Int) {
        requestItems.value = WallItem.RequestMembership(GroupRequestMembershipWallWidgetVM(count = reason, controller = requestController))
    }

    /**
     * A PublishSubject keeps no value, so presses made before an observer subscribes are lost;
     * each press emits one Unit.
     */
    val requestClicks = PublishSubject.create<Unit>()

    private val requestController: GroupRequestMembershipController = object : GroupRequestMembershipController {
        override fun onRequestMembership(groupHeaderWallWidgetVM: GroupRequestMembershipWallWidgetVM) {
            requestClicks.onNext(Unit)
        }
    }
}
