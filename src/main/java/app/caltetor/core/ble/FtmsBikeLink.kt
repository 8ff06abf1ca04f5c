package app.caltetor.core.ble

import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsFeatures
import app.caltetor.core.ftms.FtmsUuids
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.CoroutineScope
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
 * A connected-session wrapper around Kable's [Peripheral] for an FTMS Indoor Bike.
 *
 * It exposes:
 *  1. read machine info + supported [FtmsFeatures],
 *  2. a coalesced stream of raw FTMS notifications ([notifications]),
 *  3. a request/response control path ([control]) that mutex-serialises writes to
 *     the Control Point and matches each answer to its requesting opcode.
 *
 * Frame parsing and building live in `core/ftms`; this class is the thin BLE seam.
 */
class FtmsBikeLink(device: FoundDevice) {

    private val peripheral: Peripheral = blePeripheral(device.advertisement)

    val id: String = device.id
    val name: String = device.name

    /** Connection-state stream. */
    val state: StateFlow<State> = peripheral.state

    /**
     * Addresses characteristics under the FTMS service. Device Information characteristics are
     * built separately in info().
     */
    internal fun ftms(uuid: String) = characteristicOf(Uuid.parse(FtmsUuids.SERVICE), Uuid.parse(uuid))

    /** Connects, giving up after [CONNECT_TIMEOUT_MS]. */
    suspend fun connect(): CoroutineScope =
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }

    /**
     * Reads the identity characteristics. Each read is best-effort: a failed read or
     * an empty value yields null for that field.
     */
    suspend fun info(): MachineInfo {
        val deviceInfo = Uuid.parse(FtmsUuids.DEVICE_INFO)
        // The reads run one after another. Trimming drops every char up to a space, such as NUL
        // padding, and a value that is left empty becomes null.
        suspend fun read(uuid: String): String? = runCatching {
            peripheral.read(characteristicOf(deviceInfo, Uuid.parse(uuid)))
                .decodeToString().trim { it <= ' ' }.ifEmpty { null }
        }.getOrNull()
        return MachineInfo(
            serial = read(FtmsUuids.SERIAL_NUMBER),
            firmware = read(FtmsUuids.FIRMWARE_REVISION),
            model = read(FtmsUuids.MODEL_NUMBER),
            manufacturer = read(FtmsUuids.MANUFACTURER_NAME),
        )
    }

    /** The FTMS Feature bit-fields, or null if they can't be read. */
    suspend fun features(): FtmsFeatures? = runCatching {
        // Any read or parse failure yields null instead of throwing.
        FtmsFeatures.parse(peripheral.read(ftms(FtmsUuids.FEATURE)))
    }.getOrNull()

    /**
     * A single coalesced, tagged stream of notifications (Indoor Bike Data + Machine
     * Status). Nothing is subscribed until a consumer collects it.
     *
     * Only passive notifications flow through here. The Control Point is excluded:
     * its request/response is scoped to a live subscription inside [control].
     */
    fun notifications(): Flow<RawNotification> = merge(
        peripheral.observe(ftms(FtmsUuids.INDOOR_BIKE_DATA)).map { RawNotification(FtmsUuids.INDOOR_BIKE_DATA, it) },
        peripheral.observe(ftms(FtmsUuids.MACHINE_STATUS)).map { RawNotification(FtmsUuids.MACHINE_STATUS, it) },
    )

    /**
     * Sends a Control Point [frame] and returns the response whose opcode matches the
     * frame's first byte, or null on timeout. Requests are serialised by a mutex.
     *
     * The Control Point is subscribed to only for the duration of this request, and
     * the frame is written once that subscription is live.
     */
    suspend fun control(frame: ByteArray): ControlPoint.Response? = controlLock.withLock {
        // Everything inside, from subscribing through writing to waiting for the answer, shares
        // one 3 s budget. A stand that never answers yields null and holds the lock for at most
        // that long.
        withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            // The frame must be non-empty, since its first byte is the request opcode. Masking
            // with 0xFF compares it unsigned, so byte -128 matches opcode 128 (0x80).
            peripheral.observe(ftms(FtmsUuids.CONTROL_POINT), onSubscription = {
                // Write once this subscription is live, so the answer can't be missed.
                peripheral.write(ftms(FtmsUuids.CONTROL_POINT), frame, WriteType.WithResponse)
            })
                .mapNotNull { ControlPoint.response(it) }
                .first { it.opcode == (frame[0].toInt() and 0xFF) }
        }
    }

    suspend fun disconnect() = peripheral.disconnect()

    /**
     * Held for a whole request, so at most one Control Point subscription and write is in flight
     * at a time.
     */
    private val controlLock = Mutex()

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L

        // How long to wait for the stand's answer to a control command.
        const val ANSWER_TIMEOUT_MS = 3_000L
    }
}
