/*
 * Enqueues one send job for queued damage reports that waits for a network connection and retries
 * with exponential backoff; the fixed unique name makes repeated schedule calls keep the pending
 * job instead of adding more.
 */
package app.caltetor.core.damage

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

/** Runs queued reports through [DamageSendWorker] with network constraints. */
class AndroidDamageSendScheduler(context: Context) : DamageSendScheduler {
    private val appContext = context.applicationContext

    override fun schedule() {
        val request = OneTimeWorkRequest.Builder(DamageSendWorker::class.java)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, BACKOFF_SECONDS, TimeUnit.SECONDS)
            .build()
        // WorkManager failures, such as it not being initialized, are printed and dropped, so
        // schedule never throws.
        runCatching {
            WorkManager.getInstance(appContext)
                .enqueueUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request)
        }.onFailure { println("caltetor: damage work not scheduled: $it") }
    }

    companion object {
        const val WORK_NAME = "damage_reports"
        /**
         * First retry delay; the exponential policy then doubles it, giving 30s, 60s, 120s.
         */
        private const val BACKOFF_SECONDS = 30L
    }
}
