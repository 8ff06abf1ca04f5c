package app.caltetor.coach.data

import kotlinx.serialization.builtins.ListSerializer

/**
 * Cache-invalidation prefixes a mutation should drop — a prefix-match over the same string keys
 * [CacheKeys] builds. `RecordLactate` and `SyncSeatRace` touch no cached prefix.
 */
fun CoachOp.staleCachePrefixes(): List<String> = when (this) {
    is CoachOp.Assign -> listOf(CacheKeys.athlete(request.athleteId), CacheKeys.SESSIONS)
    is CoachOp.Reschedule, is CoachOp.Cancel -> listOf(CacheKeys.ATHLETES, CacheKeys.WORKOUTS, CacheKeys.SESSIONS)
    is CoachOp.DecideReschedule -> listOf(CacheKeys.RESCHEDULE_REQUESTS, CacheKeys.ATHLETES, CacheKeys.WORKOUTS)
    is CoachOp.SetWorkoutStatus ->
        listOf(CacheKeys.ATHLETES, CacheKeys.WORKOUTS, CacheKeys.SESSIONS, CacheKeys.FEEDBACK, CacheKeys.DAILY_SUMMARY)
    is CoachOp.ResolveAlert -> listOf(CacheKeys.ALERTS)
    is CoachOp.DecideChangeRequest -> listOf(CacheKeys.CHANGE_REQUESTS, CacheKeys.SESSIONS)
    is CoachOp.ReplyFeedback, is CoachOp.AcknowledgeFeedback -> listOf(CacheKeys.FEEDBACK)
    is CoachOp.RecordTest ->
        listOf(CacheKeys.athlete(request.athleteId), CacheKeys.ROSTER, CacheKeys.ERG_BOARD)
    is CoachOp.RecordSquadTest ->
        request.rows.map { CacheKeys.athlete(it.athleteId) } + listOf(CacheKeys.ROSTER, CacheKeys.ERG_BOARD)
    is CoachOp.RecordLactate -> emptyList()
    is CoachOp.MarkAttendance, is CoachOp.BulkMark -> listOf(CacheKeys.SESSIONS, CacheKeys.ROSTER)
    is CoachOp.CreateSession -> listOf(CacheKeys.SESSIONS)
    is CoachOp.SyncTiming -> listOf(CacheKeys.TIMING)
    is CoachOp.SyncSeatRace -> emptyList()
}

// Rewrites a cached briefing list by filtering out the row the queued op resolved.
suspend fun ReadCache.applyQueued(op: CoachOp) {
    // Only the three briefing decisions change the cache here. Each one drops the resolved row
    // from its cached list, so the list no longer shows it. If no row has that id, the list stays
    // as it was. filterNot removes every matching row, so duplicate ids all go. Any other op
    // changes nothing here, even one whose staleCachePrefixes is not empty.
    when (op) {
        is CoachOp.ResolveAlert -> update(
            CacheKeys.ALERTS,
            ListSerializer(CoachAlertDto.serializer()),
        ) { it.filterNot { alert -> alert.id == op.alertId } }
        is CoachOp.DecideReschedule -> update(
            CacheKeys.RESCHEDULE_REQUESTS,
            ListSerializer(RescheduleRequestDto.serializer()),
        ) { it.filterNot { request -> request.id == op.assignmentId } } // id = assignmentId
        is CoachOp.DecideChangeRequest -> update(
            CacheKeys.CHANGE_REQUESTS,
            ListSerializer(ChangeRequestDto.serializer()),
        ) { it.filterNot { request -> request.id == op.requestId } }
        else -> Unit // other queued ops leave the cache as it is
    }
}
