/*
 * Sorts lactate records by timestamp in reverse, passing b before a to compareValues so later
 * readings come ahead of earlier ones.
 */
package app.caltetor.coach.ui

import app.caltetor.core.lactate.LactateRecord
import kotlin.comparisons.compareValues

/** Newest-first by `at`. */
class RecordByAtDescending<T> : Comparator<LactateRecord> {
    override fun compare(a: LactateRecord, b: LactateRecord): Int =
        compareValues(b.at, a.at)
}
