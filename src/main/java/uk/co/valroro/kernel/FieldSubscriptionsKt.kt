package uk.co.valroro.kernel

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe

/**
 * Calls [call] on the main thread for each item of [source] until [scope] is renewed or disposed;
 * an error of the source goes to [pipe].
 */
fun <T : Any> FieldObserver.subscribeFieldRef(
    scope: SubscriberScope,
    source: Observable<T>,
    call: (T) -> Unit,
    pipe: MessagePipe
) = subscribeField(scope, source, call, pipe)

/**
 * Calls [call] with each non-null value of [source] while this observer's lifecycle owner is
 * active. [scope] and [pipe] are not used: LiveData ends with the owner and carries no errors.
 */
@Suppress("UNUSED_PARAMETER")
fun <T : Any> FieldObserver.subscribeFieldRef(
    scope: SubscriberScope,
    source: LiveData<T>,
    call: (T) -> Unit,
    pipe: MessagePipe
) {
    source.observe(lifecycleOwner, Observer { value -> if (value != null) call(value) })
}

/** [subscribeFieldRef] for callers that pass the observer as the first argument. */
@JvmName("subscribeFieldRefOf")
fun <T : Any> subscribeFieldRef(
    observer: FieldObserver,
    scope: SubscriberScope,
    source: Observable<T>,
    call: (T) -> Unit,
    pipe: MessagePipe
) = observer.subscribeFieldRef(scope, source, call, pipe)

/**
 * Like [subscribeFieldRef], but each item is handed over [delay] milliseconds later, on the main
 * thread.
 */
fun <T : Any> FieldObserver.subscribeDelayed(
    scope: SubscriberScope,
    source: Observable<T>,
    call: (T) -> Unit,
    delay: Long,
    pipe: MessagePipe
) {
    getOrCreateDisposable(scope).add(
        source
            .delay(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ call(it) }, pipe::onError)
    )
}

/** Calls [call] on the main thread for each item of [source] until [scope] ends. */
fun <T : Any> FieldObserver.subscribeNonNullField(
    scope: SubscriberScope,
    source: Observable<T>,
    call: (T) -> Unit,
    pipe: MessagePipe
) = subscribeFieldRef(scope, source, call, pipe)

/** Calls [call] with each value of [source] that is not null, while the lifecycle owner is active. */
@JvmName("subscribeNonNullLiveField")
fun <T : Any> FieldObserver.subscribeNonNullField(
    scope: SubscriberScope,
    source: LiveData<T?>,
    call: (T) -> Unit,
    pipe: MessagePipe
) {
    @Suppress("UNCHECKED_CAST")
    subscribeFieldRef(scope, source as LiveData<T>, call, pipe)
}
