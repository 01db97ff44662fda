/*
 * Holds the current avatar and turns a click into a controller call, skipping it when no avatar or
 * member id is set.
 */
package uk.co.valroro.widgets.avatar

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.lib.design.member.MemberAvatar

class AvatarWidgetVm(
    private val controller: AvatarController?
) {
    val avatarData = MutableLiveData<MemberAvatar>()

    fun onAvatarClicked() {
        avatarData.value?.let {
            it.memberId?.let { memberId ->
                controller?.onAvatarClicked(memberId)
            }
        }
    }
}
