package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutboxItem

/** Same pattern as [CampOpenAction]: invoking it calls [onEdit] with [item]. */
internal class CampScreenEditAction(
    private val onEdit: (CampOutboxItem) -> Unit,
    private val item: CampOutboxItem,
) : () -> Unit {
    /**
     * Each click passes the outbox item fixed at construction, never a later one.
     */
    override fun invoke() = onEdit(item)
}
