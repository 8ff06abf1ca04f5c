/*
 * Applies edits to a LocalTimingSession without mutating it: each function returns a copy with one
 * change to its captures. Captures are matched by clientRef. New captures are prepended, so the
 * list runs newest-first, and undoLast depends on that order. Per-capture edits go through update.
 */
package app.caltetor.coach.data

object TimingActions {

    /**
     * Prepending keeps the newest capture first; a reused ref is not rejected, so later edits by
     * that ref would hit both entries.
     */
    fun capture(session: LocalTimingSession, elapsedMs: Long, ref: String): LocalTimingSession =
        session.copy(
            captures = listOf(
                LocalCapture(clientRef = ref, elapsedMs = elapsedMs)
            ) + session.captures
        )

    /**
     * Leaves the capture as it is when an athlete with the same id is already assigned, so
     * repeated adds don't duplicate; addCrew does the same by crew id.
     */
    fun addAthlete(session: LocalTimingSession, captureRef: String, athlete: PickerAthlete): LocalTimingSession =
        update(session, captureRef) { capture ->
            if (capture.athletes.any { it.id == athlete.id }) capture
            else capture.copy(athletes = capture.athletes + athlete)
        }

    fun addCrew(session: LocalTimingSession, captureRef: String, crew: PickerCrew): LocalTimingSession =
        update(session, captureRef) { capture ->
            if (capture.crews.any { it.id == crew.id }) capture
            else capture.copy(crews = capture.crews + crew)
        }

    fun removeAthlete(session: LocalTimingSession, captureRef: String, athleteId: String): LocalTimingSession =
        update(session, captureRef) { capture ->
            capture.copy(athletes = capture.athletes.filter { it.id != athleteId })
        }

    fun removeCrew(session: LocalTimingSession, captureRef: String, crewId: String): LocalTimingSession =
        update(session, captureRef) { capture ->
            capture.copy(crews = capture.crews.filter { it.id != crewId })
        }

    fun clearAssignment(session: LocalTimingSession, captureRef: String): LocalTimingSession =
        update(session, captureRef) { capture ->
            capture.copy(athletes = emptyList(), crews = emptyList())
        }

    /**
     * Rotates private to squad to public and back to private; any other value resets to private.
     */
    fun cycleVisibility(session: LocalTimingSession, captureRef: String): LocalTimingSession =
        update(session, captureRef) { capture ->
            capture.copy(
                visibility = when (capture.visibility) {
                    "private" -> "squad"
                    "squad" -> "public"
                    else -> "private"
                }
            )
        }

    /**
     * Records the ref in deleted even if no capture matched; distinct stops a repeated delete from
     * listing it twice.
     */
    fun delete(session: LocalTimingSession, captureRef: String): LocalTimingSession =
        session.copy(
            captures = session.captures.filter { it.clientRef != captureRef },
            deleted = (session.deleted + captureRef).distinct()
        )

    fun undoLast(session: LocalTimingSession): LocalTimingSession {
        // The first entry is the newest capture; an empty session comes back unchanged.
        val last = session.captures.firstOrNull() ?: return session
        return delete(session, last.clientRef)
    }

    /**
     * Rewrites only matching captures and keeps list order; with no match, the captures are left
     * as they were.
     */
    private fun update(
        session: LocalTimingSession,
        captureRef: String,
        change: (LocalCapture) -> LocalCapture
    ): LocalTimingSession =
        session.copy(
            captures = session.captures.map { capture ->
                if (capture.clientRef == captureRef) change(capture) else capture
            }
        )
}
