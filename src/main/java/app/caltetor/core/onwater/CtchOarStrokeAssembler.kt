package app.caltetor.core.onwater

/** Assembles chunk payloads into one [CtchOarStroke] per streamed stroke. */
class CtchOarStrokeAssembler {
    private val joiner = CtchChunkJoiner(CtchOarStroke.HEADER)

    /**
     * Null comes from the joiner or from a rejected version or a short body.
     */
    fun add(chunk: ByteArray): CtchOarStroke? =
        joiner.add(chunk)?.let { (header, body) -> CtchOarStroke.decode(header, body) }
}
