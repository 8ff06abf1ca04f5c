package app.caltetor.core.onwater

/** A parsed on-water trace file. */
data class Trace(
    /** Header key/value pairs in order. */
    val meta: List<Pair<String, String>>,
    val rows: List<TraceRow>,
) {
    /**
     * For a repeated key the first match wins. Returns null when the key is absent.
     */
    fun meta(key: String): String? = meta.firstOrNull { it.first == key }?.second
    /**
     * Returns every value for the key in header order, or an empty list when absent.
     */
    fun metaAll(key: String): List<String> = meta.filter { it.first == key }.map { it.second }
}
