package app.caltetor.core.ble

import app.caltetor.core.onwater.Bcn
import app.caltetor.core.onwater.BcnInfo
import app.caltetor.core.onwater.BcnTransport
import com.juul.kable.Characteristic
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeout

/**
 * A BCN coach station over BLE (service b2c50001…). One message per COMMAND write and per EVENT
 * notification, so unlike USB ([BcnUsb]) the [BcnTransport] adds no framing; the MTU asked for
 * fits the largest message ([Bcn.MIN_MTU]).
 */
class BcnLink(device: FoundDevice) {
    private val peripheral = peripheralWithMtu(device.advertisement, MTU)

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    private fun ch(uuid: String): Characteristic = characteristicOf(Uuid.parse(Bcn.SERVICE), Uuid.parse(uuid))

    /**
     * Connects and reads the station's info. A station of another protocol version is
     * disconnected and reported with [BcnVersionException].
     */
    suspend fun connect(): BcnInfo {
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        val info = BcnInfo.decode(peripheral.read(ch(Bcn.INFO_CHAR)))
        if (info?.version != Bcn.VERSION) {
            peripheral.disconnect()
            throw BcnVersionException(info?.version)
        }
        return info
    }

    /** The message stream of this connection; closing it disconnects. */
    fun transport(): BcnTransport = object : BcnTransport {
        override val messages: Flow<ByteArray> = peripheral.observe(ch(Bcn.EVENT_CHAR))
        override suspend fun send(message: ByteArray) =
            peripheral.write(ch(Bcn.COMMAND_CHAR), message, WriteType.WithResponse)
        override suspend fun close() = peripheral.disconnect()
    }

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        const val MTU = 247
    }
}
