package app.caltetor.core.onwater

/** A BCN request that the coach answered with [status]. */
class BcnRequestException(
    val op: Int,
    val status: BcnStatus,
    val reason: String?,
) : Exception("bcn op 0x${op.toString(16)}: $status${reason?.let { " ($it)" } ?: ""}")
