/*
 * Adapts an injected AccountStore to the AccountStoreProxy interface by forwarding clear, read and
 * save unchanged, and also implements AccountStore itself. The nested Hilt module binds this class
 * as AccountStoreProxy in SingletonComponent, so dependents ask only for the proxy type.
 */
package uk.co.valroro.disciple.core.repository.account

import dagger.Binds
import dagger.hilt.InstallIn

import dagger.hilt.components.SingletonComponent
import io.reactivex.Maybe

import javax.inject.Inject

import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.feature.session.domain.AccountStore

class AccountStoreProxyImpl @Inject constructor(
    private val accountStore: AccountStore
) : AccountStoreProxy, AccountStore {

    override fun clear() {
        accountStore.clear()
    }

    override fun read(): Maybe<Account> {
        return accountStore.read()
    }

    override fun save(account: Account) {
        accountStore.save(account)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun accountStoreProxy(impl: AccountStoreProxyImpl): AccountStoreProxy
    }
}
