package uk.co.valroro.kernel

import io.reactivex.disposables.CompositeDisposable

interface FieldObserver : FieldObserverInternal {
    val disposables: MutableMap<SubscriberScope, CompositeDisposable>

    fun createDisposable(scope: SubscriberScope) =
        CompositeDisposable().also { disposables[scope] = it }

    /**
     * Disposing the old container ends every subscription in the scope; a fresh one replaces it,
     * because a disposed CompositeDisposable would dispose anything added later at once.
     */
    fun renew(scope: SubscriberScope) {
        getOrCreateDisposable(scope).dispose()
        createDisposable(scope)
    }

    /**
     * Lazily creates the scope's container, so callers never need to create it first.
     */
    fun getOrCreateDisposable(scope: SubscriberScope) =
        disposables[scope] ?: createDisposable(scope)

    /** Ends the subscriptions of [scope]; its next use gets a fresh container. */
    fun clearSubscriptions(scope: SubscriberScope) {
        disposables.remove(scope)?.dispose()
    }

    /** Ends the subscriptions of every scope. */
    fun unsubscribeFields() {
        disposables.values.forEach { it.dispose() }
        disposables.clear()
    }
}
