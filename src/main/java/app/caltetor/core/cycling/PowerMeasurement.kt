/*
 * Decodes a power measurement payload with `Reader`: a 16-bit flags field, signed watts, and then
 * the optional blocks that flag bits turn on. Any field that is cut short makes the result null,
 * never a partial measurement.
 */
package app.caltetor.core.cycling

/** Cycling power measurement: watts plus optional wheel and crank revolutions. */
data class PowerMeasurement(val watts: Int, val wheel: Revolutions? = null, val crank: Revolutions? = null) {
    companion object {
        fun parse(bytes: ByteArray): PowerMeasurement? {
            val r = Reader(bytes)
            val flags = r.u16() ?: return null
            val watts = r.s16() ?: return null
            // Optional fields before the revolution data are skipped
            if (flags.has(0) && r.skip(1) == null) return null
            if (flags.has(2) && r.skip(2) == null) return null
            // The wheel count is 32-bit. The crank count is 16-bit and is widened to Long.
            val wheel = if (flags.has(4)) {
                val count = r.u32() ?: return null
                val time = r.u16() ?: return null
                Revolutions(count, time)
            } else null
            val crank = if (flags.has(5)) {
                val count = r.u16() ?: return null
                val time = r.u16() ?: return null
                Revolutions(count.toLong(), time)
            } else null
            return PowerMeasurement(watts, wheel, crank)
        }

        /**
         * Infix `and` binds tighter than `!=`, so the mask is applied before the comparison.
         */
        private fun Int.has(bit: Int) = this and (1 shl bit) != 0
    }
}
