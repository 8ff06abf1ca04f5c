package app.caltetor.core.pm5

import kotlin.math.roundToInt

/**
 * Decodes the CORE body temperature characteristic: core temperature, and
 * optionally skin temperature, quality and heart rate state, heart rate and
 * heat strain.
 */
object CoreTemperatureMeasurement {
    const val SERVICE = ""
    const val LEGACY_SERVICE = ""
    const val CORE_TEMPERATURE = ""
    const val CONTROL_POINT = ""

    private const val NO_VALUE = 0x7FFF
    private const val NO_HEAT_STRAIN = 0xFF

    /** Returns null when the packet is shorter than the flags byte and core
     *  temperature. A truncated packet keeps the fields decoded before the cut.
     *  Flags: bit 0 skin temperature, bit 1 trend, bit 2 quality & state,
     *  bit 3 Fahrenheit, bit 4 heart rate, bit 5 heat strain. */
    fun parse(b: ByteArray): CoreReading? {
        if (b.size < 3) return null
        val f = u8(b, 0)
        val fahrenheit = f and 0x08 != 0
        val core = parseCelsius(fahrenheit, s16(b, 1))
        var skin: Double? = null
        var quality: CoreQuality? = null
        var state: CoreHeartRateState? = null
        var hr: Int? = null
        var hs: Double? = null
        run fields@{
            var i = 3
            if (f and 0x01 != 0) {
                if (i + 2 > b.size) return@fields
                skin = parseCelsius(fahrenheit, s16(b, i)).also { i += 2 }
            }
            if (f and 0x02 != 0) { // Trend: reserved.
                if (i + 2 > b.size) return@fields
                i += 2
            }
            if (f and 0x04 != 0) { // Quality & State: 3-bit quality, 2-bit state.
                if (i + 1 > b.size) return@fields
                val q = u8(b, i++)
                quality = qualityOf(q and 0x07)
                state = CoreHeartRateState.entries[(q shr 4) and 0x03]
            }
            if (f and 0x10 != 0) {
                if (i + 1 > b.size) return@fields
                hr = u8(b, i++).takeIf { it > 0 }
            }
            // 0xFF means no heat strain value.
            if (f and 0x20 != 0 && i + 1 <= b.size) {
                val raw = u8(b, i).takeIf { it != NO_HEAT_STRAIN }
                hs = raw?.let { it / 10.0 }
            }
        }
        // Heat strain is only reported alongside a core temperature.
        if (core == null) hs = null
        return CoreReading(core, skin, quality, state, hr, hs)
    }

    /** 0x7FFF reads back as null. Fahrenheit readings are converted to
     *  Celsius and rounded to 1/100 °C. */
    private fun parseCelsius(f: Boolean, raw: Int): Double? {
        if (raw == NO_VALUE) return null
        val c = raw / 100.0
        return if (f) ((c - 32.0) * 5.0 / 9.0 * 100.0).roundToInt() / 100.0 else c
    }

    private fun qualityOf(bits: Int): CoreQuality = when (bits) {
        0 -> CoreQuality.INVALID
        1 -> CoreQuality.POOR
        2 -> CoreQuality.FAIR
        3 -> CoreQuality.GOOD
        4 -> CoreQuality.EXCELLENT
        else -> CoreQuality.NOT_AVAILABLE // 5, 6, and 7 are all "not available"
    }

    private fun u8(b: ByteArray, at: Int) = b[at].toInt() and 0xFF
    private fun s16(b: ByteArray, at: Int) =
        (((b[at].toInt() and 0xFF) or (b[at + 1].toInt() shl 8)).toShort()).toInt()
}
