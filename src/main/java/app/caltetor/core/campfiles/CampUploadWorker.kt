/*
 * Runs one pass of the upload queue as foreground WorkManager work. doWork loads the host's queue,
 * runs a progress collector beside the time-bounded pass, cancels it when the pass ends, and
 * enqueues itself again if the pass asks to go again.
 */
package app.caltetor.core.campfiles

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Runs a pass of camp uploads as foreground work.  The host's [CampUploads] is loaded from
 * storage first; a pass that yields or runs out of budget is enqueued again.
 */
class CampUploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // With no host or no queue, the work fails outright, and WorkManager does not retry it.
        val uploads = (applicationContext as? CampUploadsHost)?.campUploads
            ?: return Result.failure()
        // The stored queue must be loaded before the run and the progress flows read it.
        uploads.load()
        CampUploadNotification.ensureChannel(applicationContext)

        val result = coroutineScope {
            val pulse = launch {
                // Keeps the foreground notification in step with the queue, at most once a second.
                showProgress(null)
                combine(uploads.items, uploads.active, ::progressOf)
                    .distinctUntilChanged()
                    .conflate()
                    .collect {
                        showProgress(it)
                        // Delaying after each update, with conflate upstream, drops the states in
                        // between, so the next update shows only the latest.
                        delay(1_000)
                    }
            }
            try {
                withTimeoutOrNull(AndroidUploadScheduler.RUN_BUDGET) { uploads.run() }
                // Timing out is a yield like any other — a reschedule, never a death.
                    ?: RunResult.Again(0)
            } finally {
                // The collector would otherwise keep coroutineScope from returning for as long as
                // the flows stay open.
                pulse.cancel()
            }
        }

        // Only Again enqueues another pass, with its delay; a timeout arrives here as Again(0), so
        // it is rescheduled at once.
        if (result is RunResult.Again) {
            AndroidUploadScheduler.enqueue(
                applicationContext,
                uploads.mobileData.value,
                result.delayMillis,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
            )
        }
        // The result is success even when rescheduled, since the next pass is separate queued
        // work.
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo(null)

    private suspend fun showProgress(progress: UploadProgress?) {
        try {
            setForeground(foregroundInfo(progress))
        } catch (e: IllegalStateException) {
            // A notification must never sink an upload pass.
            println("caltetor: camp uploads not in the foreground: $e")
        }
    }

    private fun foregroundInfo(progress: UploadProgress?) = ForegroundInfo(
        41001,
        CampUploadNotification.build(applicationContext, progress),
        ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
    )
}
