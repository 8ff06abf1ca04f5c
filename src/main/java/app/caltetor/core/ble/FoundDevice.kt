/*
 * One scan result; the raw advertisement stays internal to this module.
 */
package app.caltetor.core.ble

import com.juul.kable.Advertisement

data class FoundDevice(
    val id: String,
    val name: String,
    val rssi: Int,
    internal val advertisement: Advertisement,
)
