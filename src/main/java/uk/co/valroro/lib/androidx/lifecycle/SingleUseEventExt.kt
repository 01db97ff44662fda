package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<SingleUseEvent<T>>.observeSingleEvent(lifecycleOwner: LifecycleOwner, crossinline observer: (T) -> Unit) {
    observe(lifecycleOwner, Observer { event: SingleUseEvent<T>? ->
        val value = event?.consume()
        // Null covers both a null event and an already consumed one.
        if (value != null) {
            observer.invoke(value)
        }
    })
}

/**
 * Post a new event to observable that can be consumed only once.
 */
fun <T> MutableLiveData<SingleUseEvent<T>>.postEvent(value: T) =
    postValue(SingleUseEvent(value))

/**
 * Set a new event to observable that can be consumed only once.
 */
fun <T> MutableLiveData<SingleUseEvent<T>>.setEvent(value: T?) {
    // A null value sets null rather than an event, which observeSingleEvent ignores.
    setValue(value?.let(::SingleUseEvent))
}
