package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput

/**
 * One Rower Data notification, as machine input.
 */
data class FtmsRowerInput(val data: RowerData) : MachineInput
