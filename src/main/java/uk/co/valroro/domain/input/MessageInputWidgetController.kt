/*
 * Receives each message that a MessageInputWidgetVM is asked to send.
 */
package uk.co.valroro.domain.input

interface MessageInputWidgetController {
    fun onSend(vm: MessageInputWidgetVM, message: String)
}
