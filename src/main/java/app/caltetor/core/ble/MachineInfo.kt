/*
 * Device facts; each field is null when it was not read.
 */
package app.caltetor.core.ble

data class MachineInfo(
    val serial: String?,
    val firmware: String?,
    val model: String? = null,
    val manufacturer: String? = null,
)
