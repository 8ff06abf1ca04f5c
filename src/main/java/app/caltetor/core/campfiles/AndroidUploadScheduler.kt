/*
 * Enqueues the camp upload worker as one unique WorkManager job named WORK_NAME. Both schedule and
 * the internal enqueue build the same request: schedule always asks for no initial delay, while
 * enqueue lets module code choose a delay and policy. cancel drops the job under that same name.
 */
package app.caltetor.core.campfiles

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Runs the camp upload queue as one unique WorkManager job, on any network
 * or only on unmetered ones depending on the mobile-data setting.
 */
class AndroidUploadScheduler(context: Context) : UploadScheduler {
    private val appContext = context.applicationContext

    /**
     * With replace true, REPLACE drops any pending or running job. Otherwise APPEND_OR_REPLACE
     * chains the new run after the current one, or starts fresh if that one failed or was
     * cancelled.
     */
    override fun schedule(mobileData: Boolean, replace: Boolean) =
        enqueue(
            appContext,
            mobileData,
            0,
            if (replace) ExistingWorkPolicy.REPLACE else ExistingWorkPolicy.APPEND_OR_REPLACE,
        )

    override fun cancel() {
        WorkManager.getInstance(appContext).cancelUniqueWork(WORK_NAME)
    }

    companion object {
        const val WORK_NAME = "camp_uploads"

        /** Time budget for one worker run. */
        internal val RUN_BUDGET: Duration = 9.minutes

        internal fun enqueue(
            context: Context,
            mobileData: Boolean,
            delayMillis: Long,
            policy: ExistingWorkPolicy,
        ) {
            // Needs UNMETERED unless mobileData is true, and retries back off exponentially from
            // 30 seconds.
            val request =
                OneTimeWorkRequest.Builder(CampUploadWorker::class.java)
                    .setConstraints(
                        Constraints
                            .Builder()
                            .setRequiredNetworkType(
                                if (mobileData) NetworkType.CONNECTED else NetworkType.UNMETERED,
                            ).build(),
                    ).setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.SECONDS)
                    .build()
            WorkManager
                .getInstance(context)
                .enqueueUniqueWork(WORK_NAME, policy, request)
        }
    }
}
