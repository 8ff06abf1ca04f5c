package app.caltetor.coach.ui

import app.caltetor.coach.data.SessionAttendeeDto

private class SessionDetailItemContentType(
    private val contentTypeFn: (SessionAttendeeDto) -> Int,
    private val items: List<SessionAttendeeDto>,
) : (Int) -> Int {
    /**
     * Content type of the attendee at this index; index must be in range.
     */
    override fun invoke(it: Int): Int = contentTypeFn(items[it])
}
