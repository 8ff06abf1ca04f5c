package app.caltetor.core.flywheel

import app.caltetor.core.pm5.MachineInput

/** A batch of RP3 pulse intervals with an optional heart rate. */
data class Rp3PulsesInput(val intervals: List<Double>, val heartRate: Int? = null) : MachineInput
