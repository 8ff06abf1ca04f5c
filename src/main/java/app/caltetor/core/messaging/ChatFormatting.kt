package app.caltetor.core.messaging

import java.util.Locale
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** Within-this-gap consecutive messages from one sender form a run. */
private const val RUN_GAP_MS = 10L * 60 * 1000

/**
 * Date-divider wording: "Today" / "Yesterday", otherwise the date itself.
 */
fun dayLabel(date: LocalDate, today: LocalDate): DayLabel = when (date) {
    today -> DayLabel.Today
    // Epoch-day subtraction crosses month and year bounds, so on the first of January the previous
    // 31 December is labelled Yesterday.
    today.minusDays(1) -> DayLabel.Yesterday
    else -> DayLabel.Date(date)
}

/** Plain civil-date subtraction via epoch days. */
private fun LocalDate.minusDays(days: Int): LocalDate = LocalDate.fromEpochDays(toEpochDays() - days)

/** "DD.MM." within [today]'s year, "DD.MM.YYYY" for any other — always zero-padded,
 *  always numeric. */
fun numericDate(date: LocalDate, today: LocalDate): String {
    val dd = date.dayOfMonth.toString().padStart(2, '0')
    val mm = date.monthNumber.toString().padStart(2, '0')
    return if (date.year == today.year) "$dd.$mm." else "$dd.$mm.${date.year}"
}

/** 24-hour "HH:MM". */
fun clockTime(time: LocalDateTime): String =
    "${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"

/** Epoch-ms → local civil datetime in [zone]. */
fun localDateTime(ms: Long, zone: TimeZone): LocalDateTime = Instant.fromEpochMilliseconds(ms).toLocalDateTime(zone)

/** The compact sent-stamp for a conversation-list row relative to [nowMs]:
 * today → the clock; any other day → its day label. */
fun rowStamp(ms: Long, nowMs: Long, zone: TimeZone): RowStamp {
    val time = localDateTime(ms, zone)
    // Both instants use the same zone, so "today" is the civil date in [zone], not in UTC.
    val today = localDateTime(nowMs, zone).date
    return when (val label = dayLabel(time.date, today)) {
        DayLabel.Today -> RowStamp.Time(clockTime(time))
        else -> RowStamp.Day(label)
    }
}

/** Avatar letters: the first letters of the first two words, uppercased; no words gives "?".
 * A name with an appended " (@...)" id contributes only the part before it. */
fun initials(name: String?): String {
    // Text from the first " (@" onward is dropped before splitting, so "alpha beta (@x)" gives
    // "AB". Runs of spaces yield no empty words.
    val words = (name ?: "").substringBefore(" (@").split(' ').map { it.trim() }.filter { it.isNotEmpty() }
    return when {
        words.isEmpty() -> "?"
        // Locale.ROOT keeps uppercasing independent of the device locale.
        words.size == 1 -> words.first().take(1).uppercase(Locale.ROOT)
        else -> (words.first().take(1) + words[1].take(1)).uppercase(Locale.ROOT)
    }
}

/** First word of the trimmed name. */
fun firstName(name: String): String = name.trim().substringBefore(' ')

/** First non-blank line, trimmed — the conversation-list preview. */
fun previewLine(body: String): String = body.lineSequence().map { it.trim() }.firstOrNull { it.isNotEmpty() } ?: ""

/**
 * The conversation feed from ordered [messages] plus the [pending] sends: date dividers
 * and per-message grouping (sender label, run end).
 */
fun threadItems(
    messages: List<ChatMessage>,
    pending: List<PendingMessage>,
    isDirect: Boolean,
    today: LocalDate,
    zone: TimeZone
): List<ThreadItem> {
    val out = ArrayList<ThreadItem>(messages.size + pending.size + 4)
    var divider: LocalDate? = null
    messages.forEachIndexed { i, m ->
        val time = localDateTime(m.timestampMs, zone)
        val date = time.date
        // A Day item is added whenever a message's local date differs from the previous message's.
        val sameDay = date == divider
        if (!sameDay) {
            out += ThreadItem.Day(dayLabel(date, today))
            divider = date
        }
        val prev = messages.getOrNull(i - 1)
        val next = messages.getOrNull(i + 1)
        // The sender label is repeated only on a new day or a new run, and never for own messages
        // or direct chats. Messages exactly 10 minutes apart start a new run, and a run also ends
        // where the next message falls on another day.
        out += ThreadItem.Message(
            message = m,
            time = clockTime(time),
            showSender = !(sameDay && prev != null && sameRun(prev, m)) && !m.isMine && !isDirect,
            showTime = next == null || !sameRun(m, next) || localDateTime(next.timestampMs, zone).date != date
        )
    }
    // Pending sends list after the confirmed messages.
    for (p in pending) {
        // Pending sends get no date divider or run grouping.
        out += ThreadItem.Pending(p)
    }
    return out
}

/** Same sender, and the later message within [RUN_GAP_MS] of the earlier one. */
private fun sameRun(a: ChatMessage, b: ChatMessage): Boolean = a.sender == b.sender && b.timestampMs - a.timestampMs < RUN_GAP_MS
