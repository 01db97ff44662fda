/*
 * Outcome of a deletion: Ok, or Error carrying its DeleteAccountError.
 */
package uk.co.valroro.feature.settings.account.domain

sealed interface DeleteAccountResult {

    object Ok : DeleteAccountResult

    data class Error(val status: DeleteAccountError) : DeleteAccountResult
}
