/*
 * Tests the app's links to CTCH on-water units and BCN coach stations under Robolectric. Units are
 * found with the same scan helper as the sensor tests, and the USB path uses a shadowed serial
 * connection from BcnUsbStandIn. The CTCH tests check that connecting syncs clock, token, profile
 * and network key into the unit, and that a unit of another protocol version is refused and
 * dropped. The BCN tests send requests over a BLE or USB transport and decode the framed replies,
 * whose bytes are compared unsigned.
 */
package app.caltetor.core.onwater

import app.caltetor.core.ble.BcnLink
import app.caltetor.core.ble.BcnScanning
import app.caltetor.core.ble.BcnUsb
import app.caltetor.core.ble.CtchLink
import app.caltetor.core.ble.CtchScanning
import app.caltetor.core.ble.CtchVersionException
import app.caltetor.stubs.ble.BcnStandIn
import app.caltetor.stubs.ble.BcnUsbStandIn
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.CtchStandIn
import app.caltetor.stubs.ble.GattStandIn
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [BcnUsbStandIn.Connection::class])
class OnWaterUnitsTest {
    private suspend fun <T> found(device: GattStandIn, scan: () -> Flow<T>): T = coroutineScope {
        BleHost.ready()
        device.start()
        val first = async { scan().first() }
        device.advertise()
        withTimeout(5_000) { first.await() }
    }

    @Test
    fun ctchUnitTakesTheAthleteOnConnect() = runBlocking {
        val unit = CtchStandIn()
        val link = CtchLink(found(unit) { CtchScanning.ctchs() })
        val status = withTimeout(10_000) { link.connect() }
        assertEquals("1A2B3C4D", status.deviceId.hex)
        // The control runs in the test's runBlocking scope and is closed before the link
        // disconnects.
        val control = CtchControl(link, this)
        // A network key with id 0x0042 and key bytes 0 through 15.
        val key = CoachNetworkKey(0x0042, ByteArray(16) { it.toByte() })
        val result = withTimeout(10_000) {
            CtchAthleteSync(control).onConnect(1_767_000_000_000, CtchProfile(72, 29, true), byteArrayOf(7, 7), key)
        }
        control.close()
        link.disconnect()
        // After onConnect, the unit holds the UTC time and token that were passed in, and the
        // returned record reports the profile and the key's check value.
        assertEquals(1_767_000_000_000, unit.utcMs)
        assertArrayEquals(byteArrayOf(7, 7), unit.token)
        assertEquals(CtchProfile(72, 29, true), result.record.profile)
        assertEquals(key.check, result.record.keyCheck)
        assertTrue(result.keyWritten)
    }

    @Test
    fun unitsOfAnotherProtocolVersionAreRefused() = runBlocking {
        val unit = CtchStandIn(version = 3)
        val link = CtchLink(found(unit) { CtchScanning.ctchs() })
        val refused = runCatching { withTimeout(10_000) { link.connect() } }.exceptionOrNull()
        assertTrue(refused is CtchVersionException)
        // After the refusal, the unit must no longer be connected.
        assertEquals(false, unit.connected)
    }

    @Test
    fun bcnStationOverBle() = runBlocking {
        val station = BcnStandIn()
        val link = BcnLink(found(station) { BcnScanning.bcns() })
        val info = withTimeout(10_000) { link.connect() }
        assertEquals("Coach", info.coachName)
        val transport = link.transport()
        // take(2) collects exactly the two replies to the requests below.
        val answers = async { transport.messages.take(2).toList() }
        // Requests are sent only after the transport has subscribed, so neither reply is lost.
        station.awaitSubscribed("b2c50004-3ae1-420c-8233-13171cf49695")
        transport.send(BcnRequest.accept(5, CtchDeviceId.parse("1A2B3C4D")!!))
        transport.send(BcnRequest.slots(6))
        val (accepted, reply) = withTimeout(5_000) { answers.await() }
        transport.close()
        // The second byte of the reply matches the 5 given to the accept request.
        assertEquals(listOf(0x90, 5, 0), accepted.map { it.toInt() and 0xFF })
        // The slots reply decodes from its fourth byte onward and lists the device that was just
        // accepted.
        assertEquals(listOf("1A2B3C4D"), BcnSlot.decodeAll(reply.copyOfRange(3, reply.size))!!.map { it.deviceId.hex })
    }

    @Test
    fun bcnStationOverUsb() = runBlocking {
        val bcn = BcnUsbStandIn()
        val manager = bcn.plugIn()
        // The plugged-in manager exposes exactly one matching station.
        val device = BcnUsb.find(manager).single()
        assertEquals("0BC00001", BcnUsb.deviceId(device)?.hex)
        val transport = BcnUsb.open(manager, device)
        val answer = async { transport.messages.first() }
        transport.send(BcnRequest.setName(3, "Lake crew"))
        // The reply's second byte matches the 3 given to setName, and the station then holds the
        // new coach name.
        assertEquals(listOf(0xC0, 3, 0), withTimeout(5_000) { answer.await() }.map { it.toInt() and 0xFF })
        transport.close()
        assertEquals("Lake crew", bcn.station.coachName)
        assertTrue(bcn.dtr.not()) // dropped again on close
        // The line coding set on open must equal these seven bytes exactly.
        assertArrayEquals(byteArrayOf(0x00, 0xC2.toByte(), 0x01, 0, 0, 0, 8), bcn.lineCoding)
    }
}
