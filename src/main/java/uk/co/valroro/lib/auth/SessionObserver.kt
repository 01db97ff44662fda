/*
 * Broadcasts to observers of events that the session has become unauthenticated.
 */
package uk.co.valroro.lib.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class SessionObserver @Inject constructor() {

    private companion object {
        /**
         * Held in the companion, so every instance shares one stream. postValue lets any thread
         * signal, and observers see only the latest posted value.
         */
        val unauthenticatedEvents: MutableLiveData<Event?> = MutableLiveData()
    }

    val events: LiveData<Event?> = unauthenticatedEvents

    fun signalUnauthenticated() {
        Timber.d("Session:SessionObserver")
        unauthenticatedEvents.postValue(Event.Unauthenticated)
    }

    sealed class Event {
        object Unauthenticated : Event()
    }

}
