/*
 * Receives user-id clicks and author selections forwarded by AuthorWidgetVM.
 */
package uk.co.valroro.widgets.author

interface AuthorController {

    fun onUserClicked(userId: String)

    fun onAuthorSelected(vm: AuthorWidgetVM)
}
