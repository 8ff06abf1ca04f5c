package app.caltetor.core.onwater

/** One BCN response: `op | id | status | ...`. */
class BcnResponse(val op: Int, val id: Int, val statusCode: Int, val payload: ByteArray) {
    /**
     * This maps statusCode on every read, and statusCode keeps the raw value.
     */
    val status: BcnStatus get() = BcnStatus.of(statusCode)

    /** The coach's free-form reason text on an error, when it sent one. */
    val reason: String?
        get() = if (payload.isEmpty() || status == BcnStatus.OK) null
        else payload.decodeToString()
}
