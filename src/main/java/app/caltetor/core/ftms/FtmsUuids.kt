package app.caltetor.core.ftms

/** Bluetooth-SIG-assigned UUIDs for the Fitness Machine and Device Information services. */
object FtmsUuids {

    /** Full 128-bit UUID from a 16-bit Bluetooth SIG short UUID. */
    private fun sig(short: String) = "0000$short-0000-1000-8000-00805f9b34fb"
    /**
     * This is the Fitness Machine service, 0x1826. The characteristics that follow belong to it.
     */
    val SERVICE: String = sig("1826")

    val FEATURE: String = sig("2acc")

    val ROWER_DATA: String = sig("2ad1")
    val INDOOR_BIKE_DATA: String = sig("2ad2")
    val TREADMILL_DATA: String = sig("2acd")
    val RESISTANCE_RANGE: String = sig("2ad6")
    val POWER_RANGE: String = sig("2ad8")
    val TRAINING_STATUS: String = sig("2ad3")
    val CONTROL_POINT: String = sig("2ad9")
    val MACHINE_STATUS: String = sig("2ada")

    /**
     * This is the Device Information service, 0x180A, which holds the string characteristics
     * below.
     */
    val DEVICE_INFO: String = sig("180a")
    val MANUFACTURER_NAME: String = sig("2a29")
    val MODEL_NUMBER: String = sig("2a24")
    val SERIAL_NUMBER: String = sig("2a25")
    val FIRMWARE_REVISION: String = sig("2a26")
}
