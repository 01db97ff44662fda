package uk.co.valroro.kernel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.Subject

import java.util.concurrent.TimeUnit

import kotlin.reflect.KFunction1

import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

/**
 * Subscribe a callback to a subject and arrange for the subscription to be removed when
 * the specified scope ends.
 *
 * The downstream handler will be called on the main thread in a delayed manner.
 */
internal fun FieldObserver.delayedSubscribeField(
    scope: SubscriberScope,
    subject: Subject<Any>,
    call: KFunction1<Any, Unit>,
    delay: Long,
    messagePipe: MessagePipe
) {
    // The delay runs on the computation scheduler before switching to the main thread, so the
    // handler still runs on the main thread.
    getOrCreateDisposable(scope).add(
        subject
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(call, messagePipe::onError)
    )
}

/**
 * Subscribe a callback to a subject and arrange for the subscription to be removed when
 * the specified scope ends.
 *
 * The downstream handler will be called on the main thread.
 */
internal fun FieldObserver.subscribeField(
    scope: SubscriberScope,
    subject: Subject<Any>,
    call: KFunction1<Any, Unit>,
    messagePipe: MessagePipe
) {
    // Errors go to the message pipe rather than being thrown, so a failing subject ends only this
    // subscription.
    getOrCreateDisposable(scope).add(
        subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(call, messagePipe::onError)
    )
}

/**
 * Subscribe a callback to a subject and arrange for the subscription to be removed when
 * the specified scope ends.
 *
 * The downstream handler will be called on the main thread.
 */
internal fun <T : Any> FieldObserver.subscribeField(
    scope: SubscriberScope,
    subject: Observable<T>,
    call: (T) -> Unit,
    messagePipe: MessagePipe
) {
    getOrCreateDisposable(scope).add(
        subject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(call, messagePipe::onError)
    )
}

/**
 * Observe a LiveData field with the specified observer, bound to this observer's lifecycle owner.
 */
internal fun <T> FieldObserver.observeField(field: LiveData<T>, observer: Observer<T>) {
    // Observation is tied to this observer's lifecycle owner, so LiveData removes the observer
    // itself when that owner is destroyed.
    field.observe(this.lifecycleOwner, observer)
}

/**
 * @return an instance of an observer that delegates non-null values to the specified function.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T : Any, R : T?> nonNullObserver(call: (T) -> Unit): Observer<R> =
    Observer { value -> if (value != null) call(value as T) }

/**
 * @return an instance of an observer that delegates to the specified function.
 */
internal fun booleanObserver(call: KFunction1<Boolean, Unit>): Observer<Boolean> =
    Observer { value -> call(value) }
