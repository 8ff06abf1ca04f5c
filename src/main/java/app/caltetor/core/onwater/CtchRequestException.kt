package app.caltetor.core.onwater

/**
 * A request the coordinator refused, with its op, status and optional reason.
 */
class CtchRequestException(
    val op: Int,
    val status: CtchPhoneStatus,
    val reason: String?,
) : Exception("ctch op 0x${op.toString(16)}: $status${reason?.let { " ($it)" } ?: ""}")
