package app.caltetor.coach.ui

import app.caltetor.coach.data.CreateSessionRequestDto

private class SessionsQueuedItemContentType(
    private val contentTypeFn: (CreateSessionRequestDto) -> Int,
    private val items: List<CreateSessionRequestDto>,
) : (Int) -> Int {
    /**
     * Content type of the queued request at this index; index must be in range.
     */
    override fun invoke(it: Int): Int = contentTypeFn(items[it])
}
