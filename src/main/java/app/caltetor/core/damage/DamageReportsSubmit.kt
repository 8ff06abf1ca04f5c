package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.IncidentReport

/**
 * Enqueue a submit through the damage queue. [report] null = photos only.
 * Otherwise the report is queued with the photos of damages not in
 * [knownDamageIds], and the photos of known damages follow as their own batch.
 */
internal suspend fun submitQueued(
    queue: DamageQueue,
    incidentId: String,
    report: IncidentReport?,
    photos: List<QueuedPhoto>,
    knownDamageIds: Set<String>,
) {
    if (report == null) {
        queue.add(incidentId, null, photos)
        return
    }
    // Split the photos by whether their damage is already known.
    val (known, rest) = photos.partition { it.damageId in knownDamageIds }
    // The report is queued even when rest is empty; photos of known damages follow as a separate
    // entry, only if any exist.
    queue.add(incidentId, report, rest)
    if (known.isNotEmpty()) queue.add(incidentId, null, known)
}
