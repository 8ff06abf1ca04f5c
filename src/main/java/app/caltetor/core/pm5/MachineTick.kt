package app.caltetor.core.pm5

/** An input that carries no data of its own. */
data object MachineTick : MachineInput
