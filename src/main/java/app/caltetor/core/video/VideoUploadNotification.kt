/*
 * Creates the low-importance upload channel and builds the ongoing, silent progress notification
 * posted under the fixed ID. On Android versions with channels, ensureChannel must run before the
 * notification is posted, because the builder targets that channel. With no item, build shows an
 * indeterminate bar; otherwise it shows the item's percentage and label. Tapping the notification
 * opens the app's launch activity when one exists.
 */
package app.caltetor.core.video

import app.caltetor.coach.R
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat

object VideoUploadNotification {
    const val ID = 41002
    private const val CHANNEL = "video_uploads"

    fun ensureChannel(context: Context) {
        val manager = context.getSystemService(NotificationManager::class.java) ?: return
        // Returns early when the channel already exists, so repeated calls do no further work.
        if (manager.getNotificationChannel(CHANNEL) != null) return
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL,
                context.getString(R.string.video_channel),
                NotificationManager.IMPORTANCE_LOW,
            ).apply {
                description = context.getString(R.string.video_channel_description)
            },
        )
    }

    fun build(context: Context, item: QueuedVideo?): Notification {
        val builder = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.stat_sys_upload)
            .setContentTitle(context.getString(R.string.video_notification_title))
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setSilent(true)
            .setCategory(NotificationCompat.CATEGORY_PROGRESS)
            .setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE)
        context.packageManager.getLaunchIntentForPackage(context.packageName)?.let { intent ->
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    ID,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                ),
            )
        }
        if (item == null) {
            builder.setContentText(context.getString(R.string.video_notification_starting))
                .setProgress(0, 0, true)
        } else {
            // Progress is read as a 0..1 fraction and truncated, not rounded; for example, 0.427
            // becomes 42.
            val percent = (item.progress * 100f).toInt()
            // A null or blank title falls back to the file name.
            val title = item.title.takeUnless(String::isNullOrBlank) ?: item.name
            builder.setContentText(context.getString(R.string.video_notification_file, title, percent))
                .setProgress(100, percent, false)
        }
        return builder.build()
    }
}
