package app.caltetor.core.lactate

import kotlinx.datetime.LocalDateTime

/**
 * LactateScout BLE page codec: service and characteristic UUIDs, device names and
 * the record layout of a measurement page.
 */
object LactateScout {
    const val SERVICE = "557abcf8-8774-bd90-e54a-71316cd57509"
    const val PAGE_DATA = "557abcf8-8774-bd90-e54a-7131152c7509"
    const val PAGE_TYPE = "557abcf8-8774-bd90-e54a-7131112c7509"
    const val PAGE_INDEX = "557abcf8-8774-bd90-e54a-7131132c7509"
    const val PAGE_COUNT = "557abcf8-8774-bd90-e54a-7131122c7509"
    const val PAGE_VALID = "557abcf8-8774-bd90-e54a-7131142c7509"
    const val PAGE_TYPE_MEASUREMENTS: Byte = 0

    const val RECORD_SIZE = 15
    const val RECORDS_PER_PAGE = 15

    // Advertised device names recognised as a LactateScout.
    val NAMES = setOf("LactateScoutSport", "LactateScout", "LactateScout4", "LactateScout4.0", "LS", "LS4")

    /**
     * A null name is never a scout. Surrounding whitespace is ignored, but matching is
     * case-sensitive.
     */
    fun isScout(name: String?) = name != null && name.trim() in NAMES

    /** Page index packed as two little-endian bytes. */
    fun pageIndex(index: Int) = byteArrayOf((index and 0xFF).toByte(), ((index shr 8) and 0xFF).toByte())

    /** Unsigned 16-bit little-endian; an empty array reads 0, a single byte reads as itself. */
    fun u16(bytes: ByteArray): Int = when (bytes.size) {
        0 -> 0
        1 -> bytes[0].toInt() and 0xFF
        else -> (bytes[0].toInt() and 0xFF) or ((bytes[1].toInt() and 0xFF) shl 8)
    }

    /** Parse one page of up to 15 × 15-byte records; drops padding/garbage slots. */
    fun parsePage(page: ByteArray): List<LactateRecord> =
        (0 until RECORDS_PER_PAGE).mapNotNull { i ->
            val from = i * RECORD_SIZE
            // A trailing partial slot is skipped. A 200-byte page yields 13 records, because the
            // 14th would need bytes 195 to 209.
            if (from + RECORD_SIZE > page.size) null else parseRecord(page.copyOfRange(from, from + RECORD_SIZE))
        }

    /** Parse one 15-byte record; null when it's padding/garbage. */
    fun parseRecord(r: ByteArray): LactateRecord? {
        if (r.size < RECORD_SIZE) return null
        // Masking makes each byte read 0..255 instead of a signed -128..127.
        val b = { idx: Int -> (r[idx].toInt() and 0xFF) }

        val id = b(0) or (b(1) shl 8)
        if (id == 0) return null // padding / empty slot

        val flags = b(4)
        // Little-endian tenths of mmol/L: bytes 0x19 0x00 give 25, which is 2.5 mmol/L.
        val rawLactate = b(5) or (b(6) shl 8)
        val hrRaw = b(8)

        // An impossible date, such as month 0 or 13, throws here. The record is then dropped
        // instead of failing the whole page.
        val date = runCatching {
            LocalDateTime(
                year = 2000 + b(14),
                monthNumber = b(13),
                dayOfMonth = b(12),
                hour = b(11),
                minute = b(10),
                second = b(9)
            )
        }.getOrNull() ?: return null

        return LactateRecord(
            id = id,
            lactate = rawLactate / 10.0,
            at = date,
            phase = StepPhase.fromBits((flags shr 4) and 0x3),
            firstStep = flags and 0x40 != 0,
            lastStep = flags and 0x80 != 0,
            heartRate = if (hrRaw in 10..254) hrRaw else null,
            temperatureRaw = b(7)
        )
    }
}
