/*
 * Publishes a group header widget to the wall, building a new widget view model on each
 * showGroupHeader call, even for a null group.
 */
package uk.co.valroro.domain.wall

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidgetController
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidgetVM

class GroupHeaderSubVM {

    val headerItems = MutableLiveData<WallItem?>()

    fun showGroupHeader(group: Group?) {
        headerItems.value = WallItem.GroupHeader(GroupHeaderWallWidgetVM(controller = headerController, group = group))
    }

    /**
     * It overrides nothing, so every callback runs the interface's own default bodies.
     */
    private val headerController: GroupHeaderWallWidgetController = object : GroupHeaderWallWidgetController {}
}
