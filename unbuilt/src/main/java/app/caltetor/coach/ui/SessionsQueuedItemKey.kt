package app.caltetor.coach.ui

import app.caltetor.coach.data.CreateSessionRequestDto

private class SessionsQueuedItemKey(
    private val keyFn: (CreateSessionRequestDto) -> String,
    private val items: List<CreateSessionRequestDto>,
) : (Int) -> String {
    /**
     * Keys the queued request at this index; index must be in range.
     */
    override fun invoke(it: Int): String = keyFn(items[it])
}
