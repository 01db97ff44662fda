/*
 * Provides LiveData combinators built on MediatorLiveData, conversion of a Throwable to
 * BasicError, null and type guards, a blocking retry loop, map conversion and paged-list
 * accumulation. None of these functions keeps state between calls.
 */
package uk.co.valroro.disciple.core.kernel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import retrofit2.HttpException
import uk.co.valroro.disciple.core.kernel.model.entity.ListWithNextPage
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import java.util.concurrent.TimeUnit

/**
 * When either source emits, block is recomputed from both current values, so one argument stays
 * null until its source has emitted. postValue may collapse rapid updates into the last one.
 */
fun <T : Any, K : Any, S> LiveData<T>.combineWith(liveData: LiveData<K>, block: (T?, K?) -> S): LiveData<S> {
    val result = MediatorLiveData<S>()
    result.addSource(this) {
        result.postValue(block(this.value, liveData.value))
    }
    result.addSource(liveData) {
        result.postValue(block(this.value, liveData.value))
    }
    return result
}

fun <T : Any> LiveData<T>.filterNotNull(): LiveData<T> {
    val resultLiveData = MediatorLiveData<T>()
    resultLiveData.addSource(this) { value ->
        if (value != null) {
            resultLiveData.postValue(value)
        }
    }
    return resultLiveData
}

fun <T : Any> LiveData<T>.isEmpty() = this.value == null

/**
 * Any throwable that is not an HttpException gets errorCode -1.
 */
fun Throwable.toBasicError() = BasicError(
    errorCode = (this as? HttpException)?.code() ?: -1,
    errorMessage = this.localizedMessage ?: "unknown",
    exception = this
)

inline fun <T, reified W : T> T.whenIs(call: (W) -> Unit) {
    if (this is W)
        call(this)
}

/**
 * Returns the receiver, so whenNotNull and whenNull can be chained.
 */
fun <T> T?.whenNotNull(func: (arg: T) -> Unit): T? {
    if (this != null) {
        func(this)
    }
    return this
}

fun <T> T?.whenNull(func: () -> Unit): T? {
    if (this == null) {
        func()
    }
    return this
}

// Runs execute, retrying after a pause on failure until the attempts are used up
fun retry(execute: () -> Unit, attempts: Int = 5, delay: Long = 500, units: TimeUnit = TimeUnit.MILLISECONDS) {
    // With the default of 5, a failing execute runs up to 6 times. The count is checked before it
    // is decremented, so the error is rethrown only when a failure arrives at 0.
    var currentAttempts = attempts
    while (true) {
        try {
            execute()
            break
        } catch (error: Throwable) {
            if (currentAttempts <= 0) {
                throw error
            }
            currentAttempts--
            println("retry: $currentAttempts")
            Thread.sleep(units.toMillis(delay))
        }
    }
}

/**
 * A later pair with an existing key overwrites the earlier value.
 */
inline fun <K1, V1, K2, V2, C : MutableMap<K2, V2>> Map<out K1, V1>.mapToMap(destination: C, transform: (Map.Entry<K1, V1>) -> Pair<K2, V2>): C {
    for (element in this) {
        val tr = transform(element)
        destination.put(tr.first, tr.second)
    }
    return destination
}

inline fun <K1, V1, K2, V2> Map<out K1, V1>.convertMap(transform: (Map.Entry<K1, V1>) -> Pair<K2, V2>): Map<K2, V2> {
    return mapToMap(LinkedHashMap<K2, V2>(), transform)
}

/**
 * Joins the held list with the new page and takes the new page's nextPage. The value is assigned
 * directly, so this must be called on the main thread.
 */
fun <T> MutableLiveData<ListWithNextPage<T>>.appendNextPage(nextPage: ListWithNextPage<T>) {
    val newData = this.value?.list?.toMutableList() ?: mutableListOf<T>()
    newData.addAll(nextPage.list)
    this.value = ListWithNextPage(newData, nextPage.nextPage)
}
