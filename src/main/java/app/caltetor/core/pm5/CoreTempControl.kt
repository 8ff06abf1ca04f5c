package app.caltetor.core.pm5

/** Control-point writes and replies for the CORE sensor. */
object CoreTempControl {

    /** Heart-rate input: one byte of BPM may follow. */
    const val HEART_RATE = 0x13

    private const val RESPONSE = 0x80

    /** A reply to a control-point write: the op code it answers and its result. */
    data class Answer(val opCode: Int, val result: Result)

    /**
     * UNKNOWN covers every result byte other than 1 to 4.
     */
    enum class Result { SUCCESS, NOT_SUPPORTED, INVALID_PARAMETER, FAILED, UNKNOWN }

    /** The write that hands over a heart rate; without [bpm] only the op code is sent. */
    fun heartRate(bpm: Int?): ByteArray =
        if (bpm == null) byteArrayOf(HEART_RATE.toByte())
        else byteArrayOf(HEART_RATE.toByte(), bpm.coerceIn(1, 255).toByte())

    fun answer(b: ByteArray): Answer? {
        // Short or non-response bytes give null rather than an UNKNOWN answer.
        if (b.size < 3 || (b[0].toInt() and 0xFF) != RESPONSE) return null
        // Masked so the result reads unsigned, 0 to 255.
        val result = when (b[2].toInt() and 0xFF) {
            1 -> Result.SUCCESS
            2 -> Result.NOT_SUPPORTED
            3 -> Result.INVALID_PARAMETER
            4 -> Result.FAILED
            else -> Result.UNKNOWN
        }
        return Answer(b[1].toInt() and 0xFF, result)
    }
}
