/*
 * Events for the steps of loading a paged list: loading starts, records arrive (optionally at a
 * position) or arrive for the beginning, the list is reset, or loading fails.
 */
package uk.co.valroro.disciple.core.kernel.list

import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

@Deprecated("")
sealed class EndlessListEvent {
    object StartLoading : EndlessListEvent()
    data class LoadedToBegginig<out T : WithEntityId>(
            val records: List<T>
    ) : EndlessListEvent()
    data class Loaded<out T : WithEntityId>(
            val position: Int? = null,
            val records: List<T>
    ) : EndlessListEvent()
    object Reset : EndlessListEvent()
    data class Error(
            val errorCode: Int? = null,
            val errorMessage: String,
            val error: Throwable? = null
    ) : EndlessListEvent() {

        /**
         * A missing errorCode becomes -1 in the BasicError, so Error(errorMessage = "x") maps to
         * code -1.
         */
        fun toBasicError(): BasicError = BasicError(errorCode ?: -1, errorMessage, error)

    }
}
