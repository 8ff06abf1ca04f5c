package app.caltetor.coach.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.network.ApiException
import app.caltetor.core.sync.Outbox
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * Offline write queue for the coach app. Ops are persisted, mirrored into the
 * read cache and sent through [Outbox]; ops the server refuses are counted in
 * [rejected].
 */
class CoachOutbox(
    api: CoachApi,
    store: SecureStore,
    seatRaceApi: SeatRaceApi? = null,
    private val cache: ReadCache? = null,
) {
    private val timing = TimingStore(store)
    private val seatRaces = SeatRaceStore(store)
    private val squadTests = SquadTestStore(store)

    /**
     * The HTTP seam: one persisted op plus the read-cache keys it
     * invalidates (see [staleCachePrefixes]). The cache is never dropped
     * wholesale — only the families this op touches.
     */
    private val outbox: Outbox<CoachOp> =
        Outbox(store, KEY, ListSerializer(CoachOp.serializer())) { op ->
            try {
                // A missing seat race client fails checkNotNull with IllegalStateException, which
                // is not ApiException.Http, so no cache families are dropped for it.
                send(api, seatRaceApi, op)
            } catch (e: ApiException.Http) {
                // Client errors are final: drop the cached families this op
                // touched before rethrowing. Server errors leave the cache as is.
                if (e.status < 500) cache?.invalidate(op.staleCachePrefixes())
                throw e
            }
            // Runs only when the send returned without throwing. A deleted timing session or seat
            // race series also lands here, so its cache families are dropped as well.
            cache?.invalidate(op.staleCachePrefixes())
        }

    val pending: StateFlow<Int> = outbox.pending
    val rejected: StateFlow<Int> = outbox.rejected

    /** Drop from rejected after the user has seen it. */
    fun acknowledgeRejected() = outbox.acknowledgeRejected()

    /**
     * Persist an op, apply it to the read cache and hand it to the outbox.
     */
    suspend fun enqueue(op: CoachOp) {
        // The op is stored before the read cache shows it or any send is attempted.
        outbox.persist(op)
        // Mirror the change into the offline read cache before the outbox
        // attempts the network send.
        cache?.applyQueued(op)
        outbox.enqueue(op)
    }

    /** Replay queued writes. */
    suspend fun flush() {
        outbox.flush()
    }

    /** Queued-but-unsynced lactate values, keyed by parent test, then step index. */
    suspend fun queuedLactate(): Map<String, Map<Int, Double>> =
        outbox.snapshot()
            .filterIsInstance<CoachOp.RecordLactate>()
            .groupBy { it.testId }
            .mapValues { (_, ops) -> ops.associate { it.index to it.lactate } }

    /** Queued-but-unsynced attendance marks for one session: userId → status. */
    suspend fun queuedMarks(sessionId: String): Map<String, String> =
        outbox.snapshot()
            .filterIsInstance<CoachOp.MarkAttendance>()
            .filter { it.sessionId == sessionId }
            .associate { it.userId to it.status }

    /**
     * The queued ops that touch a session register — marks and bulk
     * marks — in queue order.
     */
    suspend fun queuedRegister(sessionId: String): List<CoachOp> =
        outbox.snapshot().filter {
            (it is CoachOp.MarkAttendance && it.sessionId == sessionId) ||
                (it is CoachOp.BulkMark && it.sessionId == sessionId)
        }

    /** Queued-but-unsynced change-request decisions: requestId → accept. */
    suspend fun queuedChangeDecisions(): Map<String, Boolean> =
        outbox.snapshot()
            .filterIsInstance<CoachOp.DecideChangeRequest>()
            .associate { it.requestId to it.accept }

    /**
     * Apply queued Cancel/Reschedule ops on top of the server plan:
     * cancelled cards vanish, moved cards take their queued date.
     */
    suspend fun withQueuedPlanChanges(planned: List<AssignedWorkoutDto>): List<AssignedWorkoutDto> {
        // Ops are applied in queue order. Two Reschedules of one assignment leave the later date.
        // A Reschedule queued after a Cancel of the same id finds no card, so the card stays gone.
        var list = planned
        outbox.snapshot().forEach { op ->
            when (op) {
                is CoachOp.Cancel -> list = list.filter { it.id != op.assignmentId }
                is CoachOp.Reschedule -> list = list.map {
                    if (it.id == op.assignmentId) it.copy(scheduledDate = op.request.scheduledDate) else it
                }
                else -> {} // other ops don't change the plan view
            }
        }
        return list
    }

    /** The queued create-session requests. */
    suspend fun queuedSessionCreates(): List<CreateSessionRequestDto> =
        outbox.snapshot()
            .filterIsInstance<CoachOp.CreateSession>()
            .map { it.request }

    /** Queued-but-unsynced workout statuses: assignmentId → latest status. */
    suspend fun queuedWorkoutStatuses(): Map<String, String> =
        outbox.snapshot()
            .filterIsInstance<CoachOp.SetWorkoutStatus>()
            .associate { it.assignmentId to it.status }

    /** Queued feedback replies/acks, for the stream to show as pending. */
    suspend fun queuedFeedbackAnswers(): List<CoachOp> =
        outbox.snapshot().filter {
            // Keeps queue order, so replies and acks to the same feedback stay in the order they
            // were made.
            it is CoachOp.ReplyFeedback || it is CoachOp.AcknowledgeFeedback
        }

    /** Recount [pending]. */
    suspend fun refreshPending() {
        outbox.refreshPending()
    }

    /** Stores [closedAt] on the local timing session, if it still exists. */
    private suspend fun markClosed(sessionRef: String, closedAt: String) {
        val session = timing.find(sessionRef)
        if (session != null) timing.upsert(session.copy(closedAt = closedAt))
    }

    /** The network send seam — one op, one request. */
    private suspend fun send(api: CoachApi, seatRaceApi: SeatRaceApi?, op: CoachOp) {
        when (op) {
            is CoachOp.RecordTest -> api.recordFitnessTest(op.request)
            is CoachOp.RecordSquadTest -> when (val out = api.recordSquadTest(op.request)) {
                is SquadSaveOutcome.Refused -> {
                    // The refusal and its errors are kept locally. The 422 below is under 500, so
                    // the catch around send also invalidates this op's cache families.
                    squadTests.add(
                        RefusedSquadTest(op.clientRef, op.request, out.errors)
                    )
                    // Keep the refusal visible as a rejected op.
                    throw ApiException.Http(422, null)
                }
                is SquadSaveOutcome.Saved -> Unit
            }
            is CoachOp.RecordLactate -> api.recordLactate(op.testId, op.index, op.lactate, op.sampledAt)
            is CoachOp.Assign -> api.assignWorkout(op.request)
            is CoachOp.Reschedule -> api.rescheduleWorkout(op.assignmentId, op.request)
            is CoachOp.Cancel -> api.cancelWorkout(op.assignmentId)
            is CoachOp.ResolveAlert -> api.resolveAlert(op.alertId, op.note)
            is CoachOp.ReplyFeedback -> api.replyToFeedback(op.feedbackId, op.notes)
            is CoachOp.AcknowledgeFeedback -> api.acknowledgeFeedback(op.feedbackId)
            is CoachOp.MarkAttendance -> api.markAttendance(op.sessionId, op.userId, op.status)
            is CoachOp.SetWorkoutStatus -> api.setWorkoutStatus(op.assignmentId, op.status)
            is CoachOp.BulkMark -> api.sendBulkMark(op.sessionId, op.kind)
            is CoachOp.CreateSession -> api.createSession(op.request)
            is CoachOp.DecideReschedule ->
                if (op.accept) api.acceptReschedule(op.assignmentId)
                else api.declineReschedule(op.assignmentId)
            is CoachOp.DecideChangeRequest ->
                if (op.accept) api.acceptChangeRequest(op.requestId)
                else api.declineChangeRequest(op.requestId)
            is CoachOp.SyncTiming -> {
                // Pushes the session as stored at send time.
                val session = timing.find(op.sessionRef)
                // A deleted session completes the op without a request instead of failing it.
                if (session == null) {
                    // Session gone — nothing to push.
                } else {
                    val dto = try {
                        api.syncTiming(session.toRequest())
                    } catch (e: ApiException.Http) {
                        // On a 409 conflict the local session is marked
                        // closed before the error is rethrown.
                        if (e.status == 409) {
                            // This is a 409, which is under 500, so the outer catch also drops
                            // this op's cache families. markClosed writes nothing if the session
                            // was deleted meanwhile.
                            markClosed(op.sessionRef, "closed")
                        }
                        throw e
                    }
                    // Re-read after the request so local edits made while it was in flight are
                    // kept. Only the server references and URLs are laid on top of the current
                    // copy.
                    val cur = timing.find(op.sessionRef)
                    // If the session was removed during the request, the server reply is
                    // discarded.
                    if (cur != null) timing.upsert(
                        cur.withServerReferences(dto).copy(
                            serverId = dto.id,
                            watchUrl = dto.watchUrl ?: cur.watchUrl,
                            operateUrl = dto.operateUrl ?: cur.operateUrl,
                            // Keep local values where the server sent none.
                            closedAt = dto.closedAt ?: cur.closedAt,
                        )
                    )
                }
            }
            is CoachOp.SyncSeatRace -> {
                // Pushes the series as stored at send time.
                val client = checkNotNull(seatRaceApi) { "no seat race client" }
                val dto = seatRaces.find(op.seriesRef) // deleted after queueing → resolve
                if (dto != null) {
                    // The merge gets the current stored series, the server reply and the revision
                    // of the snapshot that was pushed.
                    val synced = client.sync(dto)
                    // Merge into the current stored series rather than this snapshot.
                    seatRaces.update(op.seriesRef) { current ->
                        SeatRaceMerge.afterSync(current, synced, dto.revision)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Changing this key leaves ops persisted under the old key unread.
         */
        private const val KEY = "coach_outbox_v1"

        fun newClientRef() = Outbox.newClientRef("op")
    }
}
