/*
 * Calls the listener only when a value differs from the previous one; the first value is only
 * stored.
 */
package uk.co.valroro.keyboard

class DebouncingListener<T>(l: (T) -> Unit) {
    private val listener = l

    var lastValue: T? = null
        private set

    fun update(value: T) {
        if (lastValue != null && value != lastValue) {
            listener(value)
        }
        lastValue = value
    }
}
