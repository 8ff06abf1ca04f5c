/*
 * Orders pending messages by creation time in epoch milliseconds, oldest first.
 */
package app.caltetor.core.messaging

internal class PendingMessageCreatedAtComparator : Comparator<PendingMessage> {
    override fun compare(a: PendingMessage, b: PendingMessage): Int =
        compareValues(a.createdAtMs, b.createdAtMs)
}
