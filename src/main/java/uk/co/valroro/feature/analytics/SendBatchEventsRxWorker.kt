/*
 * Runs SendBatchEvents as background work and schedules that work. createWork gets the use case
 * from the Hilt singleton graph and reports success when it completes. Any error becomes a failure
 * that carries a reason string. Factory enqueues a single one-time request under a fixed unique
 * name, with a delay and a network requirement.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

class SendBatchEventsRxWorker(
    private val context: Context,
    workParams: WorkerParameters
) : RxWorker(context, workParams) {

    /**
     * Resolved through a Hilt entry point on each createWork call, because the worker is built
     * with only a context and parameters.
     */
    private var dependencies: () -> Dependencies = {
        EntryPoints.get(context.applicationContext, Dependencies::class.java)
    }

    override fun createWork(): Single<Result> {
        Timber.i("BATCH_SEND_EVENTS started")
        return dependencies().sendBatchEvents()
            .andThen(Single.just(Result.success()))
            .onErrorReturn { e ->
                Timber.e(e, "Failed to sync events to analytics")
                // For an IOException with message "timeout", the reason is "type=IOException
                // message=timeout".
                Result.failure(Data.Builder()
                    .putString("reason", "type=${e::class.java.simpleName} message=${e.message}")
                    .build())
            }
    }

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val sendBatchEvents: SendBatchEvents
    }

    class Factory(
        private val workManager: WorkManager
    ) {
        @Inject
        constructor(application: Application) : this(WorkManager.getInstance(application))

        fun enqueueUniqueWork() {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

            val request = OneTimeWorkRequestBuilder<SendBatchEventsRxWorker>()
                .setInitialDelay(15, TimeUnit.SECONDS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000, TimeUnit.MILLISECONDS)
                .build()

            // Cancelling first and then enqueuing with REPLACE leaves at most one pending request,
            // so each call restarts the 15 s delay.
            workManager.cancelUniqueWork(BATCH_SEND_EVENTS)
            workManager.enqueueUniqueWork(BATCH_SEND_EVENTS, ExistingWorkPolicy.REPLACE, request)
            Timber.i("enqueueUniqueWork($BATCH_SEND_EVENTS, $request)")
        }

        private companion object {
            const val BATCH_SEND_EVENTS = "BATCH_SEND_EVENTS"
        }
    }
}
