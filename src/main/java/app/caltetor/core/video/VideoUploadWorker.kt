/*
 * Runs the queued video uploads as a WorkManager job while a foreground notification shows the
 * item being uploaded. It loads the queue from the application, then starts a monitor coroutine
 * that tracks the active item. It then runs the queue within a time budget. The monitor is
 * cancelled whether the run ends, times out or throws. An Again result or a timeout queues a
 * follow-up job that carries the current mobile-data setting.
 */
package app.caltetor.core.video

import android.content.Context
import android.content.pm.ServiceInfo
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import app.caltetor.core.campfiles.RunResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

class VideoUploadWorker(
    context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // If the application is not a VideoUploadsHost or has no queue, the job fails and is not
        // retried.
        val videoUploads = (applicationContext as? VideoUploadsHost)?.videoUploads ?: return Result.failure()

        videoUploads.load()
        VideoUploadNotification.ensureChannel(applicationContext)

        val result = coroutineScope {
            val monitor = launch {
                showProgress(null)
                // Reacts to changes in either the list or the active id; an id that matches no
                // item gives null, which shows the notification without an item.
                combine(videoUploads.items, videoUploads.active) { items, activeId ->
                    items.firstOrNull { it.localId == activeId }
                }
                    .distinctUntilChanged()
                    .conflate()
                    .collect { video ->
                        showProgress(video)
                        // At most one progress update per second.
                        delay(1_000)
                    }
            }
            try {
                // A run that exceeds the budget is treated as Again(0), so the follow-up job has
                // no delay.
                withTimeoutOrNull(AndroidVideoUploadScheduler.RUN_BUDGET) {
                    videoUploads.run()
                } ?: RunResult.Again(0)
            } finally {
                monitor.cancel()
            }
        }

        // Any other result ends the chain, and the job reports success either way.
        if (result is RunResult.Again) {
            AndroidVideoUploadScheduler.enqueue(
                applicationContext,
                videoUploads.mobileData.value,
                result.delayMillis,
                ExistingWorkPolicy.APPEND_OR_REPLACE,
            )
        }
        return Result.success()
    }

    override suspend fun getForegroundInfo(): ForegroundInfo = foregroundInfo(null)

    private suspend fun showProgress(item: QueuedVideo?) {
        try {
            setForeground(foregroundInfo(item))
        } catch (e: IllegalStateException) {
            // Uploading goes on without the foreground notification.
            println("caltetor: video uploads not in the foreground: $e")
        }
    }

    private fun foregroundInfo(item: QueuedVideo?): ForegroundInfo {
        val notification = VideoUploadNotification.build(applicationContext, item)
        // The fixed id makes each update replace the same notification.
        return ForegroundInfo(
            41002,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
    }
}
