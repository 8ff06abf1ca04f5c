package app.caltetor.core.ble

import app.caltetor.core.cycling.BikeRig
import app.caltetor.core.cycling.TrainerControl
import app.caltetor.core.ftms.BikeAssembler
import app.caltetor.core.ftms.ControlPoint
import app.caltetor.core.ftms.FtmsAssembler
import app.caltetor.core.ftms.FtmsRecorder
import app.caltetor.core.ftms.FtmsRowerInput
import app.caltetor.core.ftms.FtmsUuids
import app.caltetor.core.ftms.TreadmillAssembler
import app.caltetor.core.ftms.TreadmillRecorder
import app.caltetor.core.ftms.FtmsTreadmillInput
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.Pm5Interval
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType
import app.caltetor.stubs.ble.BleHost
import app.caltetor.stubs.ble.FtmsStandIn
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FtmsLinkTest {
    /**
     * Starts the scan before the machine advertises, checks the machine kind it reports, and
     * returns its device; coroutineScope waits for the scan to finish.
     */
    private suspend fun found(machine: FtmsStandIn, kind: MachineKind): FoundDevice = kotlinx.coroutines.coroutineScope {
        BleHost.ready()
        machine.start()
        val scan = async { BleScanning.machines().first() }
        machine.advertise()
        withTimeout(5_000) { scan.await() }.also { assertEquals(kind, it.kind) }.device
    }

    private val justRow = Pm5Program(WorkoutType.JUST_ROW, "rower")

    @Test
    fun readsARower() = runBlocking {
        val rower = FtmsStandIn(FtmsStandIn.Kind.ROWER)
        val link = FtmsLink(found(rower, MachineKind.FTMS_ROWER))
        withTimeout(10_000) { link.connect() }
        val recorder = FtmsRecorder(justRow)
        val assembler = FtmsAssembler()
        var now = 0.0
        val job = launch {
            // The assembler returns null until a frame is complete, so only whole frames reach the
            // recorder. These are stamped with whatever now holds when the frame is handled.
            link.notifications().collect { n ->
                if (n.characteristic == FtmsUuids.ROWER_DATA) assembler.accept(n.bytes)?.let { recorder.accept(now, FtmsRowerInput(it)) }
            }
        }
        rower.awaitSubscribed(FtmsUuids.ROWER_DATA)
        // Four rows at 2.5 s apart, with distances 10, 20, 30 and 40 m, each at a pace of 125 and
        // 180 W.
        for (i in 1..4) { now = i * 2.5; rower.row(24.0, i, i * 10, 125, 180); delay(20) }
        // 40 m is the last row's distance, so reaching it means all four have been recorded.
        withTimeout(5_000) { while (recorder.live.distanceMeters < 40.0) delay(10) }
        job.cancel()
        link.disconnect()
        assertEquals(180, recorder.live.watts)
        assertEquals(125.0, recorder.live.paceSeconds!!, 1e-9)
        assertTrue(recorder.strokes.isNotEmpty())
    }

    @Test
    fun controlsATrainerAndReadsItsPower() = runBlocking {
        val bike = FtmsStandIn(FtmsStandIn.Kind.BIKE)
        val link = FtmsBikeLink(found(bike, MachineKind.FTMS_BIKE))
        withTimeout(10_000) { link.connect() }
        val program = Pm5Program(WorkoutType.FIXED_TIME, "bike",
            intervals = listOf(Pm5Interval(null, "work", Pm5Unit.TIME, 600, null, watts = 220.0)))
        val control = TrainerControl(program)
        // Sends the begin frames, then the frames for the first interval. Each answer, if any,
        // goes back to the control so it can track whether control was granted.
        for (frame in control.begin() + control.phase(0 to false)) link.control(frame)?.let(control::answered)
        assertTrue(control.controlled)
        assertEquals(220, bike.targetWatts)
        assertTrue(bike.running)

        val rig = BikeRig()
        val assembler = BikeAssembler()
        val job = launch {
            link.notifications().collect { n ->
                if (n.characteristic == FtmsUuids.INDOOR_BIKE_DATA) assembler.accept(n.bytes)?.let { rig.trainer(1.0, it) }
            }
        }
        bike.awaitSubscribed(FtmsUuids.INDOOR_BIKE_DATA)
        // 32.4 km/h is 9.0 m/s (32.4 / 3.6), the speed the sample must report.
        bike.ride(speedKmh = 32.4, cadence = 90.0, meters = 150)
        withTimeout(5_000) { while (rig.sample(1.0).watts == null) delay(10) }
        job.cancel()
        // The end frames stop the trainer, so running is false at the end.
        for (frame in control.end()) link.control(frame)
        link.disconnect()
        val sample = rig.sample(1.0)
        assertEquals(220, sample.watts)
        assertEquals(9.0, sample.speed!!, 1e-9)
        assertEquals(90.0, sample.cadence!!, 1e-9)
        assertFalse(bike.running)
    }

    @Test
    fun readsATreadmillAndRefusesItAsARower() = runBlocking {
        val treadmill = FtmsStandIn(FtmsStandIn.Kind.TREADMILL)
        val device = found(treadmill, MachineKind.FTMS_TREADMILL)
        val asRower = FtmsLink(device)
        // Connecting as a rower must throw NotARowerException. If it connects instead, error()
        // throws an exception this catch does not take, and the test fails.
        try { withTimeout(10_000) { asRower.connect() }; error("connected a treadmill as a rower") } catch (_: NotARowerException) {}

        // Naming the treadmill data characteristic lets the same link class accept this machine.
        val link = FtmsLink(device, FtmsUuids.TREADMILL_DATA)
        withTimeout(10_000) { link.connect() }
        assertEquals(ControlPoint.Result.SUCCESS, link.control(ControlPoint.requestControl())!!.result)
        // The 12 km/h target is expected back as 12 / 3.6 m/s.
        link.control(ControlPoint.targetSpeed(12.0))
        val recorder = TreadmillRecorder(Pm5Program(WorkoutType.JUST_ROW, "treadmill"))
        val assembler = TreadmillAssembler()
        val job = launch {
            link.notifications().collect { n ->
                if (n.characteristic == FtmsUuids.TREADMILL_DATA) assembler.accept(n.bytes)?.let { recorder.accept(3.0, FtmsTreadmillInput(it)) }
            }
        }
        treadmill.awaitSubscribed(FtmsUuids.TREADMILL_DATA)
        treadmill.run(meters = 100)
        withTimeout(5_000) { while (recorder.live.speedMps == null) delay(10) }
        job.cancel()
        link.disconnect()
        assertEquals(12.0 / 3.6, recorder.live.speedMps!!, 1e-9)
    }
}
