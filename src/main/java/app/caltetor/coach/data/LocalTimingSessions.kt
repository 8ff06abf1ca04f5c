package app.caltetor.coach.data

import kotlinx.serialization.Serializable

/** All locally saved timing sessions plus which one is active. */
@Serializable
data class LocalTimingSessions(
    val sessions: List<LocalTimingSession> = emptyList(),
    val activeRef: String? = null,
) {
    /**
     * Recomputed on every read; null whenever no session's clientRef equals activeRef.
     */
    val active: LocalTimingSession? get() = sessions.firstOrNull { it.clientRef == activeRef }
    fun find(ref: String): LocalTimingSession? = sessions.firstOrNull { it.clientRef == ref }
}
