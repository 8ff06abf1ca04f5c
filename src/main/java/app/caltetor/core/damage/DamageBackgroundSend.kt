package app.caltetor.core.damage

import app.caltetor.core.auth.AuthSession
import java.util.concurrent.CancellationException

/**
 * Sends the queued damage reports without a UI.
 */
class DamageBackgroundSend(
    private val queue: DamageQueue,
    private val sender: DamageSender,
    private val appOutdated: () -> Boolean = { false },
    private val signedInUser: suspend () -> String?,
) {
    // Done once nothing sendable is left, Retry on the round cap or any failure, Outdated when the
    // app or the server rules it out, Skipped when no matching user is signed in.
    suspend fun run(): BackgroundSendResult {
        try {
            // Checked before the user lookup, so an outdated app never reads the session.
            if (appOutdated()) return BackgroundSendResult.Outdated
            val userId = signedInUser() ?: return BackgroundSendResult.Skipped

            // Only the user who owns the queue may send it.
            if (queue.owner() != userId) return BackgroundSendResult.Skipped

            // Remembers whether the server refused a send because the app is outdated.
            val sender = OutdatedWatch(sender)

            var cycles = 0

            // The cap keeps a run finite if every drain leaves sendable reports behind.
            while (cycles < MAX_ROUNDS) {
                // A drain returning false ends the rounds without being counted.
                if (!queue.drain(sender)) break
                cycles++
                if (queue.pending().none { it.sendable }) return BackgroundSendResult.Done
            }

            // Outdated only when the rounds ended early and the server refused a send; reaching
            // the cap wins even after a refusal.
            return if (cycles >= MAX_ROUNDS || !sender.refused) BackgroundSendResult.Retry else BackgroundSendResult.Outdated
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being reported as Retry.
            throw e
        } catch (e: Exception) {
            println("caltetor: damage background send failed: $e")
            return BackgroundSendResult.Retry
        }
    }

    companion object {
        /** Drain rounds allowed per run. */
        private const val MAX_ROUNDS = 3

        fun forSession(queue: DamageQueue, session: AuthSession): DamageBackgroundSend {
            val sender = DamageApi(session.authedClient)
            return DamageBackgroundSend(
                queue = queue,
                sender = sender,
                appOutdated = { session.repository.appOutdated.value },
                signedInUser = {
                    val userId = session.store.get("user_id")
                    if (userId == null) null
                    // A user counts as signed in only while a refresh token is stored too.
                    else if (session.store.get("refresh_token") == null) null
                    else userId
                },
            )
        }
    }
}
