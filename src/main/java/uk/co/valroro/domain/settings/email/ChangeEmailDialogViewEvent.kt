/*
 * Sealed set of events the change-email dialog sends: validated user input, an error message, or
 * the confirmed email.
 */
package uk.co.valroro.domain.settings.email

sealed class ChangeEmailDialogViewEvent {
    class UserInput(val valid: Boolean, val text: String?) : ChangeEmailDialogViewEvent()

    class NotifyError(val error: String) : ChangeEmailDialogViewEvent()

    class NotifySuccess(val email: String) : ChangeEmailDialogViewEvent()
}
