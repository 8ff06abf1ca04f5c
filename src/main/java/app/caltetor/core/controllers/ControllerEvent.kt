package app.caltetor.core.controllers

/** Events reported by a controller. */
sealed interface ControllerEvent {
    /** A decoded button snapshot. */
    data class Buttons(
        val format: ZwiftFormat,
        val pressed: Set<Button>,
        val side: Side? = null,
        val paddles: Map<Side, Int> = emptyMap(),
        val analogSlots: Int? = null,
    ) : ControllerEvent

    /** Battery level in percent. */
    data class Battery(val percent: Int) : ControllerEvent
}
