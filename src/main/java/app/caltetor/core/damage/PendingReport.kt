package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.IncidentReport

/**
 * A report waiting in the local queue to be sent, or, when its [key] ends with
 * [PHOTOS_SUFFIX], only the photos of a report that still wait ([photosOnly]).
 */
data class PendingReport(
    val key: String,
    val incidentId: String,
    val report: IncidentReport?,
    val photos: Int,
    val refusedWith: Int?,
    /** Number of queued photos that were refused. */
    val refusedPhotos: Int = 0,
    /** How many of the waiting photos belong to each damage. */
    val photosByDamage: Map<String, Int> = emptyMap(),
) {
    /** Only the photos wait; the report itself is not part of this entry. */
    val photosOnly: Boolean get() = key.endsWith(PHOTOS_SUFFIX)

    /** Whether a send can go out: the entry is not refused and holds a report or unrefused photos. */
    val sendable: Boolean get() = refusedWith == null && (report != null || photos > refusedPhotos)

    companion object {
        // Appended to a report's key to mark an entry that holds only that report's waiting
        // photos; photosOnly checks for it.
        const val PHOTOS_SUFFIX = "~photos"
    }
}
