package app.caltetor.core.controllers

/**
 * The GATT services and characteristics of a Zwift controller, and the names it advertises under.
 */
object ZwiftUuids {
    /** The controller service under its 16-bit UUID. */
    const val SERVICE = "0000fc82-0000-1000-8000-00805f9b34fb"

    /** The controller service under its older 128-bit UUID. */
    const val SERVICE_LEGACY = "00000001-19ca-4651-86e5-fa29dcdd09d1"

    /** Prefixes of the names controllers advertise. */
    val NAME_PREFIXES = listOf("Zwift Click", "Zwift Play", "Zwift Ride")

    /** Both service UUIDs a controller may advertise. */
    val SERVICES = listOf(SERVICE, SERVICE_LEGACY)

    /** Asynchronous notifications from the controller, decoded into events. */
    const val ASYNC = "00000002-19ca-4651-86e5-fa29dcdd09d1"

    /** What we write: the handshake request and commands. */
    const val SYNC_RX = "00000003-19ca-4651-86e5-fa29dcdd09d1"

    /** The controller's answers to the handshake. */
    const val SYNC_TX = "00000004-19ca-4651-86e5-fa29dcdd09d1"

    /** Whether [name] is a controller's. */
    fun isController(name: String?): Boolean =
        name != null && NAME_PREFIXES.any(name::startsWith)
}
