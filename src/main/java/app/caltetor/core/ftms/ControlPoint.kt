package app.caltetor.core.ftms

import kotlin.math.roundToInt

/**
 * FTMS Control Point (0x2AD9) commands. The opcode is the first byte; multibyte fields are
 * LITTLE-ENDIAN and signed where the spec asks.
 */
object ControlPoint {
    const val REQUEST_CONTROL = 0x00
    const val RESET = 0x01
    const val SET_SPEED = 0x02             // +2B UINT16 0.01 km/h (treadmill)
    const val SET_INCLINATION = 0x03       // +2B SINT16 0.1 % (treadmill)
    const val SET_RESISTANCE = 0x04        // +1B UINT8 0.1 (erg)
    const val SET_POWER = 0x05             // +2B SINT16 W (erg)
    const val START_OR_RESUME = 0x07
    const val STOP_OR_PAUSE = 0x08
    const val SET_SIMULATION = 0x11        // +6B: wind speed, grade, crr, cw
    const val SET_WHEEL_CIRCUMFERENCE = 0x12
    const val SPIN_DOWN = 0x13
    const val RESPONSE = 0x80              // indication: [0x80, requestOpcode, result]

    /**
     * Keeps only the low 16 bits, so negative values go out as two's complement, e.g. -1 becomes
     * FF FF.
     */
    private fun le16(v: Int): List<Byte> = listOf((v and 0xFF).toByte(), (v shr 8 and 0xFF).toByte())

    /** ERG target power in watts. */
    fun targetPower(watts: Int): ByteArray = (listOf(SET_POWER.toByte()) + le16(watts.coerceIn(-32768, 32767))).toByteArray()

    /** Treadmill target speed in km/h, 0.01 km/h on the wire. */
    fun targetSpeed(kmh: Double): ByteArray {
        // Rounds to the nearest 0.01 km/h, e.g. 12.345 km/h gives 1235 (0x04D3), sent as D3 04.
        val v = (kmh * 100).roundToInt().coerceIn(0, 65535)
        return byteArrayOf(SET_SPEED.toByte(), (v and 0xFF).toByte(), (v shr 8 and 0xFF).toByte())
    }

    /** Treadmill incline in percent. 0.1% on the wire. */
    fun targetInclination(percent: Double): ByteArray =
        (listOf(SET_INCLINATION.toByte()) + le16((percent * 10).roundToInt().coerceIn(-32768, 32767))).toByteArray()

    /** Erg resistance, opcode 0x04: level 0..25.5, 1 unit = 0.1, uint8. */
    fun targetResistance(level: Double): ByteArray =
        byteArrayOf(SET_RESISTANCE.toByte(), (level * 10).toInt().coerceIn(0, 255).toByte())

    /**
     * Simulation Parameters (0x11): wind speed (0.001 m/s), grade (0.01 %), then the Rolling Resistance
     * (0.0001) and Wind Resistance (0.01 kg/m) coefficients, defaulting to [DEFAULT_CRR] and [DEFAULT_CW].
     */
    fun simulation(gradePercent: Double, windSpeed: Double = 0.0, crr: Double = DEFAULT_CRR, cw: Double = DEFAULT_CW): ByteArray =
        (listOf(SET_SIMULATION.toByte())
            + le16((windSpeed * 1000).roundToInt())
            + le16((gradePercent * 100).roundToInt())
            + listOf((crr * 10000).roundToInt().coerceIn(0, 255).toByte(),
                     (cw * 100).roundToInt().coerceIn(0, 255).toByte())).toByteArray()

    /** Wheel circumference in mm → 0.1 mm on the wire. */
    fun wheelCircumference(mm: Int): ByteArray =
        (listOf(SET_WHEEL_CIRCUMFERENCE.toByte()) + le16((mm * 10).coerceIn(0, 65535))).toByteArray()

    /** Spin Down Control (0x13). Parameter 0x01 when [start] is true, 0x02 otherwise. */
    fun spinDown(start: Boolean = true): ByteArray = byteArrayOf(SPIN_DOWN.toByte(), (if (start) 0x01 else 0x02).toByte())

    /**
     * Request control, reset and start are sent as the bare opcode with no parameter.
     */
    fun requestControl(): ByteArray = byteArrayOf(REQUEST_CONTROL.toByte())
    fun reset(): ByteArray = byteArrayOf(RESET.toByte())
    fun start(): ByteArray = byteArrayOf(START_OR_RESUME.toByte())
    /**
     * Stop and pause share one opcode and differ only in the parameter byte: 0x01 is stop, 0x02 is
     * pause.
     */
    fun stop(): ByteArray = byteArrayOf(STOP_OR_PAUSE.toByte(), 0x01)
    fun pause(): ByteArray = byteArrayOf(STOP_OR_PAUSE.toByte(), 0x02)

    /** A parsed indication: [0x80, opcode, resultCode]. */
    data class Response(val opcode: Int, val result: Result)
    enum class Result(val code: Int) {
        SUCCESS(0x01), NOT_SUPPORTED(0x02), INVALID_PARAMETER(0x03),
        FAILED(0x04), CONTROL_NOT_PERMITTED(0x05);
        // A result code outside the known set maps to FAILED, so callers never see an unknown
        // result.
        companion object { fun of(code: Int): Result = entries.find { it.code == code } ?: FAILED }
    }

    /** Parses an indication payload into a [Response], or null if it isn't a Response Code packet. */
    fun response(bytes: ByteArray): Response? {
        // Packets shorter than three bytes, or starting with any opcode other than 0x80, are not
        // responses and give null.
        if (bytes.size < 3 || (bytes[0].toInt() and 0xFF) != RESPONSE) return null
        return Response(bytes[1].toInt() and 0xFF, Result.of(bytes[2].toInt() and 0xFF))
    }

    /** Defaults for the Simulation Parameters tunables. */
    const val DEFAULT_CRR = 0.004
    /**
     * After the scaling in simulation, DEFAULT_CRR goes out as 40 and DEFAULT_CW as 51. Both bytes
     * are clamped to 0..255.
     */
    const val DEFAULT_CW = 0.51
}
