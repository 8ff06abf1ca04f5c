/*
 * Builds PM5 CSAFE byte frames that configure a rowing program, and reads the frame status from
 * PM5 responses. commandGroups turns a Pm5Program into one byte group per step. pack fits whole
 * groups into frames under a byte budget. frame wraps each batch in a SET_PM_CONFIG wrapper with a
 * checksum, byte stuffing and start/stop flags, and chunks cuts a finished frame into pieces for
 * separate BLE writes. The object keeps no mutable state.
 */
package app.caltetor.core.pm5

import kotlin.math.roundToInt

/**
 * CSAFE command frames for a complete PM5 program: workout type, units,
 * targets, interval/rest structure, pace target, and screen readiness.
 */
object Csafe {
    /** Default maximum size of one CSAFE frame. */
    const val MAX_FRAME_BYTES = 120
    /** Default size of one BLE write. */
    const val WRITE_CHUNK = 20

    private const val SET_WORKOUT_TYPE = 0x01
    private const val SET_WORKOUT_DURATION = 0x03
    private const val SET_REST_DURATION = 0x04
    private const val SET_SPLIT_DURATION = 0x05
    private const val SET_TARGET_PACE_TIME = 0x06
    private const val CONFIGURE_WORKOUT = 0x14
    private const val SET_SCREEN_STATE = 0x13
    private const val SET_INTERVAL_COUNT = 0x18
    private const val SET_INTERVAL_TYPE = 0x17
    private const val SET_PM_CONFIG = 0x76

    private const val DURATION_TIME = 0x00
    private const val DURATION_DISTANCE = 0x80
    private const val DURATION_CALORIES = 0x40

    private const val INTERVAL_TIME = 0x00
    private const val INTERVAL_DISTANCE = 0x01
    private const val INTERVAL_CALORIE = 0x06
    private const val INTERVAL_TIME_UNDEFINED_REST = 0x03
    private const val INTERVAL_DISTANCE_UNDEFINED_REST = 0x04
    private const val INTERVAL_CALORIE_UNDEFINED_REST = 0x07
    private const val START = 0xF1
    private const val EXTENDED_START = 0xF0
    private const val STOP = 0xF2
    private const val STUFF = 0xF3

    /**
     * previousFrameStatus maps bits 4–5 of the response status byte onto these values in
     * declaration order.
     */
    enum class FrameStatus { OK, REJECTED, BAD, NOT_READY }

    /** CSAFE frames that configure one program. */
    fun programFrames(program: Pm5Program, maxFrameBytes: Int = MAX_FRAME_BYTES): List<ByteArray> =
        pack(commandGroups(program), maxFrameBytes, null)

    /** Extended CSAFE frames addressed to [destination] that configure one
     *  program. */
    fun programFrames(program: Pm5Program, destination: Int, maxFrameBytes: Int = MAX_FRAME_BYTES): List<ByteArray> =
        pack(commandGroups(program), maxFrameBytes - 2, destination)

    /**
     * A single empty command produces F1 76 00 76 F2: the wrapper code, a zero length, then a
     * checksum equal to the wrapper code.
     */
    fun terminateFrame(): ByteArray = frame(listOf(byteArrayOf()))

    /**
     * Returns null for responses under three bytes or not starting with the standard start flag,
     * so extended-start responses also give null. The status comes from bits 4–5 of the second
     * byte; for example 0x91 shr 4 = 9, and 9 and 3 = 1, which gives REJECTED.
     */
    fun previousFrameStatus(response: ByteArray): FrameStatus? {
        if (response.size < 3 || (response[0].toInt() and 0xFF) != START) return null
        return when ((response[1].toInt() and 0xFF shr 4) and 0x03) {
            0 -> FrameStatus.OK
            1 -> FrameStatus.REJECTED
            2 -> FrameStatus.BAD
            else -> FrameStatus.NOT_READY
        }
    }

    /**
     * Each piece is size bytes except possibly the last, so a 45-byte frame at 20 gives pieces of
     * 20, 20 and 5. An empty frame gives an empty list.
     */
    fun chunks(frame: ByteArray, size: Int = WRITE_CHUNK): List<ByteArray> =
        frame.indices.step(size).map { frame.copyOfRange(it, minOf(it + size, frame.size)) }

    private fun commandGroups(program: Pm5Program): List<ByteArray> = when (program.workoutType) {
        WorkoutType.JUST_ROW -> listOf(
            cmd(SET_WORKOUT_TYPE, WorkoutType.JUST_ROW.csafe) + screenReady(),
        )
        WorkoutType.FIXED_DISTANCE,
        WorkoutType.FIXED_TIME,
        WorkoutType.FIXED_CALORIES -> {
            // Fixed workouts need exactly one interval, and single() throws for zero or several.
            val interval = program.intervals.single()
            // When the program sets no split, the split falls back to the interval's own unit and
            // value.
            val setup = cmd(SET_WORKOUT_TYPE, program.workoutType.csafe) +
                duration(SET_WORKOUT_DURATION, interval.unit, interval.value) +
                duration(
                    SET_SPLIT_DURATION,
                    program.splitUnit ?: interval.unit,
                    program.splitValue ?: interval.value,
                ) +
                (interval.paceSeconds?.let(::pace) ?: byteArrayOf()) +
                cmd(CONFIGURE_WORKOUT, 0x01)
            listOf(setup + screenReady())
        }
        WorkoutType.VARIABLE_INTERVAL,
        WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST -> {
            val open = program.workoutType == WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST
            // Each interval becomes its own group, led by its index. The workout type is set only
            // in the first group, ahead of the first interval type.
            program.intervals.mapIndexed { index, interval ->
                val setup = cmd(SET_INTERVAL_COUNT, index) +
                    (if (index == 0) cmd(SET_WORKOUT_TYPE, WorkoutType.VARIABLE_INTERVAL.csafe) else byteArrayOf()) +
                    cmd(SET_INTERVAL_TYPE, intervalType(interval)) +
                    duration(SET_WORKOUT_DURATION, interval.unit, interval.value) +
                    restDuration(if (interval.restOpen) 0 else interval.restSeconds ?: 0) +
                    (interval.paceSeconds?.let(::pace) ?: byteArrayOf()) +
                    cmd(CONFIGURE_WORKOUT, 0x01)
                setup
            } + if (open) {
                // For undefined rest, a closing group re-sets the workout type to the
                // undefined-rest variant and sends a zero distance split before marking the screen
                // ready.
                listOf(
                    cmd(SET_WORKOUT_TYPE, WorkoutType.VARIABLE_INTERVAL_UNDEFINED_REST.csafe) +
                        duration(SET_SPLIT_DURATION, Pm5Unit.DISTANCE, 0) +
                        screenReady(),
                )
            } else {
                // Otherwise the screen-ready command travels alone, after the last interval group.
                listOf(screenReady())
            }
        }
    }

