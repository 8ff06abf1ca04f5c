package app.caltetor.core.ble

import app.caltetor.core.pm5.BodySensorLocation
import app.caltetor.core.pm5.HeartRateMeasurement
import app.caltetor.core.pm5.HeartRateSample
import com.juul.kable.State
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

/**
 * Standard Bluetooth Heart Rate Service (0x180D). Exposes the 0x2A37 measurement as a live BPM
 * stream.
 */
@Suppress("EXPERIMENTAL_API_USAGE")
class HeartRateLink(device: app.caltetor.core.ble.FoundDevice) {
    private val peripheral = blePeripheral(device.advertisement)
    /**
     * Both IDs are 16-bit assigned numbers on the Bluetooth base UUID: service 0x180D,
     * characteristic 0x2A37.
     */
    private val measurement = characteristicOf(
        Uuid.parse("0000180d-0000-1000-8000-00805f9b34fb"),
        Uuid.parse("00002a37-0000-1000-8000-00805f9b34fb"),
    )

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    /**
     * Gives up after 20 seconds, when withTimeout throws TimeoutCancellationException to the
     * caller.
     */
    suspend fun connect() = withTimeout(20_000) { peripheral.connect() }

    /** Live beats-per-minute stream. */
    fun beatsPerMinute(): Flow<Int> = peripheral.observe(measurement).mapNotNull { HeartRateMeasurement.parse(it) }

    /** Body sensor location read from 0x2A38, or null if the read fails. */
    suspend fun location(): String? = runCatching {
        val ch = characteristicOf(
            Uuid.parse("0000180d-0000-1000-8000-00805f9b34fb"),
            Uuid.parse("00002a38-0000-1000-8000-00805f9b34fb"),
        )
        // Any exception from the read or from BodySensorLocation.name is caught by runCatching, so
        // callers get null instead of an error.
        BodySensorLocation.name(peripheral.read(ch))
    }.getOrNull()

    /** Live full heart-rate samples parsed from 0x2A37. */
    fun samples(): Flow<HeartRateSample> = peripheral.observe(measurement).mapNotNull { HeartRateMeasurement.parseFull(it) }

    suspend fun disconnect() = peripheral.disconnect()
}
