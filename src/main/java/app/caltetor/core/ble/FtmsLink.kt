package app.caltetor.core.ble

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsFeatures
import app.caltetor.core.ftms.FtmsUuids
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Live link to one FTMS machine: the held connection, device info and feature reads, the
 * Control Point and the data notifications.
 */
class FtmsLink internal constructor(
    device: FoundDevice,
    internal val data: String = FtmsUuids.ROWER_DATA,
) {

    /**
     * Each link holds its own peripheral, built from the advertisement it was found by.
     */
    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    val id: String = device.id
    val name: String = device.name
    /**
     * Mirrors the peripheral's connection state directly.
     */
    val state: StateFlow<State> = peripheral.state

    /** Serialises Control Point exchanges so one answer can't be taken for another's. */
    private val controlLock = Mutex()

    /**
     * Every characteristic built here is looked up inside the FTMS service.
     */
    private fun ftms(uuid: String) = characteristicOf(Uuid.parse(FtmsUuids.SERVICE), Uuid.parse(uuid))

    /**
     * Open the connection; if the discovered FTMS service lacks the expected data characteristic,
     * disconnect and throw (wrong machine type).
     */
    suspend fun connect() {
        // Exceeding the timeout throws TimeoutCancellationException rather than returning.
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        val hasData = peripheral.services.value
            ?.find { it.serviceUuid == Uuid.parse(FtmsUuids.SERVICE) }
            ?.characteristics?.any { it.characteristicUuid == Uuid.parse(data) }
        // Only a discovered FTMS service without the data characteristic fails here; if services
        // or the service itself are absent, hasData is null and the connection stands.
        if (hasData == false) {
            peripheral.disconnect()
            // Any data UUID other than the treadmill one reports a missing rower.
            throw if (data == FtmsUuids.TREADMILL_DATA) NotATreadmillException() else NotARowerException()
        }
    }

    /**
     * Reads the Device Information strings one after another. A read that fails or comes back
     * blank yields null for that field only.
     */
    suspend fun info(): MachineInfo {
        val deviceInfo = Uuid.parse(FtmsUuids.DEVICE_INFO)

        suspend fun read(characteristic: String): String? = runCatching {
            peripheral.read(characteristicOf(deviceInfo, Uuid.parse(characteristic)))
                .decodeToString().trim { it <= ' ' }.ifEmpty { null }
        }.getOrNull()

        return MachineInfo(
            read(FtmsUuids.SERIAL_NUMBER),
            read(FtmsUuids.FIRMWARE_REVISION),
            read(FtmsUuids.MODEL_NUMBER),
            read(FtmsUuids.MANUFACTURER_NAME),
        )
    }

    /** Reads the FTMS feature characteristic; null if the read or the parse fails. */
    suspend fun features(): FtmsFeatures? =
        runCatching { FtmsFeatures.parse(peripheral.read(ftms(FtmsUuids.FEATURE))) }.getOrNull()

    /** Writes one Control Point frame and waits for the answer to its opcode; null on timeout. */
    suspend fun control(frame: ByteArray): ControlPoint.Response? = controlLock.withLock {
        // The write runs once the observation is in place, so the answer can't arrive unheard.
        withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            // The frame must be non-empty: its first byte, read unsigned (0x80 gives 128, not
            // -128), is the opcode the answer must echo.
            peripheral.observe(ftms(FtmsUuids.CONTROL_POINT)) {
                peripheral.write(ftms(FtmsUuids.CONTROL_POINT), frame, WriteType.WithResponse)
            }.mapNotNull(ControlPoint::response)
                .first { it.opcode == (frame[0].toInt() and 0xFF) }
        }
    }

    /** Data notifications merged with machine status, each tagged with its characteristic. */
    fun notifications(): Flow<RawNotification> =
        merge(
            peripheral.observe(ftms(data)).map { RawNotification(data, it) },
            peripheral.observe(ftms(FtmsUuids.MACHINE_STATUS)).map { RawNotification(FtmsUuids.MACHINE_STATUS, it) },
        )

    suspend fun disconnect() {
        peripheral.disconnect()
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        /** A machine that never answers must not hang the caller; control() returns null instead. */
        const val ANSWER_TIMEOUT_MS = 3_000L
    }
}
