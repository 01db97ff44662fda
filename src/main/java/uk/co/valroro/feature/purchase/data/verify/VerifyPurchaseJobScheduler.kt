/*
 * Schedules or cancels a one-off background verification task through WorkManager. Work is keyed
 * by the input's tag, so at most one task per tag is pending.
 */
package uk.co.valroro.feature.purchase.data.verify

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob

class VerifyPurchaseJobScheduler(
  private val workManager: WorkManager
) : VerifyPurchaseJob {

  /**
   * The builder factories are mutable fields, so a different builder can be supplied after
   * construction.
   */
  @JvmField
  var constraintsFactory: () -> Constraints.Builder = { Constraints.Builder() }

  @JvmField
  var requestFactory: (Class<out ListenableWorker>) -> OneTimeWorkRequest.Builder = {
    OneTimeWorkRequest.Builder(it)
  }

  constructor(context: Application) : this(WorkManager.getInstance(context))

  override fun cancel(input: VerifyPurchaseJob.Input) {
    workManager.cancelUniqueWork(input.tag)
  }

  override fun enqueue(input: VerifyPurchaseJob.Input) {
    val constraint = constraintsFactory()
      .setRequiredNetworkType(NetworkType.CONNECTED)
      .build()

    val workRequest = requestFactory(VerifyPurchaseRxWorker::class.java)
      .setInitialDelay(1, TimeUnit.MINUTES)
      .setConstraints(constraint)
      .setInputData(input.toData())
      .setBackoffCriteria(BackoffPolicy.LINEAR, 10, TimeUnit.SECONDS)
      .build()

    // REPLACE cancels any queued or running work with the same tag, which restarts the one-minute
    // delay. With linear backoff, a retried run waits 10 s, then 20 s, then 30 s.
    workManager.enqueueUniqueWork(input.tag, ExistingWorkPolicy.REPLACE, workRequest)
  }

}
