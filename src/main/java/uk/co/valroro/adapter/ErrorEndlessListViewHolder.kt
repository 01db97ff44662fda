/*
 * Error row for the endless list; showError writes the error's message into the pagination
 * button's text, and does nothing when the layout has no such view.
 */
package uk.co.valroro.adapter

import android.view.View
import android.widget.TextView
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.lib.legacy.pagination.R

class ErrorEndlessListViewHolder<T : WithEntityId>(
    private val root: View,
    listener: (T, Int) -> Unit
) : BaseEndlessListViewHolder<T>(root, listener) {

    fun showError(error: BasicError) {
        (root.findViewById<TextView?>(R.id.paginationButtonId))?.text = error.errorMessage
    }

}
