/*
 * Supplies a fixed-id model entity that EmptyWidget binds to.
 */
package uk.co.valroro.widgets.empty

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmptyVM(
        override val id: String = "EMPTY_VM"
) : WithEntityId
