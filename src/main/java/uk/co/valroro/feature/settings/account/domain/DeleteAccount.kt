/*
 * Domain entry point: calling it with the delete-content flag yields the deletion result.
 */
package uk.co.valroro.feature.settings.account.domain

import io.reactivex.Single

interface DeleteAccount : (Boolean) -> Single<DeleteAccountResult>
