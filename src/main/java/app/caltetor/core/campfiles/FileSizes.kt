/*
 * Formats a byte count as text in 1024-based units, keeping one truncated decimal from 1 MB up to
 * 10 MB and for gigabytes.
 */
package app.caltetor.core.campfiles

object FileSizes {
    private const val KB = 1024L
    private const val MB = KB * 1024
    private const val GB = MB * 1024

    fun format(bytes: Long, separator: Char = '.'): String = when {
        bytes < KB -> "${bytes.coerceAtLeast(0)} B"
        bytes < MB -> "${bytes / KB} KB"
        bytes < 10 * MB -> "${oneDecimal(bytes, MB, separator)} MB"
        bytes < GB -> "${bytes / MB} MB"
        else -> "${oneDecimal(bytes, GB, separator)} GB"
    }

    private fun oneDecimal(bytes: Long, unit: Long, separator: Char): String {
        // Truncates to tenths: 1572864 bytes with unit MB gives 15 tenths, printed as 1.5.
        val tenths = bytes * 10 / unit
        return "${tenths / 10}$separator${tenths % 10}"
    }
}
