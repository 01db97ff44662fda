/*
 * Reasons a deletion can fail, as resolved from the server's error body.
 */
package uk.co.valroro.feature.settings.account.domain

enum class DeleteAccountError {
    INVALID_TYPE,
    MISSING,
    NO_ERROR_BODY,
    UNKNOWN
}
