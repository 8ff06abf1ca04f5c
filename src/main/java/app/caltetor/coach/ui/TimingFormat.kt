package app.caltetor.coach.ui

/** Formats a millisecond duration as `M:SS.t`, or `H:MM:SS.t` from one hour up; negative values give `-`. */
internal object TimingFormat {
    fun elapsed(ms: Long): String {
        if (ms < 0) return "-"
        // Tenths are truncated, not rounded: 1999 ms gives "0:01.9".
        val tenths = (ms % 1000) / 100
        val totalSec = ms / 1000
        val s = totalSec % 60
        // 3,723,400 ms gives "1:02:03.4".
        val m = (totalSec / 60) % 60
        val h = totalSec / 3600
        return if (h > 0) "$h:${pad(m)}:${pad(s)}.$tenths" else "$m:${pad(s)}.$tenths"
    }

    private fun pad(v: Long) = v.toString().padStart(2, '0')
}
