package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput

/**
 * One Treadmill Data notification, as machine input.
 */
data class FtmsTreadmillInput(val data: TreadmillData) : MachineInput
