package uk.co.valroro.lib.androidx.lifecycle

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

/**
 * A lifecycle-aware observable that delivers each update only once.
 *
 * This LiveData only calls the observer if there's an explicit call to setValue().
 *
 * Note that only one observer is going to be notified of changes.
 */
class SingleLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // A second observer still registers, but the shared pending flag lets only the first one
        // to run see each value.
        if (hasObservers()) {
            Timber.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Forward only pending values to the observer
        super.observe(owner, Observer {
            // The flag is cleared by whichever wrapper runs first, so re-delivery on lifecycle
            // restart or to other observers is skipped.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue so the synchronous dispatch already sees the value as pending.
        pending.set(true)
        super.setValue(t)
    }
}
