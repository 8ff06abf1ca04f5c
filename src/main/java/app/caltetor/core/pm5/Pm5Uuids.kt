package app.caltetor.core.pm5

/**
 * PM5 service and characteristic UUIDs. PM service UUIDs all share the base
 * `ce06xxxx-43e5-11e4-916c-0800200c9a66`.
 */
object Pm5Uuids {
    /**
     * Starts with a hyphen so it joins straight onto the four-digit suffix.
     */
    private const val BASE = "-43e5-11e4-916c-0800200c9a66"
    /**
     * Suffix must be four hex digits; for example, uuid("0031") gives
     * "ce060031-43e5-11e4-916c-0800200c9a66".
     */
    private fun uuid(suffix: String) = "ce06$suffix$BASE"

    /** Sample rate value selecting 250 ms. */
    const val SAMPLE_RATE_250_MS: Byte = 2

    /** Standard Bluetooth heart-rate service and characteristics. */
    const val HEART_RATE_SERVICE = "0000180d-0000-1000-8000-00805f9b34fb"
    /**
     * Standard 16-bit Bluetooth UUIDs, 0x2A37 and 0x2A38, expanded onto the Bluetooth base UUID.
     */
    const val HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb"
    const val BODY_SENSOR_LOCATION   = "00002a38-0000-1000-8000-00805f9b34fb"

    // Device Information Service
    val DEVICE_INFO_SERVICE = uuid("0010")
    val SERIAL_NUMBER = uuid("0012")
    val FIRMWARE_VERSION = uuid("0014")
    val ERG_MACHINE_TYPE = uuid("0016")

    // PM Control service
    val CONTROL_SERVICE = uuid("0020")
    val CONTROL_RECEIVE = uuid("0021")
    val CONTROL_TRANSMIT = uuid("0022")

    // PM Rowing service
    val ROWING_SERVICE = uuid("0030")
    val GENERAL_STATUS = uuid("0031")
    val ADDITIONAL_STATUS_1 = uuid("0032")
    val ADDITIONAL_STATUS_2 = uuid("0033")
    /**
     * Not in RECORDED, and neither is LOGGED_WORKOUT.
     */
    val SAMPLE_RATE = uuid("0034")
    val STROKE_DATA = uuid("0035")
    val ADDITIONAL_STROKE_DATA = uuid("0036")
    val SPLIT_INTERVAL_DATA = uuid("0037")
    val ADDITIONAL_SPLIT_INTERVAL_DATA = uuid("0038")
    val END_OF_WORKOUT = uuid("0039")
    val ADDITIONAL_END_OF_WORKOUT = uuid("003a")
    val FORCE_CURVE = uuid("003d")
    val LOGGED_WORKOUT = uuid("003f")

    /** Rowing-service data characteristics that are recorded. */
    val RECORDED = listOf(
        GENERAL_STATUS, ADDITIONAL_STATUS_1, ADDITIONAL_STATUS_2, STROKE_DATA,
        ADDITIONAL_STROKE_DATA, SPLIT_INTERVAL_DATA, ADDITIONAL_SPLIT_INTERVAL_DATA,
        END_OF_WORKOUT, ADDITIONAL_END_OF_WORKOUT, FORCE_CURVE,
    )
}
