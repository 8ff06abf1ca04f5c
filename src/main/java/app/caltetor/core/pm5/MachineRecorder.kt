package app.caltetor.core.pm5

/**
 * The seam between the app and whoever is logging the machine.
 */
interface MachineRecorder {
    val machine: String?

    val live: LiveState

    val strokes: List<RecordedStroke>

    val intervals: List<IntervalSummary>

    /**
     * Returns the events this input caused. Lap, next and stop default to none, so a recorder only
     * has to implement this.
     */
    fun accept(now: Double, input: MachineInput): List<ErgRecorder.Event>

    /** Marks a lap; recorders without laps do nothing. */
    fun lap(now: Double): List<ErgRecorder.Event> = emptyList()

    /** Moves on to the next piece; recorders without pieces do nothing. */
    fun next(now: Double): List<ErgRecorder.Event> = emptyList()

    /** Stops the recording; recorders with nothing to close do nothing. */
    fun stop(now: Double): List<ErgRecorder.Event> = emptyList()

    fun endedEarly(): Boolean
}
