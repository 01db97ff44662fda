/*
 * Opens a profile through the NavigationHandler, passing the target id and the current account's
 * id, both as longs. Nothing happens when the repository has no latest user.
 */
package uk.co.valroro.feature.lms.ui

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.helpers.NavigationHandler

class OpenProfileImpl @Inject constructor(
    private val navigationHandler: NavigationHandler,
    private val accountRepository: AccountRepository,
) : OpenProfile {
    override fun open(userId: String) {
        val account = accountRepository.latestUserInstance() ?: return
        // Both ids must be numeric strings, because toLong throws NumberFormatException otherwise.
        navigationHandler.openAccountOrFriend(userId.toLong(), account.id.toLong())
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

    }
}
