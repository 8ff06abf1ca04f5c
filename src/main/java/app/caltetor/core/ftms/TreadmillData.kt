/*
 * Models one treadmill data record whose fields may each be absent, decodes it from a packet that
 * starts with a flags word, and encodes it back. parse reads a little-endian 16-bit flags word,
 * then reads fields in bit order; some it keeps and some it only reads past, so every read must
 * stay in order for later fields to line up. over lays a sparse record on top of an earlier one.
 * encode writes the field bytes while collecting flag bits, then puts the flags in front.
 */
package app.caltetor.core.ftms

data class TreadmillData(
    val moreData: Boolean = false,
    val speedKmh: Double? = null,
    val averageSpeedKmh: Double? = null,
    val totalDistance: Int? = null,
    val inclinePercent: Double? = null,
    val elevationGainMeters: Double? = null,
    val totalEnergy: Int? = null,
    val heartRate: Int? = null,
    val elapsedTime: Int? = null,
    val power: Int? = null
) {
    /**
     * Merges field by field: a non-null value in this record wins, otherwise e's value is used,
     * and moreData always comes from this. Example: this has speed 5.0 and a null heart rate, e
     * has heart rate 120, so the result has speed 5.0 and heart rate 120.
     */
    fun over(e: TreadmillData): TreadmillData = TreadmillData(
        moreData          = this.moreData,
        speedKmh          = this.speedKmh          ?: e.speedKmh,
        averageSpeedKmh   = this.averageSpeedKmh   ?: e.averageSpeedKmh,
        totalDistance     = this.totalDistance     ?: e.totalDistance,
        inclinePercent    = this.inclinePercent    ?: e.inclinePercent,
        elevationGainMeters = this.elevationGainMeters ?: e.elevationGainMeters,
        totalEnergy       = this.totalEnergy       ?: e.totalEnergy,
        heartRate         = this.heartRate         ?: e.heartRate,
        elapsedTime       = this.elapsedTime       ?: e.elapsedTime,
        power             = this.power             ?: e.power
    )

    companion object {
        private const val INCLINE_UNKNOWN = 32767 // sint16 sentinel

        // Whenever a read returns null, parse returns null, so a short packet never yields a
        // partial record.
        fun parse(bytes: ByteArray): TreadmillData? {
            val b = Bytes(bytes)
            val flags = b.u16() ?: return null

            // Example: flags 0x0104 sets bits 2 and 8, so distance and heart rate are read.
            fun has(bit: Int) = (flags and (1 shl bit)) != 0

            var speed: Double? = null
            var avgSpeed: Double? = null
            var dist: Int? = null
            var incline: Double? = null
            var elevation: Double? = null
            var energy: Int? = null
            var hr: Int? = null
            var elapsed: Int? = null
            var power: Int? = null

            // Bit 0: More data — if set, speed is NOT in this packet
            // Bit 0 = 0 means instantaneous speed IS present
            if (!has(0)) {
                val v = b.u16() ?: return null
                // The raw value is in hundredths: 550 becomes 5.5.
                speed = v / 100.0
            }
            if (has(1)) { val v = b.u16() ?: return null; avgSpeed = v / 100.0 }
            if (has(2)) { dist = b.u24() ?: return null }
            if (has(3)) {
                val inc = b.s16() ?: return null
                b.s16() ?: return null
                // The raw value is in tenths: 25 becomes 2.5, and the sentinel becomes null.
                incline = if (inc != INCLINE_UNKNOWN) inc / 10.0 else null
            }
            if (has(4)) {
                val gain = b.u16() ?: return null
                elevation = gain / 10.0
                b.u16() ?: return null
            }
            // Bytes that are discarded must still be read so that the fields after them start at
            // the right offset.
            if (has(5)) b.u8() ?: return null
            if (has(6)) b.u8() ?: return null
            if (has(7)) {
                val e = b.u16() ?: return null
                b.u16() ?: return null
                b.u8()  ?: return null
                // Five bytes are consumed here, and only the first 16-bit value is kept.
                energy = e
            }
            if (has(8)) { hr = b.u8() ?: return null }
            if (has(9)) b.u8() ?: return null
            if (has(10)) { elapsed = b.u16() ?: return null }
            if (has(11)) b.u16() ?: return null
            if (has(12)) {
                b.s16() ?: return null  // skipped
                // The first signed value is only read past, and the second is stored as power.
                power = b.s16() ?: return null
            }

            // Heart rate and power of zero or less become null, and energy equal to 0xFFFF becomes
            // null.
            return TreadmillData(
                moreData           = has(0),
                speedKmh           = speed,
                averageSpeedKmh    = avgSpeed,
                totalDistance      = dist,
                inclinePercent     = incline,
                elevationGainMeters = elevation,
                totalEnergy        = energy?.takeIf { it != 0xFFFF },
                heartRate          = hr?.takeIf { it > 0 },
                elapsedTime        = elapsed,
                power              = power?.takeIf { it > 0 }
            )
        }

        fun encode(d: TreadmillData): ByteArray {
            val out = mutableListOf<Byte>()
            var flags = 0

            fun addU8(v: Int) { out += v.toByte() }
            // Writes the low byte first, so 0x1234 is written as 0x34 then 0x12, which is the
            // order parse reads.
            fun addU16(v: Int) { addU8(v and 0xff); addU8((v shr 8) and 0xff) }
            // The block runs only when value is true, so a field's bytes and its flag bit are
            // always added together.
            fun setFlag(bit: Int, value: Boolean, block: () -> Unit) {
                if (value) { flags = flags or (1 shl bit); block() }
            }

            // speed always present
            addU16(((d.speedKmh ?: 0.0) * 100.0).toInt())

            // Writes distance as three bytes, low byte first, to match the 24-bit read in parse.
            setFlag(2, d.totalDistance != null) { val m = d.totalDistance!!; addU16(m and 0xffff); addU8((m shr 16) and 0xff) }
            // Incline is multiplied by ten and truncated by toInt, so 2.57 becomes 25, and two
            // zero bytes follow it.
            setFlag(3, d.inclinePercent != null) { addU16((d.inclinePercent!! * 10.0).toInt()); addU16(0) }
            // Energy is followed by 0xFFFF and 0xFF filler, which matches the five bytes that
            // parse consumes.
            setFlag(7, d.totalEnergy != null) { addU16(d.totalEnergy!!); addU16(0xffff); addU8(0xff) }
            setFlag(8, d.heartRate != null) { addU8(d.heartRate!!) }
            setFlag(10, d.elapsedTime != null) { addU16(d.elapsedTime!!) }

            // Flags are known only after the fields are written, so prepend them
            val flagBytes = mutableListOf<Byte>()
            // Bit 0 is never set here, so parse treats the leading 16-bit value as speed.
            flagBytes += flags.toByte()
            flagBytes += (flags shr 8).toByte()
            return (flagBytes + out).toByteArray()
        }
    }
}
