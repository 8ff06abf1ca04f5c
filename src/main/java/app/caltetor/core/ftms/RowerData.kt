/*
 * Decodes a flag-prefixed byte record of rowing metrics into RowerData and merges successive
 * records. parse reads a 16-bit flags field first. It then reads each optional field in a fixed
 * order, and only when its flag bit is set, so the read order must match the bit order exactly. If
 * any read comes back null, the whole parse returns null. The over operator lets a newer partial
 * record fill its gaps from an earlier one, so values split across several messages can be
 * combined.
 */
package app.caltetor.core.ftms

data class RowerData(
    val moreData: Boolean = false,
    val strokeRate: Double? = null,
    val strokeCount: Int? = null,
    val averageStrokeRate: Double? = null,
    val totalDistance: Int? = null,
    val pace: Int? = null,
    val averagePace: Int? = null,
    val power: Int? = null,
    val averagePower: Int? = null,
    val resistanceLevel: Int? = null,
    val totalEnergy: Int? = null,
    val energyPerHour: Int? = null,
    val energyPerMinute: Int? = null,
    val heartRate: Int? = null,
    val metabolicEquivalent: Double? = null,
    val elapsedTime: Int? = null,
    val remainingTime: Int? = null,
) {
    /**
     * Each metric is taken from this newer record and falls back to earlier's value only when
     * null, while moreData always comes from this record. Example: this has power 150 and no
     * heartRate, and earlier has power 120 and heartRate 90, so the result has power 150 and
     * heartRate 90.
     */
    infix fun over(earlier: RowerData): RowerData = RowerData(
        moreData = moreData,
        strokeRate = strokeRate ?: earlier.strokeRate,
        strokeCount = strokeCount ?: earlier.strokeCount,
        averageStrokeRate = averageStrokeRate ?: earlier.averageStrokeRate,
        totalDistance = totalDistance ?: earlier.totalDistance,
        pace = pace ?: earlier.pace,
        averagePace = averagePace ?: earlier.averagePace,
        power = power ?: earlier.power,
        averagePower = averagePower ?: earlier.averagePower,
        resistanceLevel = resistanceLevel ?: earlier.resistanceLevel,
        totalEnergy = totalEnergy ?: earlier.totalEnergy,
        energyPerHour = energyPerHour ?: earlier.energyPerHour,
        energyPerMinute = energyPerMinute ?: earlier.energyPerMinute,
        heartRate = heartRate ?: earlier.heartRate,
        metabolicEquivalent = metabolicEquivalent ?: earlier.metabolicEquivalent,
        elapsedTime = elapsedTime ?: earlier.elapsedTime,
        remainingTime = remainingTime ?: earlier.remainingTime,
    )

    companion object {
        fun parse(bytes: ByteArray): RowerData? {
            val b = Bytes(bytes)
            val flags = b.u16() ?: return null

            // Tests one bit of flags. For example, flags 0x0024 sets bits 2 and 5, so distance and
            // power are read, and with bit 0 clear, stroke rate and count are read too.
            fun has(bit: Int) = flags and (1 shl bit) != 0

            val more = has(0)
            // Stroke rate and count are present only when the "more data" bit is clear
            val strokeRateFlag = !more
            val strokeRate: Double?
            var strokeCount: Int? = null
            if (strokeRateFlag) {
                // The raw byte counts half-units, so 45 becomes 22.5.
                strokeRate = (b.u8() ?: return null) / 2.0
                strokeCount = b.u16() ?: return null
            } else strokeRate = null

            val avgStrokeRate = if (has(1)) (b.u8() ?: return null) / 2.0 else null
            // A field consumes bytes only when its bit is set, so a wrong bit shifts every later
            // field, and a null read makes the whole record null.
            val totalDistance = if (has(2)) b.u24() ?: return null else null
            val pace = if (has(3)) b.u16() ?: return null else null
            val averagePace = if (has(4)) b.u16() ?: return null else null
            val power = if (has(5)) b.s16() ?: return null else null
            val averagePower = if (has(6)) b.s16() ?: return null else null
            val resistance = if (has(7)) b.s16() ?: return null else null

            var totalEnergy: Int? = null
            var perHour: Int? = null
            var perMinute: Int? = null
            // The three energy values share one flag and are read together as two 16-bit values
            // and then one 8-bit value.
            if (has(8)) {
                totalEnergy = b.u16() ?: return null
                perHour = b.u16() ?: return null
                perMinute = b.u8() ?: return null
            }
            val heartRate = if (has(9)) b.u8() ?: return null else null
            // The raw byte counts tenths, so 35 becomes 3.5.
            val met = if (has(10)) (b.u8() ?: return null) / 10.0 else null
            val elapsed = if (has(11)) b.u16() ?: return null else null
            val remaining = if (has(12)) b.u16() ?: return null else null

            return RowerData(
                moreData = more,
                strokeRate = strokeRate,
                strokeCount = strokeCount,
                averageStrokeRate = avgStrokeRate,
                totalDistance = totalDistance,
                pace = pace,
                averagePace = averagePace,
                power = power,
                averagePower = averagePower,
                resistanceLevel = resistance,
                totalEnergy = totalEnergy?.takeUnless { it == 0xFFFF },
                energyPerHour = perHour?.takeUnless { it == 0xFFFF },
                energyPerMinute = perMinute?.takeUnless { it == 0xFF },
                heartRate = heartRate?.takeIf { it > 0 },
                metabolicEquivalent = met,
                elapsedTime = elapsed,
                remainingTime = remaining,
            )
        }
    }
}
