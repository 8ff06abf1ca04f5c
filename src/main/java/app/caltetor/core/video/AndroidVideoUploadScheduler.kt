/*
 * Schedules VideoUploadWorker with WorkManager under the single unique name WORK_NAME, so at most
 * one upload chain exists at a time. schedule enqueues with no delay and cancel drops the whole
 * chain. The companion enqueue holds the request setup, so it can also be called with a delay and
 * an explicit policy.
 */
package app.caltetor.core.video

import android.content.Context

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager

import app.caltetor.core.campfiles.UploadScheduler

import java.util.concurrent.TimeUnit

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Drives [VideoUploadWorker] off [WorkManager] as a single unique work chain.
 */
internal class AndroidVideoUploadScheduler(
  context: Context,
) : UploadScheduler {
  /**
   * Keeps the application context so the scheduler does not hold on to a shorter-lived context.
   */
  private val appContext = context.applicationContext

  override fun schedule(
    mobileData: Boolean,
    replace: Boolean,
  ) {
    // REPLACE cancels the existing chain and starts fresh; APPEND_OR_REPLACE queues behind it, or
    // replaces it if it has failed or been cancelled.
    enqueue(
      context = appContext,
      mobileData = mobileData,
      delayMillis = 0L,
      policy = if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE,
    )
  }

  override fun cancel() {
    WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME)
  }

  public companion object {
    /** Unique work name shared by every enqueue and by [cancel]. */
    public const val WORK_NAME: String = "video_uploads"

    /** Time budget for a single worker run. */
    internal val RUN_BUDGET: Duration = 9.minutes

    internal fun enqueue(
      context: Context,
      mobileData: Boolean,
      delayMillis: Long,
      policy: ExistingWorkPolicy,
    ) {
      val constraints =
        Constraints.Builder()
          // Mobile data allowed: any connection; otherwise unmetered networks only.
          .setRequiredNetworkType(if (mobileData) NetworkType.CONNECTED else NetworkType.UNMETERED)
          .build()
      // Failed runs retry with exponential backoff starting at 30 seconds, so the waits grow
      // roughly 30, 60, then 120 seconds.
      val request =
        OneTimeWorkRequestBuilder<VideoUploadWorker>()
          .setConstraints(constraints)
          .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30L, TimeUnit.SECONDS)
          .build()
      WorkManager.getInstance(context).enqueueUniqueWork(WORK_NAME, policy, request)
    }
  }
}
