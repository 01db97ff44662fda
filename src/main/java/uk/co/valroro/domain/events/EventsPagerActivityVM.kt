/*
 * Holds the events screen's state: the endless list, single-event details, RSVP results and an
 * error flag, each published through LiveData. Repository calls run on the io scheduler and
 * deliver results with postValue, so observers receive them on the main thread. The list flows one
 * way: refresh and updateEventRsvp write into listManager, and the subscription started in init
 * copies each emission into listLiveData. All subscriptions are held in disposables and cleared in
 * onCleared.
 */
package uk.co.valroro.domain.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.disciple.core.kernel.list.EndlessListManager
import uk.co.valroro.disciple.core.kernel.list.EndlessListManagerImpl
import uk.co.valroro.disciple.core.repository.events.EventsRepository
import uk.co.valroro.disciple.core.repository.events.model.entity.Event2
import uk.co.valroro.disciple.core.repository.events.model.entity.EventListEntry
import uk.co.valroro.disciple.core.repository.events.model.entity.EventRsvp
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class EventsPagerActivityVM(
        private val eventsRepository: EventsRepository
) : ViewModel() {

    /**
     * The list of all events.
     */
    val listLiveData = MutableLiveData<EndlessList<EventListEntry>>()

    /**
     * Information of concrete event.
     */
    val eventLiveData = MutableLiveData<SingleUseEvent<Event2>>()

    /**
     * This class only ever posts true, whichever call fails; it never resets the flag to false.
     */
    val errorLiveData = MutableLiveData<Boolean>()

    /**
     * RSVP updated changes
     */
    val rsvpLiveData = MutableLiveData<SingleUseEvent<Event2>>()

    /**
     * Disposables
     */
    private val disposables = CompositeDisposable()

    // the list manager for the list
    private val listManager: EndlessListManager<EventListEntry> = EndlessListManagerImpl()

    /**
     * The list is set to NotReady before observation starts, so observers never see a null list.
     * value is assigned directly, which must happen on the main thread.
     */
    init {
        listLiveData.value = EndlessList.NotReady(emptyList())
        observeListManager()
    }

    /**
     * Replaces the whole list in listManager. listLiveData changes later through
     * observeListManager, not here.
     */
    fun refresh(){
        eventsRepository.loadEvents()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError =  {
                            Timber.e(it, "refresh()")
                            errorLiveData.postValue(true)
                        },
                        onSuccess = {
                            listManager.set(it)
                        }
                ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Returns null when no list has been posted yet or no entry has that id.
     */
    fun findListEntryById(eventId: String): EventListEntry? =
            listLiveData.value?.list?.find { it.id == eventId }

    fun loadEvent(eventId: String) {
        eventsRepository.getEvent(eventId)
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onError =  {
                            Timber.e(it, "loadEvent($eventId)")
                            errorLiveData.postValue(true)
                        },
                        onSuccess = {
                            eventLiveData.postValue(SingleUseEvent(it))
                        }
                ).addTo(disposables)
    }


    /**
     * Has no scheduler of its own; postValue lets emissions from any thread reach the main thread.
     */
    private fun observeListManager() {
        listManager.list
                .subscribeBy(
                        onError =  {
                            Timber.e(it, "error of observing list manager")
                            errorLiveData.postValue(true)
                        },
                        onNext = {
                            listLiveData.postValue(it)
                        }
                ).addTo(disposables)
    }


    /**
     * When the repository returns the updated event, the current list is read synchronously, the
     * entry with the same id is swapped for a new EventEntry, and the list is written back. For
     * example, [A, B, C] with an updated B becomes [A, B', C]. Because this runs in doOnSuccess,
     * the list changes before rsvpLiveData is posted.
     */
    fun updateEventRsvp(queryEvent: Event2, rsvp: EventRsvp) {
        this.eventsRepository.updateRsvp(queryEvent.id, rsvp)
                .subscribeOn(Schedulers.io())
                .doOnSuccess { event ->
                    (this.listManager.list.blockingFirst()?.list ?: listOf()).map {
                        when {
                            (it.id == event.id) -> EventListEntry.EventEntry(event)
                            else -> it
                        }
                    }.let { this.listManager.set(it) }
                }.subscribeBy(
                        onError = {
                            Timber.e(it, "onUpdateEventRsvp(${queryEvent.id}, $rsvp)")
                            errorLiveData.postValue(true)
                        },
                        onSuccess = {
                            rsvpLiveData.postValue(SingleUseEvent(it))
                        }
                ).addTo(disposables)
    }

    fun setErrorState() {
        errorLiveData.postValue(true)
    }
}
