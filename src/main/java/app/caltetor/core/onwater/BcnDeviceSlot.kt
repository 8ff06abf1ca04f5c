package app.caltetor.core.onwater

/** A BCN device and one of its slots. */
data class BcnDeviceSlot(val deviceId: CtchDeviceId, val slot: Int)
