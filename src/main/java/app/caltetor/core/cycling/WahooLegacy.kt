package app.caltetor.core.cycling

import kotlin.math.roundToInt

/**
 * Wahoo KICKR *legacy* workout-mode encoding, for trainers without FTMS.
 */
object WahooLegacy {
    /** `[0x42, low, high]` -- ERG target power. */
    fun erg(watts: Int): ByteArray = frame(0x42, watts.coerceIn(0, 0xFFFF))

    /** `[0x48, low, high]` -- wheel circumference, sent as mm / 10. */
    fun wheelCircumference(mm: Int): ByteArray = frame(0x48, (mm / 10.0).roundToInt().coerceIn(0, 0xFFFF))

    /**
     * Little-endian 16 bits after the opcode. Example: erg(250) gives [0x42, 0xFA, 0x00].
     */
    private fun frame(op: Int, value: Int): ByteArray =
        byteArrayOf(op.toByte(), (value and 0xFF).toByte(), ((value shr 8) and 0xFF).toByte())
}
