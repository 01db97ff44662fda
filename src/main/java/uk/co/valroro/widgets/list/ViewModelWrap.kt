/*
 * A list model exposing the entity whose id the list matches on.
 */
package uk.co.valroro.widgets.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

interface ViewModelWrap {
    val entity: WithEntityId
}
