/*
 * These are the inputs to `ChangeNameDialogVM.onEvent`. `Sending.name` must be assigned before
 * dispatch, and a null `NotifyError` message becomes "Unknown".
 */
package uk.co.valroro.domain.settings.name

sealed class ChangeNameDialogViewEvent {
    class UserInput(val displayName: String? = null, val confirmation: String? = null) : ChangeNameDialogViewEvent()
    class Sending : ChangeNameDialogViewEvent() {
        lateinit var name: String
    }
    class NotifySuccess(val name: String) : ChangeNameDialogViewEvent()
    class NotifyError : ChangeNameDialogViewEvent() {
        var message: String? = null
    }
}
