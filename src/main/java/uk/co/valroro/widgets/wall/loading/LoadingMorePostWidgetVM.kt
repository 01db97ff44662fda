/*
 * An id-only model for the loading row, with a fixed default id.
 */
package uk.co.valroro.widgets.wall.loading

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class LoadingMorePostWidgetVM(
    override val id: String = "LOADING_MORE_POST_WIDGET"
) : WithEntityId
