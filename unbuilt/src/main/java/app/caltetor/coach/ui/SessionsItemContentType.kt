package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachSessionDto

private class SessionsItemContentType(
    private val contentTypeFn: (CoachSessionDto) -> Int,
    private val items: List<CoachSessionDto>,
) : (Int) -> Int {
    /**
     * Content type of the session at this index; idx must be in range.
     */
    override fun invoke(idx: Int): Int = contentTypeFn(items[idx])
}
