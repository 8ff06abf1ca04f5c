package app.caltetor.core.messaging

/** One row in the thread feed — a settled message, a message still sending, or a day break. */
sealed interface ThreadItem {
    val key: String

    /**
     * The "day:" and "pending:" prefixes keep day and pending keys from colliding with each other.
     */
    data class Day(val label: DayLabel) : ThreadItem {
        override val key = "day:$label"
    }

    data class Message(
        val message: ChatMessage,
        val time: String,
        val showSender: Boolean,
        val showTime: Boolean,
    ) : ThreadItem {
        override val key = message.eventId
    }

    data class Pending(val message: PendingMessage) : ThreadItem {
        override val key = "pending:${message.transactionId}"
    }
}
