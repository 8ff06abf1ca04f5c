package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.ReportableItem

/** How trying to label one report's item turned out. */
sealed interface LabelLookup {
    /**
     * The item was found and can label the report.
     */
    data class Found(val item: ReportableItem) : LabelLookup

    /** The item could not be looked up while offline. */
    data object Offline : LabelLookup

    /** The item is not known. */
    data object Unknown : LabelLookup
}
