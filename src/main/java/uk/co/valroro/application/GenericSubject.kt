/*
 * Lets subclasses push values into a SingleLiveData while observers only get the read-only
 * LiveData view.
 */
package uk.co.valroro.application

import androidx.lifecycle.LiveData
import uk.co.valroro.lib.androidx.lifecycle.SingleLiveData

open class GenericSubject<T> {

    private val liveData = SingleLiveData<T>()

    val liveDataValue: LiveData<T>
        get() = liveData

    open fun setValue(value: T) {
        liveData.value = value
    }
}
