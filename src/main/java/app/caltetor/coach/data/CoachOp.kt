/*
 * Describes each coach roster write as a serializable record, so that it can sit in a sync outbox
 * and be replayed later. Each variant holds only the ids, values or request payloads needed to
 * redo its write, plus the clientRef that OutboxOp requires. The SerialName on each variant is the
 * type discriminator written into the encoded form. Renaming one would stop entries already
 * encoded under the old name from decoding. The two sync variants build their clientRef from their
 * target ref rather than taking an independent one.
 */
package app.caltetor.coach.data

import app.caltetor.core.sync.OutboxOp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A coach roster write, described as data so it can be queued as an [OutboxOp].
 * Every op carries a [CoachOp.clientRef] that identifies it.
 */
@Serializable
sealed interface CoachOp : OutboxOp {
    /** Client-side reference identifying this op. */
    override val clientRef: String

    /**
     * Carries the whole create request as one nested payload, so its fields are serialized with
     * it.
     */
    @Serializable
    @SerialName("create_session")
    data class CreateSession(
        override val clientRef: String,
        val request: CreateSessionRequestDto,
    ) : CoachOp

    @Serializable
    @SerialName("assign")
    data class Assign(
        override val clientRef: String,
        val request: AssignWorkoutRequest,
    ) : CoachOp

    /**
     * The status is a plain string passed through as given, and no value is checked here.
     */
    @Serializable
    @SerialName("mark_attendance")
    data class MarkAttendance(
        override val clientRef: String,
        val sessionId: String,
        val userId: String,
        val status: String,
    ) : CoachOp

    /**
     * The kind is a plain string and is not checked against any fixed set here.
     */
    @Serializable
    @SerialName("bulk_mark")
    data class BulkMark(
        override val clientRef: String,
        val sessionId: String,
        val kind: String,
    ) : CoachOp

    @Serializable
    @SerialName("reschedule")
    data class Reschedule(
        override val clientRef: String,
        val assignmentId: String,
        val request: RescheduleRequest,
    ) : CoachOp

    @Serializable
    @SerialName("record_test")
    data class RecordTest(
        override val clientRef: String,
        val request: RecordFitnessTestRequest,
    ) : CoachOp

    @Serializable
    @SerialName("cancel")
    data class Cancel(
        override val clientRef: String,
        val assignmentId: String,
    ) : CoachOp

    @Serializable
    @SerialName("acknowledge_feedback")
    data class AcknowledgeFeedback(
        override val clientRef: String,
        val feedbackId: String,
    ) : CoachOp

    @Serializable
    @SerialName("reply_feedback")
    data class ReplyFeedback(
        override val clientRef: String,
        val feedbackId: String,
        val notes: String,
    ) : CoachOp

    /**
     * Because the note defaults to null, kotlinx.serialization omits it under default settings
     * when it is null. An entry without the field decodes back to null.
     */
    @Serializable
    @SerialName("resolve_alert")
    data class ResolveAlert(
        override val clientRef: String,
        val alertId: String,
        val note: String? = null,
    ) : CoachOp

    @Serializable
    @SerialName("workout_status")
    data class SetWorkoutStatus(
        override val clientRef: String,
        val assignmentId: String,
        val status: String,
    ) : CoachOp

    /**
     * A single op covers both outcomes, with accept choosing between them.
     */
    @Serializable
    @SerialName("decide_change_request")
    data class DecideChangeRequest(
        override val clientRef: String,
        val requestId: String,
        val accept: Boolean,
    ) : CoachOp

    @Serializable
    @SerialName("decide_reschedule")
    data class DecideReschedule(
        override val clientRef: String,
        val assignmentId: String,
        val accept: Boolean,
    ) : CoachOp

    /**
     * The index, lactate value and sampledAt string are stored exactly as given. No parsing or
     * range check happens here.
     */
    @Serializable
    @SerialName("record_lactate")
    data class RecordLactate(
        override val clientRef: String,
        val testId: String,
        val index: Int,
        val lactate: Double,
        val sampledAt: String,
    ) : CoachOp

    @Serializable
    @SerialName("record_squad_test")
    data class RecordSquadTest(
        override val clientRef: String,
        val request: RecordSquadTestRequest,
    ) : CoachOp

    @Serializable
    @SerialName("sync_timing")
    data class SyncTiming(
        override val clientRef: String,
        /** Ref of the session this sync is for. */
        val sessionRef: String,
    ) : CoachOp {
        /**
         * For example, forSession("s1") yields clientRef "timing:s1". Two calls for the same
         * session therefore produce equal data-class instances.
         */
        companion object {
            /** Builds the op for a session, with a client ref derived from the session ref. */
            fun forSession(sessionRef: String) = SyncTiming(
                clientRef = "timing:$sessionRef",
                sessionRef = sessionRef,
            )
        }
    }

    @Serializable
    @SerialName("sync_seat_race")
    data class SyncSeatRace(
        override val clientRef: String,
        /** Ref of the seat-race series this sync is for. */
        val seriesRef: String,
    ) : CoachOp {
        /**
         * For example, forSeries("r7") yields "seatrace:r7". The distinct prefix keeps it from
         * ever equalling a timing clientRef built from the same id.
         */
        companion object {
            /** Builds the op for a series, with a client ref derived from the series ref. */
            fun forSeries(seriesRef: String) = SyncSeatRace(
                clientRef = "seatrace:$seriesRef",
                seriesRef = seriesRef,
            )
        }
    }
}
