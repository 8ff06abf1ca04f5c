/*
 * Builds the notification that stays up while camp file uploads run, and creates the
 * low-importance channel it posts to. Call ensureChannel before posting what build returns,
 * because from Android 8 a notification whose channel does not exist is not shown. Each call to
 * build makes a fresh notification from the given progress. With no progress it shows a "starting"
 * line and a moving bar. Otherwise it shows the current file's share, the overall count and a
 * fixed bar.
 */
package app.caltetor.core.campfiles

import app.caltetor.coach.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

/** The ongoing notification shown while camp file uploads run, and its
 *  channel. */
object CampUploadNotification {
    /**
     * Also used as the request code of the content PendingIntent in build.
     */
    const val ID = 41001
    private const val CHANNEL = "camp_uploads"

    /**
     * Returns quietly without a NotificationManager, and only creates the channel when none exists
     * under CHANNEL.
     */
    fun ensureChannel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        if (manager.getNotificationChannel(CHANNEL) == null) {
            manager.createNotificationChannel(
                NotificationChannel(
                    CHANNEL,
                    context.getString(R.string.campfiles_channel),
                    NotificationManager.IMPORTANCE_LOW,
                ).apply { description = context.getString(R.string.campfiles_channel_description) },
            )
        }
    }

    /** A null [progress] shows an indeterminate bar. */
    fun build(context: Context, progress: UploadProgress?): Notification {
        // Ongoing, silent and alert-once, so repeated progress updates neither buzz nor can be
        // swiped away; the immediate behaviour avoids Android's delay before showing a foreground
        // service notification.
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(context.getString(R.string.campfiles_notification_title))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)

        // Tapping the notification brings the app up.
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { launch ->
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context, ID, launch,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                ),
            )
        }

        if (progress == null) {
            builder.setContentText(context.getString(R.string.campfiles_notification_starting))
                .setProgress(0, 0, true)
        } else {
            // For file 2 of 5 at 40% with 30% overall, the text carries the name and 40, the
            // subtext 2, 5 and 30, and the bar reads 30 of 100, so percent must stay between 0 and
            // 100.
            builder.setContentText(
                context.getString(
                    R.string.campfiles_notification_file,
                    progress.fileName,
                    progress.filePercent,
                ),
            ).setSubText(
                context.getString(
                    R.string.campfiles_notification_overall,
                    progress.fileIndex,
                    progress.fileCount,
                    progress.percent,
                ),
            ).setProgress(100, progress.percent, false)
        }
        return builder.build()
    }
}
