/*
 * Holds the member group stream the card observes and passes avatar and see-all clicks to an
 * optional controller, doing nothing when none is set.
 */
package uk.co.valroro.widgets.wall.members

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.domain.groupInfo.MemberGroup

class MembersCardWidgetVM(
    override val id: String = "WALL_EMAIL_DIGEST",
    val controller: MembersCardWidgetController? = null,
    val groupKey: String
) : WithEntityId {

    val liveData = MutableLiveData<MemberGroup>()

    fun openAvatar(userId: String) {
        controller?.onAvatarClicked(userId)
    }

    fun openMembers(data: OpenMembersData) {
        controller?.onOpenMembers(data)
    }
}
