package app.caltetor.core.controllers

/** Maps controller buttons to ride actions. */
data class ControllerLayout(
    val id: String,
    val actions: Map<Button, RideAction>,
    val repeats: Set<RideAction> = setOf(
        RideAction.HARDER, RideAction.EASIER, RideAction.PLUS, RideAction.MINUS,
    ),
) {
    /**
     * Returns null for unmapped buttons, and ButtonTracker then emits no event.
     */
    fun action(button: Button): RideAction? = actions[button]

    /**
     * In LEVERS the later map overrides the four shift entries and keeps A, Z and Y. copy inherits
     * repeats, so HARDER and EASIER still repeat.
     */
    companion object {
        /** Sequential default: right shifts harder, left shifts easier, A plus, Z minus, Y switches mode. */
        val SEQUENTIAL = ControllerLayout(
            id = "sequential",
            actions = mapOf(
                Button.RIGHT_SHIFT_1 to RideAction.HARDER,
                Button.RIGHT_SHIFT_2 to RideAction.HARDER,
                Button.LEFT_SHIFT_1 to RideAction.EASIER,
                Button.LEFT_SHIFT_2 to RideAction.EASIER,
                Button.A to RideAction.PLUS,
                Button.Z to RideAction.MINUS,
                Button.Y to RideAction.SWITCH_MODE,
            ),
        )

        /** Lever variant: on each side, shift 1 goes harder and shift 2 easier. */
        val LEVERS = SEQUENTIAL.copy(
            id = "levers",
            actions = SEQUENTIAL.actions +
                mapOf(
                    Button.LEFT_SHIFT_1 to RideAction.HARDER,
                    Button.LEFT_SHIFT_2 to RideAction.EASIER,
                    Button.RIGHT_SHIFT_1 to RideAction.HARDER,
                    Button.RIGHT_SHIFT_2 to RideAction.EASIER,
                ),
        )

        val all = listOf(SEQUENTIAL, LEVERS)
        /**
         * Returns null for an unknown id. Only SEQUENTIAL and LEVERS are searched.
         */
        fun byId(id: String): ControllerLayout? = all.firstOrNull { it.id == id }
    }
}
