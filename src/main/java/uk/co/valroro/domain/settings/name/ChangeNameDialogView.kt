/*
 * These are the four views the dialog can show. `ChangeNameDialogVM.onEvent` moves between them,
 * and `Success` never changes once reached.
 */
package uk.co.valroro.domain.settings.name

sealed class ChangeNameDialogView {
    class Ready(val isEmpty: Boolean, val name: String? = null, val errorMessage: String? = null, val confirmation: String? = null) : ChangeNameDialogView()
    class Progress(val name: String) : ChangeNameDialogView()
    class Success(val name: String) : ChangeNameDialogView()
    class Error(val message: String) : ChangeNameDialogView()
}
