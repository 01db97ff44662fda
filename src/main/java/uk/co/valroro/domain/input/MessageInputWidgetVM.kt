/*
 * Holds what a MessageInputWidget renders. send sets loading and passes the message to the
 * controller, which later calls completeSend to clear loading, emit a send event and reset the
 * hint.
 */
package uk.co.valroro.domain.input

import androidx.lifecycle.MutableLiveData
import io.reactivex.subjects.PublishSubject

class MessageInputWidgetVM(
    private val controller: MessageInputWidgetController?
) {

    val sendSubject = PublishSubject.create<Boolean>()
    val loadingLiveData = MutableLiveData<Boolean>()
    val hintLiveData = MutableLiveData<String?>()

    init {
        loadingLiveData.setValue(false)
        hintLiveData.setValue(null)
    }

    fun setHint(hint: String?) {
        hintLiveData.postValue(hint)
    }

    fun completeSend() {
        loadingLiveData.postValue(false)
        sendSubject.onNext(true)
        hintLiveData.postValue(null)
    }

    fun send(message: String) {
        // Uses setValue, so this must run on the main thread, as it does from the widget's click
        // listener.
        this.loadingLiveData.setValue(true)
        this.controller?.onSend(this, message)
    }
}
