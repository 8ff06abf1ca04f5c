package app.caltetor.coach.ui

import app.caltetor.coach.data.CampOutboxItem

/** The camp form's mode: a new receipt, a new mileage entry, or editing an existing item. */
internal sealed interface CampForm {
    /**
     * Modes without fields are data objects, giving readable toString and plain equality.
     */
    data object NewReceipt : CampForm
    data object NewMileage : CampForm

    /** Editing an existing camp item; carries the item so its fields can be pre-filled. */
    data class Edit(val item: CampOutboxItem) : CampForm
}
