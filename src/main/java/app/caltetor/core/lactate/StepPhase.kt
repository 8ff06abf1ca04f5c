package app.caltetor.core.lactate

/**
 * Step-test phase a record was measured in (flags bits 4-5).
 */
enum class StepPhase {
    None, // 0
    PreLoad, // 1
    Load, // 2
    AfterLoad; // 3

    companion object {
        /**
         * Values outside 1..3, including 0, fall back to None.
         */
        fun fromBits(bits: Int) = when (bits) {
            1 -> PreLoad
            2 -> Load
            3 -> AfterLoad
            else -> None
        }
    }
}
