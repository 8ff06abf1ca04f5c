package app.caltetor.core.onwater

/**
 * The outcome of a connection: the athlete record, whether the unit had GNSS time,
 * the entries that were not stored and whether the key was written.
 */
data class CtchConnectResult(
    val record: CtchAthleteRecord,
    val unitHadGnssTime: Boolean,
    val notStored: Set<Int>,
    val keyWritten: Boolean,
)
