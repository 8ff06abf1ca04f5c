package app.caltetor.core.controllers

/**
 * Turns raw pressed-set snapshots into ride-action events.
 *
 * A new press fires its action once; holding a button whose action repeats
 * fires it again every repeatSeconds once holdSeconds have passed. Releases
 * are tracked per side, and buttons without a mapped action fire nothing.
 */
class ButtonTracker(
    private val layout: ControllerLayout = ControllerLayout.SEQUENTIAL,
    private val holdSeconds: Double = 0.6,
    private val repeatSeconds: Double = 0.2,
) {
    private val held = mutableMapOf<Button, Double>()
    private val lastRepeat = mutableMapOf<Button, Double>()
    private val sideOf = mutableMapOf<Button, Side?>()

    fun update(now: Double, event: ControllerEvent.Buttons): List<ActionEvent> {
        val side = event.side
        val out = mutableListOf<ActionEvent>()
        // Only a snapshot from the same side releases a button. The keys are copied to a list
        // because entries are removed during the loop.
        for (button in held.keys.toList()) {
            if (sideOf[button] == side && button !in event.pressed) {
                held.remove(button)
                lastRepeat.remove(button)
                sideOf.remove(button)
            }
        }
        for (button in event.pressed) {
            if (button !in held) {
                held[button] = now
                sideOf[button] = side
                // Unmapped buttons are still tracked as held, but they emit nothing.
                layout.action(button)?.let { out.add(ActionEvent(it)) }
            }
        }
        return out
    }

    fun tick(now: Double): List<ActionEvent> {
        val out = mutableListOf<ActionEvent>()
        for ((button, downAt) in held) {
            val action = layout.action(button) ?: continue
            if (action !in layout.repeats || now - downAt < holdSeconds) continue
            // The seed makes the first repeat land at downAt + holdSeconds. With 0.6 and 0.2 it is
            // seeded at 0.4, fires at 0.6, then at 0.8.
            val last = lastRepeat[button] ?: (downAt + holdSeconds - repeatSeconds)
            // The 1e-9 slack lets a tick at exactly the interval fire despite floating-point
            // error.
            if (now - last >= repeatSeconds - 1e-9) {
                lastRepeat[button] = now
                out.add(ActionEvent(action, repeat = true))
            }
        }
        return out
    }

    fun clear() {
        held.clear()
        lastRepeat.clear()
        sideOf.clear()
    }
}
