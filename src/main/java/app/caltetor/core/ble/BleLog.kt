package app.caltetor.core.ble

/**
 * A device BLE log. When a sink is set it funnels connection traces to it;
 * with no sink, nothing is logged.
 */
internal object BleLog {
    var sink: ((String) -> Unit)? = null

    val on: Boolean get() = sink != null

    fun line(tag: String, message: String, error: Throwable? = null) {
        // The sink is read once, so clearing it concurrently cannot make the call below hit null.
        val sink = sink ?: return
        sink(buildString {
            append(tag).append(": ").append(message)
            if (error != null) {
                append(" | ").append(error::class.simpleName).append(": ").append(error.message)
                // Only the direct cause is appended; deeper causes are dropped.
                error.cause?.let {
                    append(" | cause ").append(it::class.simpleName).append(": ").append(it.message)
                }
            }
        })
    }
}
