/*
 * Backs the message pipe with one private MutableLiveData, returned as the same instance on every
 * read.
 */
package uk.co.valroro.disciple.core.kernel.messages

import androidx.lifecycle.MutableLiveData

class MessagePipeImpl() : MessagePipe {
    private val internalMessage = MutableLiveData<MessagePipe.Message>()

    override val message: MutableLiveData<MessagePipe.Message>
        get() = internalMessage

}
