/*
 * Lists the dialog states: editing with validity and an optional error, done with the new email,
 * or failed with a message.
 */
package uk.co.valroro.domain.settings.email

sealed class ChangeEmailDialogView {
    class Ready(val valid: Boolean, val errorMessage: String? = null) : ChangeEmailDialogView()
    class Success(val email: String) : ChangeEmailDialogView()
    class Error(val message: String) : ChangeEmailDialogView()
}
