/*
 * Abstracts storage of one Account: read may complete empty, save stores, clear removes.
 */
package uk.co.valroro.feature.session.domain

import io.reactivex.Maybe
import uk.co.valroro.disciple.core.kernel.model.entity.Account

interface AccountStore {

    fun read(): Maybe<Account>

    fun save(account: Account)

    fun clear()
}
