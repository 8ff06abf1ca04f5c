/*
 * Stand-in for the platform's push service (test class path only): it issues this device's push token to
 * the app through AndroidPush.onNewToken, as the service hands one over, and delivers a push sent to a user
 * onto each of that user's devices registered at the API stand-in with a token it issued, shown through
 * AndroidPush.show as the app's push receiver does.
 */
package app.caltetor.stubs.push

import android.content.Context
import app.caltetor.core.push.AndroidPush
import app.caltetor.stubs.api.CaltetorApiStandIn
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class PushServiceStandIn(private val api: CaltetorApiStandIn, private val context: Context) {
    /** The tokens issued to this device. */
    val tokens = CopyOnWriteArrayList<String>()
    private val ids = AtomicInteger()

    /** Issues a new token to the app on this device. */
    fun issueToken(): String = UUID.randomUUID().toString().also {
        tokens += it
        AndroidPush.onNewToken(it)
    }

    /** Sends a push to [userId]; the ids of the notifications shown, one per registered token of this device. */
    fun send(userId: String, title: String, body: String, link: String?): List<Int> =
        api.pushDevices.values.filter { it.userId == userId && it.token in tokens }.map {
            ids.incrementAndGet().also { id -> AndroidPush.show(context, id, title, body, link) }
        }
}
