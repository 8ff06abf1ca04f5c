/*
 * Keeps one timing session locally as a serializable value, with its captures and the client
 * references of deleted ones. Running and closed states come only from the three timestamps.
 * withServerReferences merges a saved server DTO into the captures, matching them by clientRef.
 * toRequest turns the session into a sync request, with each capture becoming one split.
 */
package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/**
 * Timing-Lauf, lokal gehalten. Jede Zwischenzeit trägt eine eigene
 * `clientRef` und eine eigene Sichtbarkeit.
 */
@Serializable
data class LocalTimingSession(
    val clientRef: String,
    val name: String,
    val eventDate: String,
    val startedAt: String? = null,
    val finishedAt: String? = null,
    val closedAt: String? = null,
    val captures: List<LocalCapture> = emptyList(),
    val deleted: List<String> = emptyList(),
    val serverId: String? = null,
    val watchUrl: String? = null,
    val operateUrl: String? = null,
    /** Streckenlänge in Metern. */
    val distanceM: Int? = null,
) {
    /**
     * A session that was started and later closed but never finished is not running.
     */
    val isRunning: Boolean get() = startedAt != null && finishedAt == null && closedAt == null
    val isClosed: Boolean get() = closedAt != null

    /**
     * Only captures whose clientRef appears in the saved DTO are changed; the others are kept
     * unchanged. Session-level fields, including serverId, are left as they are.
     */
    fun withServerReferences(saved: TimingSessionDto): LocalTimingSession = copy(
        captures = captures.map { capture ->
            if (saved.captures.any { it.clientRef == capture.clientRef }) {
                capture.withServerReferences(saved)
            } else capture
        },
    )

    /**
     * The id is serverId, which stays null until it is set. closedAt, watchUrl and operateUrl are
     * not sent, and splits carry only athlete and crew ids.
     */
    fun toRequest(): SyncTimingRequest = SyncTimingRequest(
        id = serverId,
        clientRef = clientRef,
        name = name,
        eventDate = eventDate,
        startedAt = startedAt,
        finishedAt = finishedAt,
        splits = captures.map { capture ->
            SyncTimingSplit(
                clientRef = capture.clientRef,
                elapsedMs = capture.elapsedMs,
                athleteIds = capture.athletes.map { it.id },
                crewIds = capture.crews.map { it.id },
                label = capture.label,
                visibility = capture.visibility,
            )
        },
        deleted = deleted,
        distanceM = distanceM,
    )
}
