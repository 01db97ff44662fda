/*
 * Holds the group for the header widget, with a fixed default id.
 */
package uk.co.valroro.widgets.wall.groupHeader

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class GroupHeaderWallWidgetVM(
    override val id: String = "WALL_GROUP_HEADER",
    val controller: GroupHeaderWallWidgetController? = null,
    group: Group?
) : WithEntityId {
    val liveData = MutableLiveData<Group?>()

    init {
        // postValue delivers asynchronously on the main thread, so liveData.value may still be
        // null right after construction.
        liveData.postValue(group)
    }
}
