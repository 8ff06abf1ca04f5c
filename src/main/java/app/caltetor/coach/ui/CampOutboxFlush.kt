package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutbox
import kotlinx.coroutines.delay
import kotlinx.datetime.Clock

/**
 * Flushes the outbox right away, then keeps waking up when its next job is due
 * and flushes again, until the queue is empty.
 */
suspend fun flushCampOutbox(outbox: CampOutbox) {
    outbox.flush()
    while (true) {
        val due = outbox.nextDue() ?: return // empty queue: nothing left to wake for
        // Example: a job due 500 ms ago waits 1 s; one due in an hour waits 15 minutes, then
        // rechecks.
        val now = Clock.System.now().toEpochMilliseconds()
        // Floor + ceiling: never a tight loop, never more than 15 minutes asleep.
        delay((due - now).coerceIn(1_000, 15 * 60_000))
        outbox.flush()
    }
}
