package app.caltetor.coach.ui

import app.caltetor.coach.data.SessionAttendeeDto

private class SessionDetailItemKey(
    private val keyFn: (SessionAttendeeDto) -> String,
    private val items: List<SessionAttendeeDto>,
) : (Int) -> String {
    /**
     * Keys the attendee at this index; index must be within items.
     */
    override fun invoke(it: Int): String = keyFn(items[it])
}
