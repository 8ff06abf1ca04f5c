/*
 * Runs one background send from the application host as WorkManager work and maps its outcome to a
 * work result.
 */
package app.caltetor.core.damage

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DamageSendWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // Without the host there is nothing to send from.
        val backgroundSend = (applicationContext as? DamageReportsHost)
            ?.damageBackgroundSend
            ?: return Result.failure()
        // Only Retry makes WorkManager schedule the work again; Done, Skipped and Outdated all
        // finish it.
        return when (backgroundSend.run()) {
            BackgroundSendResult.Done,
            BackgroundSendResult.Skipped,
            BackgroundSendResult.Outdated,
                -> Result.success()
            BackgroundSendResult.Retry -> Result.retry()
        }
    }
}
