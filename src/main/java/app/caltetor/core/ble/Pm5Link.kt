/*
 * Wraps one Kable peripheral for a PM5: it connects with a timeout, reads device info, sends CSAFE
 * frames and reads their replies, and merges parsed rowing notifications. Frames are written in
 * chunks to the receive characteristic while the transmit characteristic is observed. Call connect
 * before the other methods.
 */
package app.caltetor.core.ble

import app.caltetor.core.pm5.Csafe
import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.Pm5Notification
import app.caltetor.core.pm5.Pm5Parser
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Uuids
import com.juul.kable.Characteristic
import com.juul.kable.Peripheral
import com.juul.kable.State
import com.juul.kable.WriteType
import com.juul.kable.characteristicOf
import kotlin.uuid.Uuid
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformWhile

/**
 * An open connection to one PM5.
 */
class Pm5Link(device: FoundDevice) {
    /**
     * Created from the advertisement here, but nothing connects until connect runs.
     */
    private val peripheral = blePeripheral(device.advertisement)

    val id: String = device.id
    val name: String = device.name
    val state: StateFlow<State> = peripheral.state

    suspend fun connect() {
        // If peripheral.connect() takes longer than 20 s, it throws a timeout exception and the
        // sample-rate write is skipped.
        withTimeout(CONNECT_TIMEOUT_MS) { peripheral.connect() }
        // The sample-rate write is best effort; a failure leaves the link connected.
        runCatching {
            peripheral.write(rowing(Pm5Uuids.SAMPLE_RATE), byteArrayOf(2), WriteType.WithResponse)
        }
    }

    /**
     * Serial and firmware are read separately, so a failed read nulls only its own field. Model
     * and manufacturer stay null here.
     */
    suspend fun info(): MachineInfo {
        val device = Uuid.parse(Pm5Uuids.DEVICE_INFO_SERVICE)
        // Trims leading and trailing spaces and control bytes, including NUL padding, and maps an
        // empty result to null.
        fun text(bytes: ByteArray): String? = bytes.decodeToString()
            .trim { it <= ' ' }
            .takeIf { it.isNotEmpty() }
        val serial = runCatching {
            text(peripheral.read(characteristicOf(device, Uuid.parse(Pm5Uuids.SERIAL_NUMBER))))
        }.getOrNull()
        val firmware = runCatching {
            text(peripheral.read(characteristicOf(device, Uuid.parse(Pm5Uuids.FIRMWARE_VERSION))))
        }.getOrNull()
        return MachineInfo(
            serial = serial,
            firmware = firmware,
        )
    }

    /**
     * Send [program] to the ergometer frame by frame.
     *
     * Throws [Pm5RejectedException] when the ergometer rejects a frame or reports it as bad.
     */
    @Throws(Pm5RejectedException::class)
    suspend fun program(program: Pm5Program) {
        // Frames go out in order. The first rejected frame throws, so later frames are not sent.
        Csafe.programFrames(program).forEach { send(it) }
    }

    /** Send the terminate frame to the ergometer. */
    @Throws(Pm5RejectedException::class)
    suspend fun terminate() = send(Csafe.terminateFrame())

    @Throws(Pm5RejectedException::class)
    private suspend fun send(frame: ByteArray) {
        // If no status arrives within 3 s, status is null. That is not treated as a rejection:
        // only REJECTED or BAD throw.
        val status = withTimeoutOrNull(ANSWER_TIMEOUT_MS) {
            // The writes run in the subscription callback, so the reply cannot arrive before
            // observation starts. first() then ends the observation.
            peripheral.observe(transmit) {
                for (chunk in Csafe.chunks(frame)) peripheral.write(receive, chunk, WriteType.WithResponse)
            }.mapNotNull { Csafe.previousFrameStatus(it) }.first()
        }
        if (status == Csafe.FrameStatus.REJECTED || status == Csafe.FrameStatus.BAD) {
            throw Pm5RejectedException()
        }
    }

    /**
     * Send a finished [frame] and return the whole reply, or null when the ergometer did not answer
     * within [timeoutMs].
     */
    suspend fun exchange(
        frame: ByteArray,
        linkDataLength: Int? = null,
        timeoutMs: Long = ANSWER_TIMEOUT_MS,
    ): ByteArray? = withTimeoutOrNull(timeoutMs) {
        // Replies may span several notifications, so the fragments are concatenated here.
        var reply = ByteArray(0)
        peripheral.observe(transmit) {
            for (chunk in CsafeRace.chunks(frame, linkDataLength)) {
                peripheral.write(receive, chunk, WriteType.WithResponse)
            }
        }.transformWhile { fragment ->
            reply += fragment
            // Masking turns the signed byte -14 into 242, which is 0xF2. A reply ending in any
            // other byte waits for more fragments.
            val done = reply.isNotEmpty() && (reply.last().toInt() and 0xFF) == STOP_FLAG
            if (done) emit(reply)
            // Returning false after the emit stops collection, so first() yields the assembled
            // reply.
            !done
        }.first()
    }

    /**
     * Parsed notifications from every recorded rowing characteristic, merged into one flow.
     */
    fun notifications(): Flow<Pm5Notification> = Pm5Uuids.RECORDED
        .map { uuid ->
            peripheral.observe(rowing(uuid)).mapNotNull { Pm5Parser.parse(uuid, it) }
        }
        .merge()

    suspend fun disconnect() = peripheral.disconnect()

    private fun rowing(characteristic: String) = characteristicOf(
        Uuid.parse(Pm5Uuids.ROWING_SERVICE),
        Uuid.parse(characteristic),
    )

    /**
     * Every CSAFE frame chunk is written here with response.
     */
    private val receive = characteristicOf(
        Uuid.parse(Pm5Uuids.CONTROL_SERVICE),
        Uuid.parse(Pm5Uuids.CONTROL_RECEIVE),
    )

    private val transmit = characteristicOf(
        Uuid.parse(Pm5Uuids.CONTROL_SERVICE),
        Uuid.parse(Pm5Uuids.CONTROL_TRANSMIT),
    )

    private companion object {
        const val CONNECT_TIMEOUT_MS = 20_000L
        // This is the default wait for send and exchange. exchange callers may pass their own.
        const val ANSWER_TIMEOUT_MS = 3_000L

        /** Last byte of a complete CSAFE reply. */
        const val STOP_FLAG = 0xF2
    }
}
