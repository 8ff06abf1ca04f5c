/*
 * Awaits a push's reply; cleanup completes pending replies with null.
 */
package app.caltetor.core.realtime

import kotlinx.coroutines.CompletableDeferred

internal suspend inline fun PhoenixSocketPushAnswer(reply: CompletableDeferred<PhoenixReply?>): PhoenixReply? {
    return reply.await()
}
