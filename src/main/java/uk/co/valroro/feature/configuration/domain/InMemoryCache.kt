/*
 * Keeps the latest value of a source function in memory. A caller gets the cached value at once if
 * there is one. Otherwise the call sends a request and listens on a relay. Requests start at most
 * one load per second, but invalidate clears the value and reloads past that limit. A newer load
 * cancels an unfinished one, and a failed load ends without emitting.
 */
package uk.co.valroro.feature.configuration.domain

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

@Suppress("UNCHECKED_CAST")
fun <T> (() -> Observable<T>).invalidateCache() {
    // The safe cast leaves functions that cacheInMemory did not create untouched.
    val self = this as? ObservableInMemoryCache<Any>
    if (self != null) self.invalidate()
}

fun <T : Any> (() -> Observable<T>).cacheInMemory(
    scheduler: Scheduler = Schedulers.computation()
): () -> Observable<T> {
    return object : ObservableInMemoryCache<T> {
        private val valueRelay = PublishRelay.create<T>()
        private val requestRelay = PublishRelay.create<Long>()
        private val invalidateRelay = PublishRelay.create<Long>()
        private val cachedValue = AtomicReference<T?>()

        // Load requests are throttled; invalidations always trigger a reload.
        private val disposable: Disposable = requestRelay
            .throttleFirst(1, TimeUnit.SECONDS, scheduler)
            .mergeWith(invalidateRelay)
            .switchMap {
                this@cacheInMemory()
                    .doOnNext(valueRelay)
                    .doOnNext(cachedValue::set)
                    .onErrorResumeNext(Observable.empty<T>())
            }
            .subscribeBy()

        private fun resolve(): Observable<T> {
            return cachedValue.get()
                ?.let { Observable.just(it) }
                ?: run {
                    // The relay does not replay and never completes, so subscribers see only
                    // values loaded after this point.
                    requestRelay.accept(System.currentTimeMillis())
                    return@run valueRelay
                }
        }

        override fun invoke(): Observable<T> {
            return Observable.defer(::resolve)
        }

        override fun invalidate() {
            // The value is cleared before the reload so that calls made meanwhile wait on the
            // relay instead of getting the old value.
            cachedValue.set(null)
            invalidateRelay.accept(System.currentTimeMillis())
        }
    }
}
