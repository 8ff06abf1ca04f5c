package app.caltetor.core.ble

import app.caltetor.core.onwater.CtchControlChannel
import app.caltetor.core.onwater.CtchOarStroke
import app.caltetor.core.onwater.CtchOarStrokeAssembler
import app.caltetor.core.onwater.CtchPhone
import app.caltetor.core.onwater.CtchStatus
import app.caltetor.core.onwater.CtchTelemetry
import com.juul.kable.Characteristic
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withTimeout

/**
 * A CTCH on-water unit over BLE (service 60a60001…): the status record, live telemetry, oar
 * strokes, and the control write / response notify pair as the [CtchControlChannel] that
 * [app.caltetor.core.onwater.CtchControl] runs its requests over.
 */
class CtchLink(device: FoundDevice) : CtchControlChannel {
    private val peripheral = peripheralWithMtu(device.advertisement, MTU)

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    private fun ch(uuid: String): Characteristic =
        characteristicOf(Uuid.parse(CtchPhone.SERVICE), Uuid.parse(uuid))

    /**
     * Connects and reads the status record. A unit that speaks another phone protocol version
     * is disconnected and reported with [CtchVersionException].
     */
    suspend fun connect(): CtchStatus {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        val raw = peripheral.read(ch(CtchPhone.STATUS))
        return CtchStatus.decode(raw) ?: run {
            peripheral.disconnect()
            throw CtchVersionException(raw)
        }
    }

    /** Status records as the unit sends them. */
    fun status(): Flow<CtchStatus> = peripheral.observe(ch(CtchPhone.STATUS)).mapNotNull(CtchStatus::decode)

    /** Live telemetry frames; frames that fail their size or CRC check are dropped. */
    fun telemetry(): Flow<CtchTelemetry> = peripheral.observe(ch(CtchPhone.LIVE)).mapNotNull(CtchTelemetry::decode)

    /** One oar stroke per completed chunk sequence. */
    fun oarStrokes(): Flow<CtchOarStroke> = flow {
        val assembler = CtchOarStrokeAssembler()
        peripheral.observe(ch(CtchPhone.OAR_STROKE)).collect { chunk -> assembler.add(chunk)?.let { emit(it) } }
    }

    override suspend fun write(request: ByteArray) =
        peripheral.write(ch(CtchPhone.CONTROL), request, WriteType.WithResponse)

    override val responses: Flow<ByteArray> get() = peripheral.observe(ch(CtchPhone.RESPONSE))

    suspend fun disconnect() = peripheral.disconnect()

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val MTU = 247
    }
}
