/*
 * Supplies the latest account's id from AccountRepository, or a random UUID string when no account
 * exists.
 */
package uk.co.valroro.lib.pubnub

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single

import java.util.UUID

import uk.co.valroro.disciple.core.repository.account.AccountRepository

class GetUserIdImpl(
    private val accountRepository: AccountRepository
) : GetUserId {

    /**
     * fromCallable defers the repository lookup until subscription and repeats it for each
     * subscription, so without an account every subscription yields a different id.
     */
    override operator fun invoke(): Single<String> =
        Single.fromCallable { getOrCreateUserId() }

    // Falls back to a random id when no account is available
    private fun getOrCreateUserId(): String =
        accountRepository
            .latestUserInstance()
            ?.id
            ?: UUID.randomUUID().toString()

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module
}
