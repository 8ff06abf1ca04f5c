package app.caltetor.core.pm5

/**
 * Pure classification of an advertisement into a [MachineKind], or `null` for "not ours".
 *
 * Order matters: the PM5 (by the vendor discovery service or its name) is checked first, then the
 * RP3 by the Cycling Speed and Cadence service and its "RP3" name. FTMS rowers, treadmills and bikes
 * come next, and plain power/speed-cadence sensors last.
 */
object MachineClassifier {
    /** [knownRowerNames] are advertised-name prefixes known to belong to FTMS rowers. */
    fun classify(ad: Advertised, knownRowerNames: List<String> = emptyList()): MachineKind? {
        val name = ad.name.orEmpty()
        val hasFtms = ad.services.contains(FTMS_SERVICE)
        val ftmsType = ftmsType(ad.ftmsServiceData)
        return when {
            // PM5 is checked first, so a PM5 that also advertises FTMS or CSC is still classified
            // as a PM5.
            ad.services.contains(PM5_DISCOVERY) || name.startsWith("PM5") -> MachineKind.PM5
            // CSC without the "RP3" name prefix falls through to BIKE_SENSORS below.
            ad.services.contains(CSC_SERVICE) && name.startsWith("RP3") -> MachineKind.RP3
            // A name prefix known to belong to a rower.
            hasFtms && knownRowerNames.any { name.startsWith(it) } -> MachineKind.FTMS_ROWER
            // A bit in the FTMS Service Data is definitive; fall back to the recognised-trainer
            // prefix list only when an advertisement carries no Service Data.
            hasFtms && ftmsType != null && (ftmsType and FTMS_ROWER_BIT) != 0 -> MachineKind.FTMS_ROWER
            hasFtms && ftmsType != null && (ftmsType and FTMS_TREADMILL_BIT) != 0 -> MachineKind.FTMS_TREADMILL
            // FTMS Service Data is definitive for a bike; otherwise a recognised trainer brand
            // connects as a bike.
            hasFtms && (ftmsType != null || TRAINER_NAMES.any { name.startsWith(it) }) -> MachineKind.FTMS_BIKE
            // Reached only with no Service Data and an unrecognised name. Service Data with
            // neither the rower nor the treadmill bit has already matched as a bike above.
            hasFtms -> MachineKind.FTMS_ROWER // no type info, unrecognised brand
            ad.services.contains(POWER_SERVICE) || ad.services.contains(CSC_SERVICE) -> MachineKind.BIKE_SENSORS
            else -> null
        }
    }

    /**
     * Which sensor service a [MachineKind.BIKE_SENSORS] advertisement offers: Cycling Power if
     * advertised, else Cycling Speed and Cadence. `null` for any other kind.
     */
    fun sensorRole(ad: Advertised): BikeSensorRole? {
        // The default empty knownRowerNames cannot change this result, because any FTMS
        // advertisement matches an earlier branch and BIKE_SENSORS requires no FTMS.
        if (classify(ad) != MachineKind.BIKE_SENSORS) return null
        return if (ad.services.contains(POWER_SERVICE)) BikeSensorRole.POWER else BikeSensorRole.SPEED_CADENCE
    }

    /** Machine-Type bitfield from bytes 1–2 of FTMS Service Data (little-endian), if present. */
    private fun ftmsType(data: ByteArray?): Int? {
        // Byte 0 is skipped; data shorter than three bytes counts as no Service Data. Example:
        // [0x01, 0x10, 0x00] gives 0x0010, the rower bit.
        if (data == null || data.size < 3) return null
        // Masking with 0xFF undoes Byte sign extension, so 0x80 reads as 128, not -128.
        return (data[1].toInt() and 0xFF) or ((data[2].toInt() and 0xFF) shl 8)
    }

    const val PM5_DISCOVERY = "ce060000-43e5-11e4-916c-0800200c9a66"
    const val CSC_SERVICE = "00001816-0000-1000-8000-00805f9b34fb"
    const val POWER_SERVICE = "00001818-0000-1000-8000-00805f9b34fb"
    const val FTMS_SERVICE = "00001826-0000-1000-8000-00805f9b34fb"

    // Machine-Type bits in the FTMS Machine-Type field (bit 4 = Rower, bit 0 = Treadmill).
    private const val FTMS_ROWER_BIT = 1 shl 4
    private const val FTMS_TREADMILL_BIT = 1 shl 0

    /** Advertised-name prefixes of recognised trainer brands, classified as FTMS bikes. */
    val TRAINER_NAMES = listOf(
        "KICKR", "Wahoo", "Tacx", "TACX", "NEO", "FLUX", "Elite", "DIRETO", "SUITO", "Saris", "Zwift Hub",
    )
}
