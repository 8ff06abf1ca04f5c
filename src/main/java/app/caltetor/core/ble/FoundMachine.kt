/*
 * Pairs a found device with its machine kind; the sensor role defaults to null.
 */
package app.caltetor.core.ble

import app.caltetor.core.pm5.BikeSensorRole
import app.caltetor.core.pm5.MachineKind

data class FoundMachine(
    val device: FoundDevice,
    val kind: MachineKind,
    val sensor: BikeSensorRole? = null,
)
