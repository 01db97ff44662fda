/*
 * Wipes the local session as a Completable. Invoking the object runs clearAppDataNow on the IO
 * scheduler. It clears the account and group repositories, deletes local storage, drops the push
 * registration ID, removes the user from the Sentry scope, and finally clears stored login data.
 * onErrorComplete turns any error into completion, so callers cannot tell a failed wipe from a
 * full one.
 */
package uk.co.valroro.application

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import io.sentry.IScope
import io.sentry.Sentry
import javax.inject.Singleton
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage
import uk.co.valroro.gcm.GcmManager
import uk.co.valroro.lib.auth.LoginDataVault

@Singleton
class ClearAppData(
    private val localDataStorage: LocalDataStorage,
    private val gcmManager: GcmManager,
    private val accountRepository: AccountRepository,
    private val groupsRepository: GroupsRepository,
    private val loginDataVault: LoginDataVault
) : () -> Completable {

    /**
     * fromAction stops at the first exception, so a failing step skips every later step, including
     * loginDataVault.clear(), yet still completes.
     */
    override operator fun invoke(): Completable =
        Completable
            .fromAction(clearAppDataNow)
            .subscribeOn(Schedulers.io())
            .onErrorComplete()

    /**
     * Initialized during construction even though it is declared after invoke, so it is ready
     * before invoke can run.
     */
    private val clearAppDataNow = {
        accountRepository.clear()
        groupsRepository.clearGroups()
        localDataStorage.deleteAll()
        gcmManager.clearRegistrationId()
        Sentry.configureScope(::clearScope)
        loginDataVault.clear()
    }

    private fun clearScope(scope: IScope) {
        scope.setUser(null)
    }
}
