/*
 * Implementers supply one CompositeDisposable, and both defaults work on it, so everything added
 * with addToTrash ends in one clearTrash call.
 */
package uk.co.valroro.disciple.core.kernel.trash

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the subscriptions of a screen or command so that they can be disposed together.
 */
interface RequestTrash {
    val trash: CompositeDisposable

    fun addToTrash(disposable: Disposable) {
        trash.add(disposable)
    }

    /** Disposes every subscription added so far; the trash stays usable for new ones. */
    fun clearTrash() {
        trash.clear()
    }
}
