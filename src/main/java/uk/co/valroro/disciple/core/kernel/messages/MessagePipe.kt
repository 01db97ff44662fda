/*
 * The interface's only state is the message live data, which the implementer provides. Every
 * default method passes its Message through send, which picks setValue or postValue by thread. An
 * observer therefore sees only the latest message: one replaced before it is delivered is never
 * shown.
 */
package uk.co.valroro.disciple.core.kernel.messages

import android.os.Looper
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.toBasicError
import uk.co.valroro.disciple.core.kernel.model.value.BasicError

/**
 * A source of user-facing messages: the screen observes [message] (see MessagePipeHandlerObserver)
 * and shows each one as a snackbar or a toast.
 */
interface MessagePipe {
    /**
     * It holds one value, so a later message replaces an undelivered earlier one.
     */
    val message: MutableLiveData<Message>

    enum class SnackBarStyle {
        GREEN,
        REGULAR,
        POST_TINT
    }

    sealed class Message {
        object NoMessage : Message()
        object NoInternet : Message()
        data class ErrorMessage(val basicError: BasicError) : Message()
        data class ErrorResMessage(@StringRes val textRes: Int) : Message()
        data class TextMessage(val message: String, val style: SnackBarStyle = SnackBarStyle.REGULAR) : Message()
    }

    fun postMessage(text: String, style: SnackBarStyle = SnackBarStyle.REGULAR) {
        send(Message.TextMessage(text, style))
    }

    fun postError(text: String) {
        // Only errorMessage is given; every other BasicError field keeps its default.
        send(Message.ErrorMessage(BasicError(errorMessage = text)))
    }

    fun postErrorRes(@StringRes textRes: Int) {
        send(Message.ErrorResMessage(textRes))
    }

    fun onError(th: Throwable) {
        // The throwable is turned into a BasicError and goes through the overload below, like any
        // other error.
        onError(th.toBasicError())
    }

    /** Reports the error, then runs [andThen] (e.g. to reset a progress flag). */
    fun onError(th: Throwable, andThen: () -> Unit) {
        onError(th)
        // On the main thread the message is already set when andThen runs; from another thread it
        // has only been posted.
        andThen()
    }

    /** A ConnectException becomes NoInternet; every other error is shown with its message. */
    fun onError(basicError: BasicError) {
        // The check is by type, so subclasses of ConnectException also give NoInternet, while
        // other network failures show as an error message.
        if (basicError.exception is ConnectException) {
            send(Message.NoInternet)
        } else {
            send(Message.ErrorMessage(basicError))
        }
    }

    /** Replaces a pending message with NoMessage, so a new observer is not shown an old one. */
    fun clearMessages() {
        send(Message.NoMessage)
    }

    /** Sets the value directly on the main thread; from any other thread it is posted. */
    private fun send(value: Message) {
        // setValue may only be called on the main thread. postValue delivers later, and several
        // posts made before delivery collapse into the last one.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            message.value = value
        } else {
            message.postValue(value)
        }
    }
}
