package app.caltetor.coach.ui

import app.caltetor.coach.data.CoachSessionDto

private class SessionsItemKey(
    private val keyFn: (CoachSessionDto) -> String,
    private val items: List<CoachSessionDto>,
) : (Int) -> String {
    /**
     * Keys the session at this index; idx must be within items.
     */
    override fun invoke(idx: Int): String = keyFn(items[idx])
}
