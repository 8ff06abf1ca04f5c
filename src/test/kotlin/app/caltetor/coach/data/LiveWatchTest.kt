/*
 * Checks the live watches, first through their pure reducers and then over the socket.
 * `reduceLane` folds erg events into an `ErgLane`: it drops duplicate frames, tracks laps and
 * intervals, and handles refusal, stop and restart. `reduceWatch` folds strength events into a
 * `WatchState`: it keeps the newest session revision and stays ended once a session is gone. The
 * socket test joins an athlete channel, pushes frames and state events, and sends a coach message
 * that the channel acknowledges.
 */
package app.caltetor.coach.data

import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveStateEvent
import app.caltetor.proto.v1.RecordingState
import app.caltetor.proto.v1.strength.Applied
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionGone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The live erg and strength watches fold what the socket pushes into their views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LiveWatchTest {
    /**
     * Each frame carries a fix time, distance and interval; the fixed position does not matter to
     * the reducer.
     */
    private fun frame(fixMs: Long, metres: Double, interval: Int = 0) = LiveSensorFrame(
        interval_index = interval, cumulative_distance = metres, fix_time_ms = fixMs, latitude = 47.5f, longitude = 9.5f,
    )

    @Test
    fun ergLaneFollowsFramesLapsAndRecordingState() {
        // Refused on an empty lane marks it refused.
        var lane = reduceLane(ErgLane("a1"), ErgEvent.Refused)
        assertTrue(lane.refused)
        lane = reduceLane(lane, ErgEvent.Frame(frame(1_000, 10.0)))
        // A second frame with the same fix time is ignored, so the 12.0 m reading never reaches
        // the track.
        lane = reduceLane(lane, ErgEvent.Frame(frame(1_000, 12.0))) // same fix: no second point
        // The lap is stored under interval 0, the interval of the frames before it.
        lane = reduceLane(lane, ErgEvent.Lap(LiveLapEvent(lap_number = 1)))
        lane = reduceLane(lane, ErgEvent.Frame(frame(2_000, 20.0, interval = 1)))
        assertFalse(lane.refused)
        assertEquals(listOf(10.0, 20.0), lane.track.map { it.distance })
        assertEquals(setOf(0), lane.laps.keys)
        // Frames from intervals 0 and 1 count as two intervals seen.
        assertEquals(2, lane.intervalsSeen)
        // Refusal after data keeps the lane; stop finishes it; a new start clears it.
        assertFalse(reduceLane(lane, ErgEvent.Refused).refused)
        assertTrue(reduceLane(lane, ErgEvent.Stopped).finished)
        // Started resets the lane to a fresh one for the same athlete.
        assertEquals(ErgLane("a1"), reduceLane(lane, ErgEvent.Started))
    }

    @Test
    fun strengthWatchKeepsTheNewestRevisionAndEndsForGood() {
        var state = reduceWatch(WatchState("s1"), WatchEvent.Refused)
        assertTrue(state.refused)
        // A snapshot clears the refusal.
        state = reduceWatch(state, WatchEvent.Snapshot(Session(id = "s1", revision = 3)))
        assertFalse(state.refused)
        // Revision 2 is older than the held revision 3, so the change is ignored.
        state = reduceWatch(state, WatchEvent.Changed(Applied(session = Session(id = "s1", revision = 2, name = "old"))))
        assertEquals(3L, state.session?.revision)
        // A listing that still names `s1` leaves the watch running.
        state = reduceWatch(state, WatchEvent.Listed(setOf("s1")))
        assertNull(state.ended)
        // A gone event ends the watch with "finished".
        state = reduceWatch(state, WatchEvent.Gone(SessionGone()))
        assertEquals("finished", state.ended)
        // Once ended, later snapshots change nothing, even newer revisions.
        assertEquals(state, reduceWatch(state, WatchEvent.Snapshot(Session(id = "s1", revision = 9))))
        // A listing without the watched id also ends the watch, with an ended value that differs
        // from a gone event.
        assertEquals("", reduceWatch(WatchState("s2"), WatchEvent.Listed(setOf("s1"))).ended)
    }

    @Test
    fun ergWatchOverTheSocketShowsPushedFramesAndTracksItsMessages() = runBlocking {
        StandInSession().use { s ->
            // The athlete's side of the channel: it takes the message and acknowledges it.
            s.server.socket.handle("session:") { _, _, _, data -> "ok" to data }
            // SupervisorJob keeps one failing child from cancelling the watch's other jobs. The
            // scope is cancelled in `finally` so no socket job outlives the test.
            val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
            try {
                val watch = ergWatch(s.auth, scope)
                watch.watch(setOf("ath-1"))
                // Frames are broadcast only after the coach has joined the athlete's topic;
                // otherwise they could be missed.
                eventually { "${s.coach.id} session:ath-1" in s.server.socket.joins }

                s.server.socket.broadcast("session:ath-1", "sensor_frame", frame(5_000, 250.0).encode())
                // Frames arrive asynchronously, so the test polls the lane until the 250 m reading
                // shows.
                eventually { watch.lanes.value["ath-1"]?.frame?.cumulative_distance == 250.0 }
                s.server.socket.broadcast(
                    "session:ath-1", "state_event", LiveStateEvent(RecordingState.RECORDING_STATE_STOPPED).encode(),
                )
                eventually { watch.lanes.value["ath-1"]?.finished == true }

                // `send` returns a client reference, which both the sent map and the pushed
                // message carry.
                val ref = watch.send("ath-1", "Long and strong")
                eventually { watch.sent.value[ref]?.state == MessageState.SENT }
                // Decodes the single `coach_message` push to check its body and reference.
                val pushed = LiveCoachMessage.ADAPTER.decode(s.server.socket.pushes.single { it.event == "coach_message" }.data)
                assertEquals("Long and strong", pushed.body)
                assertEquals(ref, pushed.client_ref)
            } finally {
                scope.cancel()
            }
        }
    }

    /**
     * Polls every 20 ms; after 10 s `withTimeout` throws and fails the test.
     */
    private suspend fun eventually(check: () -> Boolean) = withTimeout(10_000) {
        while (!check()) delay(20)
    }
}
