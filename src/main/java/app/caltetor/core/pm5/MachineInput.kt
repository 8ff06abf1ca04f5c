package app.caltetor.core.pm5

/** One input a [MachineRecorder] accepts: a PM5 notification, an FTMS frame, a bike sample, RP3 pulses or a tick. */
interface MachineInput
