/*
 * Reports whether the latest user has a confirmed email, passing in whether the app's features
 * enable email confirmation. When there is no user instance, the result is false.
 */
package uk.co.valroro.feature.account.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.app.AppRepository

@Reusable
class CheckConfirmedEmail @Inject constructor(
    private val accountRepository: AccountRepository,
    private val appRepository: AppRepository
) {

    fun isConfirmed(): Boolean {
        return accountRepository.latestUserInstance()
            ?.isEmailConfirmed(appRepository.appFeatures().isEmailConfirmationEnabled()) == true
    }

}
