package app.caltetor.core.onwater

import app.caltetor.core.recording.IntervalRunner
import app.caltetor.core.recording.PieceBoundary
import app.caltetor.core.recording.PieceProgram

/**
 * The on-water session engine. Callers only *feed* it sensor data; it keeps
 * the session state, strokes, laps and once-a-second samples.
 *
 * Three feeds, all stamped in milliseconds on one clock:
 * - [motion]: every IMU sample → the rate lock ([StrokePipeline]) and, once
 *   strokes land, the live rate display.
 * - [fix]: every location fix → the speed ([GnssTrack]) and the trail.
 * - [tick]: a regular wakeup with no new data → stationary detection must not
 *   depend on fixes arriving (a stopped boat reports *nothing*).
 *
 * Samples are seconds relative to the start. Auto-pause is the engine's
 * business: it stops the clock while stationary, and it laps every
 * [autoSplitMeters] while rowing without a running programme.
 */
class WaterRecorder(
    /** Lap every N metres while rowing off-programme; 0 disables auto-splitting. */
    private val autoSplitMeters: Double = 500.0,
    /** A structured programme; the engine then ends work pieces itself. */
    program: PieceProgram? = null,
) {
    sealed interface Event {
        data class StateChanged(val state: WaterState) : Event
        data class Stroke(val stroke: WaterStroke) : Event
        data class Sample(val sample: WaterSample) : Event
        data class Lap(val lap: WaterLap) : Event
    }

    /** The programme on rails, when given a non-empty one. */
    private val runner: IntervalRunner? = program?.takeIf { it.pieces.isNotEmpty() }?.let(::IntervalRunner)
    /** The piece in progress (0-based), or -1 without a programme or after the last one ends. */
    private var intervalIndex: Int = if (runner != null) 0 else -1

    private val pipeline = StrokePipeline()
    private val track = GnssTrack()
    private val split = SplitClock(track)

    private var startMs: Double? = null
    /** Last timestamp seen; feeds never move the clock backwards. */
    private var lastMs: Double = 0.0
    private var nextSampleMs: Double = 0.0

    // Track anchors — everything downstream is a difference against the start.
    private var distanceAtStart: Double = 0.0
    private var lapStartDistance: Double = 0.0
    private var lapStartSeconds: Double = 0.0

    // Live readouts carried between strokes and fixes.
    private var rate: Double? = null
    private var lastStrokeMs: Double? = null
    private var lastFix: TrackPoint? = null
    private var heartRate: Int? = null
    private var movingMs: Double = 0.0

    private val _samples = mutableListOf<WaterSample>()
    /**
     * This is the live backing list, typed read-only. It grows as feeds arrive.
     */
    val samples: List<WaterSample> get() = _samples
    private val _strokes = mutableListOf<WaterStroke>()
    val strokes: List<WaterStroke> get() = _strokes
    private val _laps = mutableListOf<WaterLap>()
    val laps: List<WaterLap> get() = _laps

    var live: WaterLive = WaterLive()
        private set

    /** Motion sensor sample. */
    fun motion(sample: MotionSample): List<Event> {
        val out = mutableListOf<Event>()
        pipeline.accept(sample).forEach { raw ->
            // The first detected catch starts the session.
            if (live.state == WaterState.READY) out += start(raw.catchMs)
            // Any detected stroke resumes, including after a manual pause.
            if (live.state == WaterState.PAUSED) out += resume()
            if (live.state != WaterState.ROWING) return@forEach
            val splitNow = split.onCatch(raw.catchMs)
            rate = raw.rate
            lastStrokeMs = raw.catchMs
            val stroke = WaterStroke(
                catchSeconds = seconds(raw.catchMs),
                rate = raw.rate,
                metresPerStroke = splitNow,
                driveSeconds = raw.previous?.driveMs?.div(1000.0),
                recoverySeconds = raw.previous?.recoveryMs?.div(1000.0),
                peakSurge = raw.previous?.peakSurge,
                intervalIndex = intervalIndex,
            )
            _strokes += stroke
            out += Event.Stroke(stroke)
        }
        // Strokes are handled before advance, so the fresh lastStrokeMs keeps this same call from
        // auto-pausing.
        out += advance(sample.tMs)
        return out
    }

    /** Location fix. */
    fun fix(fix: Fix): List<Event> {
        val point = track.accept(fix)
        // A rejected fix still moves the clock forward.
        if (point == null) return advance(fix.tMs)
        lastFix = point
        val out = mutableListOf<Event>()
        // Only an auto-pause ends on movement. A manual pause waits for a stroke or RESUME.
        if (live.state == WaterState.PAUSED && live.autoPaused && point.speed > MOVING_SPEED) out += resume()
        out += advance(fix.tMs)
        return out
    }

    /** Heart-rate reading. */
    fun heartRate(tMs: Double, bpm: Int?): List<Event> {
        // A null reading clears the heart rate shown.
        heartRate = bpm
        return advance(tMs)
    }

    /** Clock tick with no sensor data: keeps samples and stationary detection alive. */
    fun tick(tMs: Double): List<Event> = advance(tMs)

    /** A user command, at the instant it was given. */
    fun command(tMs: Double, command: WaterCommand): List<Event> {
        val out = mutableListOf<Event>()
        when (command) {
            WaterCommand.START -> if (live.state == WaterState.READY) out += start(tMs)
            WaterCommand.PAUSE -> if (live.state == WaterState.ROWING) out += pause(auto = false)
            WaterCommand.RESUME -> if (live.state == WaterState.PAUSED) out += resume()
            WaterCommand.LAP -> if (live.state != WaterState.READY && live.state != WaterState.FINISHED) {
                val r = runner
                out += if (r != null && !r.done) pieces(r.lap(seconds(tMs), distance())) else lap(tMs, "manual")
            }
            WaterCommand.FINISH -> if (live.state != WaterState.FINISHED) {
                // Finishing from READY records no lap.
                if (live.state != WaterState.READY) out += lap(tMs, "manual", closing = true)
                live = live.copy(state = WaterState.FINISHED)
                out += Event.StateChanged(WaterState.FINISHED)
            }
        }
        out += advance(tMs)
        return out
    }

    /**
     * A coach lap at [tMs], never placed before the start. While a programme
     * is running it ends the current piece instead.
     */
    fun coachLap(tMs: Double): List<Event> =
        if (live.state == WaterState.READY || live.state == WaterState.FINISHED) emptyList()
        else {
            // Clamping to the start keeps lap seconds from going negative.
            val effective = tMs.coerceAtLeast(startMs ?: tMs)
            val r = runner
            if (r != null && !r.done) pieces(r.lap(seconds(effective), distance()))
            else lap(effective, "coach")
        }

    // --- state machine -------------------------------------------------------

    private fun start(tMs: Double): List<Event> {
        startMs = tMs
        nextSampleMs = tMs
        // Distance run up before the start is excluded from every readout.
        distanceAtStart = track.distance
        lapStartDistance = 0.0
        lapStartSeconds = 0.0
        live = live.copy(state = WaterState.ROWING)
        return listOf(Event.StateChanged(WaterState.ROWING))
    }

    private fun pause(auto: Boolean): List<Event> {
        live = live.copy(state = WaterState.PAUSED, autoPaused = auto)
        return listOf(Event.StateChanged(WaterState.PAUSED))
    }

    private fun resume(): List<Event> {
        live = live.copy(state = WaterState.ROWING, autoPaused = false)
        return listOf(Event.StateChanged(WaterState.ROWING))
    }

    private fun lap(tMs: Double, trigger: String, closing: Boolean = false): List<Event> {
        val t = seconds(tMs)
        val d = distance()
        // A closing lap under 1 s is dropped, so FINISH straight after a lap adds nothing.
        if (closing && t - lapStartSeconds < 1.0) return emptyList() // no empty trailing lap
        val lap = WaterLap(
            startSeconds = lapStartSeconds, elapsedSeconds = t - lapStartSeconds,
            distance = d - lapStartDistance, trigger = trigger,
            intervalIndex = intervalIndex, rest = runner?.resting ?: false,
        )
        _laps += lap
        lapStartSeconds = t
        lapStartDistance = d
        return listOf(Event.Lap(lap))
    }

    private fun advance(tMs: Double): List<Event> {
        // A timestamp older than the last one is dropped whole: no state change, no samples and no
        // snapshot refresh.
        if (tMs < lastMs) return emptyList()
        val dt = tMs - lastMs
        lastMs = tMs
        if (startMs == null || live.state == WaterState.FINISHED) {
            live = snapshot(tMs)
            return emptyList()
        }
        val out = mutableListOf<Event>()
        // Moving time for the interval ending at tMs is judged by the state before this call's
        // auto-pause check.
        if (live.state == WaterState.ROWING) movingMs += dt
        // Auto-pause: no strokes for a while and the boat is not moving.
        val quiet = lastStrokeMs?.let { tMs - it } ?: Double.MAX_VALUE
        val speed = lastFix?.takeIf { tMs - it.tMs < STALE_FIX_MS }?.speed ?: 0.0
        if (live.state == WaterState.ROWING && quiet > AUTO_PAUSE_MS && speed < MOVING_SPEED) out += pause(auto = true)
        // Work schedule first: every piece boundary is a lap.
        val r = runner
        if (r != null && !r.done) out += pieces(r.advance(seconds(tMs), distance()))
        // Auto-split only while rowing and off-schedule: pieces lap for themselves.
        if (r == null || r.done) {
            if (autoSplitMeters > 0 && live.state == WaterState.ROWING) {
                // The distance counts from the last lap of any kind. With 500 m splits and a
                // manual lap at 320 m, the next auto lap comes at 820 m.
                if (distance() - lapStartDistance >= autoSplitMeters) {
                    out += lap(tMs, "auto")
                }
            }
        }
        // Catch up on the once-a-second samples.
        while (nextSampleMs <= tMs) {
            val sample = sampleAt(nextSampleMs)
            _samples += sample
            out += Event.Sample(sample)
            nextSampleMs += 1000.0
        }
        live = snapshot(tMs)
        return out
    }

    /** Finished work pieces → recorded laps, at their exact boundaries. */
    private fun pieces(ended: List<PieceBoundary>): List<Event> = ended.map { piece ->
        val lap = WaterLap(
            startSeconds = piece.startSeconds,
            elapsedSeconds = piece.endSeconds - piece.startSeconds,
            distance = piece.endDistance - piece.startDistance,
            trigger = "interval",
            intervalIndex = piece.index,
            rest = piece.rest,
        )
        _laps += lap
        // The next manual or auto lap starts from the piece boundary, not from the moment the
        // boundary was noticed.
        lapStartSeconds = piece.endSeconds
        lapStartDistance = piece.endDistance
        // pieces is only called when a runner exists. Once the runner is done, the index goes to
        // -1 and stays there.
        intervalIndex = if (runner!!.done) -1 else runner.pieceIndex
        Event.Lap(lap)
    }

    // --- readouts ------------------------------------------------------------

    private fun sampleAt(tMs: Double): WaterSample {
        // A fix 3 s old or more blanks the position fields, but the distance is still reported.
        val point = lastFix?.takeIf { tMs - it.tMs < STALE_FIX_MS }
        return WaterSample(
            elapsedSeconds = seconds(tMs),
            lat = point?.lat, lon = point?.lon, altitude = point?.altitude,
            accuracy = point?.accuracy, speed = point?.speed,
            distance = distance(), heartRate = heartRate,
            strokeRate = currentRate(tMs), intervalIndex = intervalIndex,
        )
    }

    /** The stroke number belongs on screen only while the beat is alive. */
    private fun currentRate(tMs: Double): Double? =
        rate?.takeIf { pipeline.locked && pipeline.showsRate(tMs) }

    private fun snapshot(tMs: Double): WaterLive {
        val t = startMs?.let { (tMs - it) / 1000.0 } ?: 0.0
        val d = distance()
        val moving = movingMs / 1000.0
        return live.copy(
            elapsedSeconds = t, movingSeconds = moving, distance = d,
            lapDistance = d - lapStartDistance,
            lapSeconds = t - lapStartSeconds,
            lapIndex = _laps.size,
            splitSeconds = split.splitSeconds(),
            averageSplitSeconds = if (d > 10.0 && moving > 0) 500.0 * moving / d else null,
            rate = currentRate(tMs),
            strokeCount = _strokes.size,
            metresPerStroke = _strokes.lastOrNull()?.metresPerStroke,
            heartRate = heartRate,
            lat = lastFix?.lat, lon = lastFix?.lon,
            accuracy = lastFix?.accuracy, speed = lastFix?.speed,
            fixUtcMs = lastFix?.utcMs,
            detecting = !pipeline.locked,
            // The work schedule runs on session time.
            piece = runner?.clock(t, d),
        )
    }

    // --- helpers -------------------------------------------------------------

    private fun distance(): Double = (track.distance - distanceAtStart).coerceAtLeast(0.0)
    /**
     * Before the start every time is 0.
     */
    private fun seconds(tMs: Double): Double = startMs?.let { (tMs - it) / 1000.0 } ?: 0.0

    private companion object {
        /** Below this boat speed, with no strokes for [AUTO_PAUSE_MS], the clock stops. */
        const val MOVING_SPEED = 0.8
        const val AUTO_PAUSE_MS = 10_000.0
        /** A fix older than this no longer describes "right now". */
        const val STALE_FIX_MS = 3_000.0
    }
}
