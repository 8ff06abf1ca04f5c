/*
 * Runs under Robolectric and creates the app's notification channel, then shows push 7 with a
 * link. It reads the shown notification's tap intent back through Robolectric shadows and checks
 * that the link stored in that intent leads to the Alerts destination.
 */
package app.caltetor.core.push

import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AndroidPushTest {
    @Test fun `a shown push opens the app with its link`() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        AndroidPush.createNotificationChannel(context)
        AndroidPush.show(context, 7, "Alert", "Anna is ill", "https://x.org/alerts")
        val manager = context.getSystemService(NotificationManager::class.java)!!
        assertEquals(AndroidPush.CHANNEL_ID, manager.notificationChannels.single().id)
        // The shadow of the notification's PendingIntent gives back the Intent it was built with,
        // whose extras hold the link.
        val tap = shadowOf(shadowOf(manager).getNotification(7).contentIntent).savedIntent
        assertEquals(PushDestination.Alerts, notificationLink { tap.getStringExtra(it) }?.let(PushDestination::from))
    }
}