    private fun intervalType(interval: Pm5Interval): Int = when (interval.unit) {
        Pm5Unit.TIME -> if (interval.restOpen) INTERVAL_TIME_UNDEFINED_REST else INTERVAL_TIME
        Pm5Unit.DISTANCE -> if (interval.restOpen) INTERVAL_DISTANCE_UNDEFINED_REST else INTERVAL_DISTANCE
        Pm5Unit.CALORIES -> if (interval.restOpen) INTERVAL_CALORIE_UNDEFINED_REST else INTERVAL_CALORIE
    }

    /**
     * Sends a one-byte argument as code, length 1, value. Values above 255 keep only their low
     * byte.
     */
    private fun cmd(code: Int, value: Int) = byteArrayOf(code.toByte(), 0x01, value.toByte())
    // Screen type workout (1), value "prepare to row workout" (1).
    private fun screenReady() = byteArrayOf(SET_SCREEN_STATE.toByte(), 0x02, 0x01, 0x01)

    /**
     * Time is sent in hundredths of a second, so 300 s becomes 30000. The five data bytes are the
     * unit identifier followed by a big-endian 32-bit value.
     */
    private fun duration(code: Int, unit: Pm5Unit, value: Int): ByteArray {
        val (ident, raw) = when (unit) {
            Pm5Unit.TIME -> DURATION_TIME to value * 100
            Pm5Unit.DISTANCE -> DURATION_DISTANCE to value
            Pm5Unit.CALORIES -> DURATION_CALORIES to value
        }
        return byteArrayOf(code.toByte(), 0x05, ident.toByte()) + int32(raw)
    }

    /**
     * Rest is sent as two big-endian bytes of seconds, so 90 s gives 00 5A. Open rest is sent as
     * 0.
     */
    private fun restDuration(seconds: Int) =
        byteArrayOf(SET_REST_DURATION.toByte(), 0x02, (seconds shr 8).toByte(), seconds.toByte())

    /**
     * Pace is sent in hundredths of a second, rounded, so 125.5 s gives 12550.
     */
    private fun pace(seconds: Double): ByteArray =
        byteArrayOf(SET_TARGET_PACE_TIME.toByte(), 0x04) + int32((seconds * 100).roundToInt())

    private fun int32(v: Int) =
        byteArrayOf((v shr 24).toByte(), (v shr 16).toByte(), (v shr 8).toByte(), v.toByte())

    private fun pack(
        groups: List<ByteArray>,
        maxFrameBytes: Int,
        destination: Int?,
    ): List<ByteArray> {
        // Reserve room for the framing bytes around the payload.
        val capacity = maxFrameBytes - 5
        // The default of 120 leaves 115 payload bytes, because start, wrapper code, length,
        // checksum and stop take the other five. The extended overload has already removed two
        // more for the address prefix.
        val result = mutableListOf<List<ByteArray>>()
        var current = mutableListOf<ByteArray>()
        var size = 0
        // Groups are never split. A group joins the current batch unless it would exceed capacity,
        // and a group bigger than capacity still gets a frame of its own.
        for (group in groups) {
            if (current.isNotEmpty() && size + group.size > capacity) {
                result += current
                current = mutableListOf()
                size = 0
            }
            current += group
            size += group.size
        }
        if (current.isNotEmpty()) result += current
        return result.map { frame(it, destination) }
    }

    private fun frame(commands: List<ByteArray>, destination: Int? = null): ByteArray {
        val payload = commands.fold(byteArrayOf()) { acc, bytes -> acc + bytes }
        val outer = byteArrayOf(SET_PM_CONFIG.toByte(), payload.size.toByte()) + payload
        // The XOR checksum covers the wrapper code, the length and the payload, but not the
        // address prefix.
        val checksum = outer.fold(0) { acc, byte -> acc xor (byte.toInt() and 0xFF) }
        // Extended frames are prefixed with the destination address and a zero byte.
        val prefix = destination?.let { byteArrayOf(it.toByte(), 0x00) } ?: byteArrayOf()
        val unstuffed = prefix + outer + checksum.toByte()
        return buildList {
            add((if (destination == null) START else EXTENDED_START).toByte())
            for (byte in unstuffed) {
                val v = byte.toInt() and 0xFF
                // Bytes F0–F3 would be read as flags, so each is sent as F3 followed by its offset
                // from F0; for example F1 becomes F3 01.
                if (v in 0xF0..0xF3) { add(STUFF.toByte()); add((v - 0xF0).toByte()) } else add(byte)
            }
            add(STOP.toByte())
        }.toByteArray()
    }
}
