/*
 * wraps one scanned device as a connection that streams either power or speed/cadence
 * measurements, depending on the power flag. Callers connect first, with a 20 s limit. After that
 * they can collect notifications, check legacyTrainer and send legacy control frames. state
 * mirrors the peripheral's connection state throughout.
 */
package app.caltetor.core.ble

import app.caltetor.core.cycling.CyclingUuids
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import java.io.IOException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/** a bike's power-meter or speed/cadence sensor, exposed as its raw measurement stream. */
class BikeSensorLink(device: FoundDevice, private val power: Boolean) {
    /**
     * one peripheral per link, shared by every method, so state, notifications and writes all act
     * on the same connection.
     */
    private val peripheral = blePeripheral(device.advertisement)
    val id = device.id
    val name = device.name
    val state: StateFlow<State> = peripheral.state
    @OptIn(ExperimentalUuidApi::class)
    private val measurement: Characteristic =
        if (power) characteristicOf(
            Uuid.parse(CyclingUuids.POWER_SERVICE),
            Uuid.parse(CyclingUuids.POWER_MEASUREMENT),
        )
        else characteristicOf(
            Uuid.parse(CyclingUuids.CSC_SERVICE),
            Uuid.parse(CyclingUuids.CSC_MEASUREMENT),
        )

    // the wahoo legacy control point, under the power service
    @OptIn(ExperimentalUuidApi::class)
    private val wahoo: Characteristic = characteristicOf(
        Uuid.parse(CyclingUuids.POWER_SERVICE),
        Uuid.parse("a026e005-0a7d-4ab3-97fa-f1500f9feb8b"),
    )

    /**
     * withTimeout throws TimeoutCancellationException if the connection is not up within 20 000
     * ms.
     */
    suspend fun connect() = withTimeout(20_000L) { peripheral.connect() }

    /** whether the connected trainer is wahoo's legacy control protocol — discovered services are read
     *  only after [connect]. */
    @OptIn(ExperimentalUuidApi::class)
    val legacyTrainer: Boolean
        get() {
            // speed/cadence sensors are never treated as legacy trainers, whatever services they
            // expose.
            if (!power) return false
            val target = Uuid.parse("a026e005-0a7d-4ab3-97fa-f1500f9feb8b")
            // services is null before discovery, which counts as no services, so the getter
            // returns false.
            for (s in peripheral.services.value ?: emptyList()) {
                if (s.characteristics.any { it.characteristicUuid == target }) return true
            }
            return false
        }

    fun notifications(): Flow<RawNotification> {
        // each payload is tagged with its measurement uuid string, so later parsing can tell power
        // data from speed/cadence data.
        val uuid = if (power) CyclingUuids.POWER_MEASUREMENT else CyclingUuids.CSC_MEASUREMENT
        return peripheral.observe(measurement).map { RawNotification(uuid, it) }
    }

    /** send an already-framed legacy control-point operation to the trainer. */
    @Throws(IOException::class)
    suspend fun writeLegacy(frame: ByteArray) {
        // with response, the call suspends until the trainer acknowledges the write.
        peripheral.write(wahoo, frame, WriteType.WithResponse)
    }

    suspend fun disconnect() = peripheral.disconnect()
}
