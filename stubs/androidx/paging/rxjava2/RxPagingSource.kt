// Stand-in for androidx.paging.rxjava2.RxPagingSource (androidx.paging:paging-rxjava2), which no
// registry serves here; written from the app's calls. A PagingSource whose pages come from an
// RxJava 2 Single: load() subscribes to loadSingle() and resumes with its result (disposing the
// subscription if paging cancels the load).
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        suspendCancellableCoroutine { continuation ->
            val disposable = loadSingle(params).subscribe(
                { result -> continuation.resume(result) },
                { error -> continuation.resumeWithException(error) }
            )
            continuation.invokeOnCancellation { disposable.dispose() }
        }
}
