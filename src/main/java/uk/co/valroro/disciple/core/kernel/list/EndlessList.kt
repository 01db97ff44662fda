/*
 * Tags a list of entities with a loading state; every state carries the current items, and the
 * error state also holds a BasicError.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

sealed class EndlessList<T: WithEntityId> {
    abstract val list: List<T>

    @Deprecated("")
    class NotReady<T: WithEntityId>(override val list: List<T>) : EndlessList<T>()

    @Deprecated("")
    class Ready<T: WithEntityId>(override val list: List<T>) : EndlessList<T>()

    @Deprecated("")
    class Loading<T: WithEntityId>(override val list: List<T>) : EndlessList<T>()

    @Deprecated("")
    class Error<T: WithEntityId>(override val list: List<T>, val error: BasicError) : EndlessList<T>()

    /**
     * Consumes an error state: the callback receives it, and a Ready holding the same items is
     * returned in its place; any other state is returned unchanged.
     */
    @Deprecated("")
    fun <T: WithEntityId> handleError(onError: (Error<T>) -> Unit): EndlessList<T> {

        return when (this) {
            is Error<*> -> {
                val e = this as Error<T>
                onError(e)
                Ready(e.list)
            }
            else -> this as EndlessList<T>
        }

    }
}
