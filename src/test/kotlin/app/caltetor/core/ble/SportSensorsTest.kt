package app.caltetor.core.ble

import app.caltetor.core.controllers.Button
import app.caltetor.core.controllers.JcaControllerCrypto
import app.caltetor.core.controllers.ZwiftSession
import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.cycling.CscMeasurement
import app.caltetor.core.cycling.PowerMeasurement
import app.caltetor.core.flywheel.Rp3Model
import app.caltetor.core.flywheel.Rp3Packet
import app.caltetor.core.flywheel.Rp3PulsesInput
import app.caltetor.core.flywheel.Rp3Recorder
import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.CyclingSensorStandIn
import app.caltetor.stubs.ble.GattStandIn
import app.caltetor.stubs.ble.HeartRateStandIn
import app.caltetor.stubs.ble.Rp3StandIn
import app.caltetor.stubs.ble.ZwiftClickStandIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SportSensorsTest {
    private suspend fun <T> found(device: GattStandIn, scan: () -> Flow<T>): T = coroutineScope {
        BleHost.ready()
        device.start()
        val first = async { scan().first() }
        device.advertise()
        withTimeout(5_000) { first.await() }
    }

    @Test
    fun powerMeterGivesWattsAndCadence() = runBlocking {
        val meter = CyclingSensorStandIn(power = true)
        val machine = found(meter) { BleScanning.machines() }
        assertEquals(MachineKind.BIKE_SENSORS, machine.kind)
        assertEquals(BikeSensorRole.POWER, machine.sensor)
        val link = BikeSensorLink(machine.device, power = true)
        link.connect()
        val rig = BikeRig()
        var now = 0.0
        // The collector reads the shared var now when each notification arrives, so every
        // measurement is stamped with the time the loop last set.
        val job = launch { link.notifications().collect { n -> PowerMeasurement.parse(n.bytes)?.let { rig.powerMeter(now, it) } } }
        // Waits until the link has subscribed so the rides below are not sent before notifications
        // are enabled.
        meter.awaitSubscribed("00002a63-0000-1000-8000-00805f9b34fb")
        // now becomes 2, 4 and 6, matching the 2.0 passed to each ride, and the short delay lets
        // the collector handle each notification in turn.
        for (i in 1..3) { now = i * 2.0; meter.ride(2.0, cadence = 90.0, watts = 250); delay(20) }
        // Polls every 10 ms, for at most 5 s, until the rig derives a cadence; only then are watts
        // and cadence checked.
        withTimeout(5_000) { while (rig.sample(now).cadence == null) delay(10) }
        job.cancel()
        link.disconnect()
        assertEquals(250, rig.sample(now).watts)
        assertEquals(90.0, rig.sample(now).cadence!!, 1.0)
    }

    @Test
    fun speedAndCadenceSensor() = runBlocking {
        val sensor = CyclingSensorStandIn(power = false)
        val machine = found(sensor) { BleScanning.machines() }
        assertEquals(BikeSensorRole.SPEED_CADENCE, machine.sensor)
        val link = BikeSensorLink(machine.device, power = false)
        link.connect()
        val rig = BikeRig()
        var now = 0.0
        val job = launch { link.notifications().collect { n -> CscMeasurement.parse(n.bytes)?.let { rig.speedCadence(now, it) } } }
        sensor.awaitSubscribed("00002a5b-0000-1000-8000-00805f9b34fb")
        for (i in 1..3) { now = i * 2.0; sensor.ride(2.0, cadence = 90.0, wheelRpm = 300.0); delay(20) }
        withTimeout(5_000) { while (rig.sample(now).speed == null) delay(10) }
        job.cancel()
        link.disconnect()
        // 300 × 2.105 / 60 = 10.525, and the speed must land within 0.1 of it.
        assertEquals(300 * 2.105 / 60, rig.sample(now).speed!!, 0.1)
        assertEquals(90.0, rig.sample(now).cadence!!, 1.0)
    }

    @Test
    fun heartRateStrapBeats() = runBlocking {
        val strap = HeartRateStandIn()
        val link = HeartRateLink(found(strap) { BleScanning.heartRateStraps() })
        link.connect()
        assertEquals("chest", link.location()?.lowercase())
        // Starts collecting before the beats are sent; take(2) ends the flow after the second
        // sample so the await can finish.
        val samples = async { link.samples().take(2).toList() }
        strap.awaitSubscribed("00002a37-0000-1000-8000-00805f9b34fb")
        strap.beat(150); delay(20); strap.beat(152)
        val got = withTimeout(5_000) { samples.await() }
        link.disconnect()
        assertEquals(listOf(150, 152), got.map { it.bpm })
        assertEquals(true, got[0].contact)
        // Integer division: 60 × 1024 / 150 = 61440 / 150 = 409, which is the single RR value
        // expected for the first beat.
        assertEquals(listOf(60 * 1024 / 150), got[0].rr1024)
    }

    @Test
    fun rp3StrokesFromFlywheelPulses() = runBlocking {
        val rp3 = Rp3StandIn()
        val machine = found(rp3) { BleScanning.machines() }
        assertEquals(MachineKind.RP3, machine.kind)
        val link = Rp3Link(machine.device)
        link.connect()
        val recorder = Rp3Recorder(null, Rp3Model.MODEL_S)
        var now = 0.0
        val job = launch {
            // Each notification's bytes are turned into flywheel intervals using the Model S tick
            // length and fed to the recorder with the current time.
            link.notifications().collect { n -> recorder.accept(now, Rp3PulsesInput(Rp3Packet.intervals(n.bytes, Rp3Model.MODEL_S.tickSeconds))) }
        }
        rp3.awaitSubscribed("00002a5b-0000-1000-8000-00805f9b34fb")
        val (frames, truth) = rp3.row(strokes = 6)
        // Each frame advances the clock by 0.1, so the recorder's time follows the order in which
        // frames were sent.
        for (f in frames) { now += 0.1; rp3.send(f); delay(2) }
        withTimeout(5_000) { while (recorder.strokes.size < 4) delay(10) }
        job.cancel()
        link.disconnect()
        val watts = recorder.strokes[3].watts.toDouble()
        assertEquals(truth.strokes[3].watts, watts, truth.strokes[3].watts * 0.15)
        assertTrue(recorder.live.distanceMeters > 0.0)
    }

    @Test
    fun zwiftClickButtons() = runBlocking {
        val click = ZwiftClickStandIn()
        val link = ZwiftControllerLink(found(click) { BleScanning.zwiftControllers() }, JcaControllerCrypto)
        withTimeout(15_000) { link.connect() }
        assertEquals(ZwiftSession.Mode.PLAIN, link.mode)
        assertEquals(87, link.battery())
        val pressed = async { link.buttons().take(2).toList() }
        // Gives the async collector time to start before the first button state is sent.
        delay(50)
        click.buttons(rightPressed = true, leftPressed = false); delay(20)
        click.buttons(rightPressed = false, leftPressed = false)
        val got = withTimeout(5_000) { pressed.await() }
        link.vibrate()
        link.disconnect()
        // Pressing the right button and then releasing everything produces two states: a set
        // holding RIGHT_SHIFT_1, then an empty set.
        assertEquals(listOf(setOf(Button.RIGHT_SHIFT_1), emptySet<Button>()), got.map { it.pressed })
        assertEquals(1, click.commands.size)
    }
}
