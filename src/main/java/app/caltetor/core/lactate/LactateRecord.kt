package app.caltetor.core.lactate

import kotlinx.datetime.LocalDateTime

/**
 * One lactate reading.
 */
data class LactateRecord(
    /** Row id of the reading. */
    val id: Int,

    /** The measured lactate value. */
    val lactate: Double,

    /** When the reading was taken. */
    val at: LocalDateTime,
    val phase: StepPhase,

    /** Marks the start of a test. */
    val firstStep: Boolean,

    /** Marks the end of a test. */
    val lastStep: Boolean,

    val heartRate: Int?,

    /** The temperature value as stored, unconverted. */
    val temperatureRaw: Int,
)
