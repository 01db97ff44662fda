/*
 * Wraps an optional item; a wrapper holding null reports the fixed id "HEADER_ID".
 */
package uk.co.valroro.adapter

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

data class ItemWrapper<T : WithEntityId>(val item: T?) : WithEntityId {

    override val id: String get() = item?.id ?: "HEADER_ID"
}
