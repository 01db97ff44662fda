/*
 * Abstracts account persistence, and because read returns a Maybe, callers must handle having no
 * stored account.
 */
package uk.co.valroro.disciple.core.repository.account

import io.reactivex.Maybe

import uk.co.valroro.disciple.core.kernel.model.entity.Account

interface AccountStoreProxy {
    fun read(): Maybe<Account>
    fun save(account: Account)
    fun clear()
}
