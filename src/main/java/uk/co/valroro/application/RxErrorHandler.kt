/*
 * Acts as a global RxJava error consumer. It drops throwables the predicate rejects, unwraps an
 * UndeliverableException to its cause, then passes the error to the current thread's uncaught
 * exception handler and logs it through Timber.
 */
package uk.co.valroro.application

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer
import timber.log.Timber

class RxErrorHandler(
    private val shouldHandle: (Throwable) -> Boolean
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (!shouldHandle.invoke(throwable)) {
            return
        }

        val cause = throwable.cause
        // The predicate has already judged the wrapper. An UndeliverableException with no cause is
        // reported as itself.
        when (throwable) {
            is UndeliverableException ->
                report(cause ?: throwable)
            else ->
                report(throwable)
        }
    }

    private fun report(error: Throwable) {
        dispatchToUncaughtHandler(error)
        logError(error)
    }

    private fun logError(error: Throwable) {
        Timber.e(error, "Captured error in the global error handler")
    }

    private fun dispatchToUncaughtHandler(error: Throwable) {
        Thread.currentThread().also {
            it.uncaughtExceptionHandler?.uncaughtException(it, error)
        }
    }
}
