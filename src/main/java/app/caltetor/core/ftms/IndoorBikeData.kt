/*
 * Converts FTMS Indoor Bike Data packets to and from a snapshot of nullable readings, and can
 * overlay one snapshot on another. parse reads a 16-bit flag word and then each optional field in
 * flag-bit order, giving up with null as soon as any read yields null. encode builds a smaller
 * packet with speed, cadence, distance, power, heart rate and elapsed time. It queues the field
 * writes first so the finished flag word can be written ahead of them.
 */
package app.caltetor.core.ftms

/**
 * Parsed FTMS Indoor Bike Data.
 */
data class IndoorBikeData(
    val moreData: Boolean = false,
    val speedKmh: Double? = null,
    val averageSpeedKmh: Double? = null,
    val cadence: Double? = null,
    val averageCadence: Double? = null,
    val totalDistance: Int? = null,
    val resistanceLevel: Int? = null,
    val power: Int? = null,
    val averagePower: Int? = null,
    val totalEnergy: Int? = null,
    val heartRate: Int? = null,
    val metabolicEquivalent: Double? = null,
    val elapsedTime: Int? = null,
    val remainingTime: Int? = null,
) {
    /** Fill the null fields of this snapshot from [e]; non-null fields here win. */
    infix fun over(e: IndoorBikeData): IndoorBikeData = IndoorBikeData(
        moreData = moreData,
        speedKmh = speedKmh ?: e.speedKmh,
        averageSpeedKmh = averageSpeedKmh ?: e.averageSpeedKmh,
        cadence = cadence ?: e.cadence,
        averageCadence = averageCadence ?: e.averageCadence,
        totalDistance = totalDistance ?: e.totalDistance,
        resistanceLevel = resistanceLevel ?: e.resistanceLevel,
        power = power ?: e.power,
        averagePower = averagePower ?: e.averagePower,
        totalEnergy = totalEnergy ?: e.totalEnergy,
        heartRate = heartRate ?: e.heartRate,
        metabolicEquivalent = metabolicEquivalent ?: e.metabolicEquivalent,
        elapsedTime = elapsedTime ?: e.elapsedTime,
        remainingTime = remainingTime ?: e.remainingTime,
    )

    companion object {
        // Tests one flag bit; with flags 0x0044, bits 2 and 6 are set, so has(flags, 6) is true
        // and has(flags, 3) is false.
        private fun has(flags: Int, bit: Int) = flags and (1 shl bit) != 0

        // A null from any read discards the whole packet rather than returning a partial snapshot;
        // scaling examples: raw speed 1234 gives 12.34 km/h, raw cadence 181 gives 90.5, raw
        // metabolic value 45 gives 4.5.
        fun parse(bytes: ByteArray): IndoorBikeData? {
            val b = Bytes(bytes)
            val flags = b.u16() ?: return null
            return IndoorBikeData(
                moreData = has(flags, 0),
                speedKmh = if (!has(flags, 0)) (b.u16() ?: return null) / 100.0 else null,
                averageSpeedKmh = if (has(flags, 1)) (b.u16() ?: return null) / 100.0 else null,
                cadence = if (has(flags, 2)) (b.u16() ?: return null) * 0.5 else null,
                averageCadence = if (has(flags, 3)) (b.u16() ?: return null) * 0.5 else null,
                totalDistance = if (has(flags, 4)) b.u24() ?: return null else null,
                resistanceLevel = if (has(flags, 5)) b.s16() ?: return null else null,
                power = if (has(flags, 6)) b.s16() ?: return null else null,
                averagePower = if (has(flags, 7)) b.s16() ?: return null else null,
                totalEnergy = if (has(flags, 8)) {
                    // The energy block spans five bytes, but only its first u16 is kept, and
                    // 0xFFFF means absent.
                    val energy = b.u16() ?: return null
                    // The remaining three bytes are still read so that heart rate and later fields
                    // start at the right offset.
                    b.u16() ?: return null // unused
                    b.u8() ?: return null // unused
                    if (energy != 0xFFFF) energy else null
                } else null,
                // A heart rate of 0 counts as absent.
                heartRate = if (has(flags, 9)) (b.u8() ?: return null).takeIf { it > 0 } else null,
                metabolicEquivalent = if (has(flags, 10)) (b.u8() ?: return null) / 10.0 else null,
                elapsedTime = if (has(flags, 11)) b.u16() ?: return null else null,
                remainingTime = if (has(flags, 12)) b.u16() ?: return null else null,
            )
        }

        /**
         * Encode to FTMS Indoor Bike Data: flags u16, speed, then whichever of
         * cadence, total distance, power, heart rate and elapsed time are present.
         */
        fun encode(d: IndoorBikeData): ByteArray {
            val out = ArrayList<Byte>()
            fun u8(v: Int) { out.add(v.toByte()) }
            // Writes the low byte first, so 0x1234 becomes 0x34 then 0x12.
            fun u16(v: Int) { u8(v and 0xFF); u8((v shr 8) and 0xFF) }
            var flags = 0
            // The field writes are queued because flags come first in the output but are only
            // complete after every field has been checked.
            val writers = ArrayList<() -> Unit>()

            // bit 0 = "More Data" (when SET, the first field is absent) — kept clear,
            // so speed is always written.
            writers.add { u16((d.speedKmh ?: 0.0).let { (it * 100).toInt() }) }

            // Sets the bit and queues the writer together, so flags and payload never disagree;
            // the calls run in ascending bit order, matching the order a reader expects.
            fun field(bit: Int, present: Boolean, write: () -> Unit) {
                if (present) { flags = flags or (1 shl bit); writers.add(write) }
            }
            // Cadence goes out in half-rpm units, so 90.5 rpm is written as 181.
            field(2, d.cadence != null) { u16((d.cadence!! * 2).toInt()) }
            // Writes distance as 24 bits, low 16 first, so 0x012345 becomes 45 23 01.
            field(4, d.totalDistance != null) { u16(d.totalDistance!! and 0xFFFF); u8((d.totalDistance shr 16) and 0xFF) }
            field(6, d.power != null) { u16(d.power!!) }
            field(9, d.heartRate != null) { u8(d.heartRate!!) }
            field(11, d.elapsedTime != null) { u16(d.elapsedTime!!) }

            // With only cadence and heart rate present, flags is 0x0204, written as 04 02,
            // followed by speed, cadence and heart rate.
            u16(flags)
            for (write in writers) write()
            return out.toByteArray()
        }
    }
}
