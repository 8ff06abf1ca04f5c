/*
 * Writes a RowerData back out as one or two Rower Data notifications. encode decides which field
 * groups each packet gets. part collects the selected fields into a body while setting their flag
 * bits, then puts the 16-bit flags in front. The extension helpers write values least-significant
 * byte first.
 */
package app.caltetor.core.ftms

import kotlin.math.roundToInt

/**
 * Serializer inverse of [RowerData.parse]: writes a [RowerData] back as FTMS Rower Data notifications
 * (flags first, then the fields whose bits are set).
 */
object FtmsEncoder {
    /**
     * One complete packet, or two when [split]: the first (More Data set) carries average stroke rate,
     * distance, pace and average pace; the second carries stroke rate/count and the remaining fields.
     */
    fun encode(d: RowerData, split: Boolean = false): List<ByteArray> =
        if (!split) listOf(part(d, morePacketFollows = false, rateAndCount = true, first = true, second = true))
        else listOf(
            part(d, morePacketFollows = true, rateAndCount = false, first = true, second = false),
            part(d, morePacketFollows = false, rateAndCount = true, first = false, second = true),
        )

    private fun part(
        d: RowerData,
        morePacketFollows: Boolean,
        rateAndCount: Boolean,
        first: Boolean,
        second: Boolean,
    ): ByteArray {
        // Bit 0 is More Data. Stroke rate and count have no flag bit of their own, and encode
        // requests them only in the packet where this bit is clear.
        var flags = if (morePacketFollows) 0x0001 else 0x0000
        val w = mutableListOf<Byte>()
        if (rateAndCount) {
            // Stroke rate goes out in half-strokes per minute, so 22.5 becomes 45. A null rate or
            // count is written as 0.
            w += (d.strokeRate ?: 0.0).times(2).roundToInt().toByte()
            w.putU16(d.strokeCount ?: 0)
        }
        if (first && d.averageStrokeRate != null) { flags = flags or (1 shl 1); w += (d.averageStrokeRate * 2).roundToInt().toByte() }
        // Distance uses three bytes, so 1500 is written as DC 05 00.
        if (first && d.totalDistance != null) { flags = flags or (1 shl 2); w.putU24(d.totalDistance) }
        if (first && d.pace != null) { flags = flags or (1 shl 3); w.putU16(d.pace) }
        if (first && d.averagePace != null) { flags = flags or (1 shl 4); w.putU16(d.averagePace) }
        if (second && d.power != null) { flags = flags or (1 shl 5); w.putU16(d.power) }
        if (second && d.averagePower != null) { flags = flags or (1 shl 6); w.putU16(d.averagePower) }
        if (second && d.resistanceLevel != null) { flags = flags or (1 shl 7); w.putU16(d.resistanceLevel) }
        if (second && d.totalEnergy != null) {
            flags = flags or (1 shl 8)
            w.putU16(d.totalEnergy)
            // Per-hour and per-minute energy ride along only with total energy. If either is
            // missing, it is filled with 0xFFFF or 0xFF.
            w.putU16(d.energyPerHour ?: 0xFFFF)
            w += (d.energyPerMinute ?: 0xFF).toByte()
        }
        if (second && d.heartRate != null) { flags = flags or (1 shl 9); w += d.heartRate.toByte() }
        if (second && d.metabolicEquivalent != null) {
            // The metabolic equivalent is scaled by ten, so 4.3 becomes 43.
            flags = flags or (1 shl 10); w += (d.metabolicEquivalent * 10).roundToInt().toByte()
        }
        if (second && d.elapsedTime != null) { flags = flags or (1 shl 11); w.putU16(d.elapsedTime) }
        if (second && d.remainingTime != null) { flags = flags or (1 shl 12); w.putU16(d.remainingTime) }
        val out = mutableListOf<Byte>()
        // The flags come first, once every bit is known.
        out.putU16(flags)
        out += w
        return out.toByteArray()
    }

    private fun MutableList<Byte>.putU8(i: Int) { this += i.toByte() }
    /**
     * 0x1234 is written as 34 12.
     */
    private fun MutableList<Byte>.putU16(i: Int) { putU8(i and 0xff); putU8((i shr 8) and 0xff) }
    private fun MutableList<Byte>.putU24(i: Int) { putU16(i and 0xffff); putU8((i shr 16) and 0xff) }
}
