/*
 * Holds one group entry for an item widget and passes taps on to an optional controller.
 */
package uk.co.valroro.widgets.wall.group.item

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.groups.model.entity.GroupListEntry

class HorizontalGroupWidgetVM(
    override val id: String,
    var groupEntry: GroupListEntry?,
    var controller: HorizontalGroupController?
) :
    WithEntityId {

    val groupLiveData = MutableLiveData<GroupListEntry>()

    init {
        // Only a non-null entry is published, so a widget bound with null receives nothing.
        groupEntry?.let {
            groupLiveData.setValue(it)
        }
    }

    fun onClick() {
        controller?.onGroupClicked(this)
    }


}
