package uk.co.valroro.lib.androidx.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * Stores the first received value, releases the latch and stops observing.
 */
class AwaitObserver : Observer<Any?> {
    lateinit var latch: CountDownLatch
    lateinit var liveData: LiveData<Any>
    lateinit var data: Ref.ObjectRef<Any?>

    /**
     * All three lateinit fields must be set before the first value arrives, or this throws.
     */
    override fun onChanged(value: Any?) {
        data.element = value
        latch.countDown()
        // Removing itself makes later emissions leave the stored value and latch untouched.
        liveData.removeObserver(this)
    }

}
