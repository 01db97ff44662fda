/*
 * Reads the app registration's Sentry settings on a computation thread and, if they are enabled,
 * initialises Sentry with the release, the trace sample rate, an application id tag and the
 * filtering Timber integration. After init, it uproots any plain SentryTimberTree from Timber so
 * that only the filtered tree keeps logging to Sentry.
 */
package uk.co.valroro.application

import android.app.Application
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.timber.SentryTimberTree
import timber.log.Timber
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto

class SentryConfig(
    private val application: Application,
    private val appRepository: AppRepository
) {
    /**
     * Starts as an already-disposed placeholder until init assigns the real subscription.
     */
    private var subscription: Disposable = Disposables.disposed()

    fun init() {
        subscription = Completable
            .fromAction { configureSentry(this) }
            .subscribeOn(Schedulers.computation())
            .subscribe({ disposeSubscription(this) }, { error: Throwable -> Timber.e(error, "Can not init SentryConfig") })
    }

    companion object {
        private fun disposeSubscription(it: SentryConfig) {
            it.subscription.dispose()
        }

        private fun configureSentry(it: SentryConfig) {
            val sentry = it.appRepository.appRegistration().sentry()

            // A null Sentry config, or one whose enabled flag is false or null, leaves Sentry
            // uninitialised.
            if (sentry?.enabled != true) {
                return
            }

            SentryAndroid.init(it.application) { sentryAndroidOptions ->
                it.apply(sentry, sentryAndroidOptions)
            }

            // Only the filtering tree installed by DiscipleSentryTimberIntegration should stay planted
            Timber.forest()
                .filterIsInstance(SentryTimberTree::class.java)
                .forEach { Timber.uproot(it) }
        }

        private fun SentryConfig.apply(sentryDto: JsonConfigurationDto.SentryDto, sentryAndroidOptions: SentryAndroidOptions) {
            // The release is a fixed string, not read from the build or the config.
            sentryAndroidOptions.release = "4.70"
            sentryAndroidOptions.tracesSampleRate = sentryDto.tracesSampleRate
            sentryAndroidOptions.setTag("disciple.application_id", application.packageName)
            // ThrowableFilter decides which throwables the planted tree forwards to Sentry.
            sentryAndroidOptions.addIntegration(DiscipleSentryTimberIntegration(ThrowableFilter))
        }
    }
}
