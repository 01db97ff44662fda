/*
 * Holds one CompositeDisposable and exposes it as trash for collecting subscriptions.
 */
package uk.co.valroro.disciple.core.kernel.trash

import io.reactivex.disposables.CompositeDisposable

class RequestTrashImpl : RequestTrash {
    private val compositeDisposable = CompositeDisposable()
    override val trash = compositeDisposable
}
