/*
 * Posts an error to a message LiveData: a Throwable is first converted with toBasicError, then
 * handled by the BasicError overload.
 */
package uk.co.valroro.disciple.core.kernel.messages

import androidx.lifecycle.MutableLiveData
import java.net.ConnectException
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.kernel.toBasicError

fun onError(message: MutableLiveData<MessagePipe.Message>, th: Throwable) {
    onError(message, th.toBasicError())
}

fun onError(message: MutableLiveData<MessagePipe.Message>, basicError: BasicError) {
    // Only a ConnectException cause becomes NoInternet; any other exception, or none, posts
    // ErrorMessage.
    if (basicError.exception is ConnectException) {
        message.value = MessagePipe.Message.NoInternet
    } else {
        message.value = MessagePipe.Message.ErrorMessage(basicError)
    }
}
