/*
 * Groups the info, decoded slot entries, pending list and roster into one value.
 */
package app.caltetor.core.onwater

data class BcnSnapshot(
    val info: BcnInfo,
    val slots: List<BcnSlot>,
    val pending: List<BcnDeviceSlot>,
    val roster: List<BcnDeviceSlot>,
)
