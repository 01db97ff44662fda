/*
 * Supplies the Hilt binding for GetUserId, which resolves the current user's id from the account
 * repository's getOrLoad result.
 */
package uk.co.valroro.feature.analytics

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import uk.co.valroro.disciple.core.repository.account.AccountRepository

@Module
@InstallIn(SingletonComponent::class)
object AnalyticsModule {
    /**
     * Unscoped, so each injection gets a new wrapper, and the id is fetched again on every invoke.
     */
    @Provides
    fun provideGetUserId(accountRepository: AccountRepository): GetUserId {
        return object : GetUserId {
            override fun invoke(): Single<String> {
                return accountRepository.getOrLoad()
                    .map {
                        it.id
                    }
            }
        }
    }
}
