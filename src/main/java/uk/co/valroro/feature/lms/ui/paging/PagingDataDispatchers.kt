/*
 * Supplies the coroutine dispatchers for paging code through one replaceable hook, so tests can
 * swap the Default and Main dispatchers.
 */
package uk.co.valroro.feature.lms.ui.paging

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@VisibleForTesting
object PagingDataDispatchers {
    @VisibleForTesting
    var dispatcherOverride: ((() -> CoroutineDispatcher) -> CoroutineDispatcher) = { it() }

    fun defaultDispatcher(): CoroutineDispatcher = dispatcherOverride { Dispatchers.Default }
    fun mainDispatcher(): CoroutineDispatcher = dispatcherOverride { Dispatchers.Main }
}
