/*
 * Wraps every RecyclerView adapter change into one callback, registers it, and returns the
 * observer.
 */
package uk.co.valroro.feature.paywall.ui

import androidx.recyclerview.widget.RecyclerView

@Suppress("SpellCheckingInspection")
internal fun RecyclerView.Adapter<*>.observeAdapterChanges(
    perform: () -> Unit
): RecyclerView.AdapterDataObserver {
    val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            perform()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            // Each range event goes through onChanged, so perform runs once per notification,
            // whatever kind it is.
            onChanged()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            onChanged()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            onChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            onChanged()
        }
    }
    // Registration happens here, so callers must not register the returned observer again. It can
    // be used to unregister.
    registerAdapterDataObserver(observer)
    return observer
}
