package uk.co.valroro.lib.androidx.lifecycle

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Used as a wrapper for data that is exposed via a LiveData that represents an event.
 */
data class SingleUseEvent<out T>(val content: T) {

    private val handled = AtomicBoolean(false)

    /**
     * Only the first call returns content; later calls return null, so each observer skips already
     * handled events.
     */
    fun consume(): T? = if (handled.get()) null else {
        handled.set(true)
        content
    }
}
