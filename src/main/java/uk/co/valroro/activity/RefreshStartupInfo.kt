/*
 * Refreshes account and startup data whenever the whole app process comes back to the foreground.
 * attach fetches the Hilt singleton through an entry point and registers it as an observer on
 * ProcessLifecycleOwner. onStateChanged ignores every event except ON_RESUME, drops subscriptions
 * left from the previous resume, and then starts a user reload, a startup info reload and a Sentry
 * user report. A successful startup fetch then asks the subscription repository to update its
 * state on the main thread.
 */
package uk.co.valroro.activity

import android.app.Application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry
import io.sentry.protocol.User

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.startup.StartupRepository
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository

@Singleton
class RefreshStartupInfo @Inject constructor(
    val accountRepository: AccountRepository,
    val startupRepository: StartupRepository,
    private val subscriptionRepository: SubscriptionRepository
) : LifecycleEventObserver {
    /**
     * Cleared on each resume, so a refresh still running from an earlier resume is disposed before
     * new ones start.
     */
    private val disposables = CompositeDisposable()

    private fun reportUserToSentry() {
        accountRepository.latestUserInstance()?.let {
            val sentryUser = User()
            sentryUser.id = it.id
            Sentry.setUser(sentryUser)
        }
    }

    /**
     * Fetches on the io scheduler and observes on the main thread, so updateState runs there and
     * only after a successful fetch.
     */
    private fun updateStartupInfo() {
        startupRepository
            .getStartupInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError  = { Timber.e(it, "Failed to refresh startup info")},
                onSuccess = { subscriptionRepository.updateState() })
            .addTo(disposables)
    }

    /**
     * The loaded value is ignored here; only failures are logged, and no scheduler is set, so the
     * repository's stream decides the thread.
     */
    private fun updateUserInfo() {
        accountRepository
            .loadUser()
            .subscribeBy(onError = { Timber.e(it, "Failed to refresh user info")})
            .addTo(disposables)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_RESUME) {
            return
        }
        // clear disposes current subscriptions but keeps the composite usable for the ones added
        // right after.
        disposables.clear()
        // Refreshing only happens while a user instance is cached; without one, resumes do
        // nothing here.
        if (accountRepository.latestUserInstance() != null) {
            updateUserInfo()
            updateStartupInfo()
            // Reads the cached user synchronously, so it reports the user cached before this
            // refresh completes.
            reportUserToSentry()
        }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getRefreshStartupInfo(): RefreshStartupInfo
    }

    companion object {
        fun attach(application: Application): RefreshStartupInfo {
            // Unsynchronised lazy; it is read once, on the calling thread, immediately below.
            val dependencies by lazy(LazyThreadSafetyMode.NONE) {
                EntryPoints.get(application, Dependencies::class.java)
            }

            val refresher = dependencies.getRefreshStartupInfo()
            // Lifecycle observers must be added on the main thread, so attach has to be called
            // there.
            ProcessLifecycleOwner
                .get()
                .lifecycle
                .addObserver(refresher)

            return refresher
        }
    }
}
