/*
 * Holder for the empty-list row. It only exposes its root view and binds no data.
 */
package uk.co.valroro.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class EmptyEndlessListViewHolder<T : WithEntityId>(
    root: View,
    listener: (T, Int) -> Unit
) :
    BaseEndlessListViewHolder<T>(root, listener) {
    val view = root
}
