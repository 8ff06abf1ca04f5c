/*
 * Private suspending function that calls flush on the given outbox.
 */
package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachOutbox

private suspend fun flushOutbox(outbox: CoachOutbox) {
    outbox.flush()
}
