package app.caltetor.core.lactate

/** A lactate record paired with its step index. */
data class StepValue(
    val index: Int,
    val record: LactateRecord
)
