package app.caltetor.core.recording

// One captured characteristic payload: arrival time, characteristic and raw bytes.
data class CaptureLine(val atMs: Long, val characteristic: String, val bytes: ByteArray)
