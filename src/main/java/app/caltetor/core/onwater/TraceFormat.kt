package app.caltetor.core.onwater

import kotlin.math.abs
import kotlin.math.roundToLong

/**
 * Serializes a [TraceRow] to one CSV line, and reads the file back.
 *
 * The reader finds columns by the names on the column line, so their
 * order in a file does not matter.
 */
object TraceFormat {

    /** Format identity, written at the end of the column line. */
    const val VERSION = "caltetor trace v1"

    /** Units and sign conventions, so a trace describes itself. */
    const val UNITS =
        "t_ms ms since the start on the monotonic clock; " +
        "ax..az linear acceleration m/s^2; " +
        "gx..gz gravity m/s^2; " +
        "rx..rz accelerometer with gravity m/s^2; " +
        "wx..wz gyroscope rad/s; " +
        "axes in the phone frame (x right, y top, z out of the screen); " +
        "fix 1 on a row with a GNSS fix; " +
        "lat/lon degrees; speed m/s; accuracy m; " +
        "utc_ms GNSS time; " +
        "bearing degrees; altitude m; " +
        "hr bpm when a beat arrived; " +
        "fix_t_ms the fix's own time"

    /** Column names. No spaces, so cells never need quoting. */
    val COLUMNS: List<String> = listOf(
        "t_ms",
        // Linear acceleration: gravity already removed.
        "ax", "ay", "az",
        // Gravity.
        "gx", "gy", "gz",
        // GNSS fix.
        "fix", "lat", "lon", "speed", "accuracy", "utc_ms", "bearing", "altitude",
        // Raw accelerometer, gravity included.
        "rx", "ry", "rz",
        // Gyroscope.
        "wx", "wy", "wz",
        // Heart rate, blank where no beat arrived.
        "hr",
        // The fix's own timestamp.
        "fix_t_ms",
    )

    /**
     * read() detects this line by its "# t_ms," start. The version follows a space, which read()
     * cuts off, so no column name may contain a space.
     */
    private val columnLine: String = "# ${COLUMNS.joinToString(",")}   ($VERSION)"

    /** The head of a trace: the column line, then the metadata lines. */
    fun header(meta: List<Pair<String, String>>): List<String> =
        listOf(columnLine) + metaLines(meta)

    /**
     * One "# key: value" line per pair. Both halves are trimmed and line
     * breaks in a value become spaces, so each pair stays on one line.
     */
    fun metaLines(meta: List<Pair<String, String>>): List<String> = meta.map { (k, v) ->
        "# ${k.trim()}: ${v.replace('\n', ' ').replace('\r', ' ').trim()}"
    }

    /** Blank cells for whatever a reading does not cover. */
    fun row(r: TraceRow): String {
        // These indices are fixed to the order of COLUMNS, so reordering COLUMNS means changing
        // every index below.
        val cells = arrayOfNulls<String>(COLUMNS.size)
        cells[0] = num(r.tMs, 1)
        vec(cells, 1, r.linear, 4)
        vec(cells, 4, r.gravity, 4)
        val f = r.fix
        // The flag is always written, so a reader can tell "no fix" from a blank cell.
        cells[7] = if (f != null) "1" else "0"
        if (f != null) {
            cells[8]  = num(f.lat, 7)
            cells[9]  = num(f.lon, 7)
            cells[10] = f.speed?.let { num(it.toDouble(), 2) }
            cells[11] = f.accuracy?.let { num(it.toDouble(), 1) }
            // Written as a whole number, with no decimal places.
            cells[12] = f.utcMs.toString()
            cells[13] = f.bearing?.let { num(it.toDouble(), 1) }
            cells[14] = f.altitude?.let { num(it, 1) }
            cells[22] = num(f.tMs, 1)
        }
        vec(cells, 15, r.accelerometer, 4)
        vec(cells, 18, r.gyroscope, 5)
        cells[21] = r.heartRate?.toString()
        // Null cells become empty, so every line has as many cells as COLUMNS.
        return cells.joinToString(",") { it ?: "" }
    }

    /**
     * Parses a trace back into metadata and rows. Lines that do not
     * parse are skipped.
     */
    fun read(lines: Sequence<String>): Trace {
        // Lines that come before any column line are read in the order of COLUMNS.
        var columns: List<String> = COLUMNS
        val metadata = mutableListOf<Pair<String, String>>()
        val rows = mutableListOf<TraceRow>()
        var headerSeen = false
        for (line in lines) {
            val l = line.trim()
            if (l.isEmpty()) continue
            if (l.startsWith("#")) {
                val body = l.removePrefix("#").trim()
                // The first comment line starting with "t_ms," names the columns.
                if (!headerSeen && body.startsWith("t_ms,")) {
                    headerSeen = true
                    // Cutting at the first space drops the "(caltetor trace v1)" suffix.
                    columns = body.substringBefore(" ").split(",").map { it.trim() }
                    continue
                }
                // Split at the first colon, so a value keeps any colons it carries.
                val colon = body.indexOf(':')
                // A line with no colon, or with a colon first, adds no metadata.
                if (colon > 0) metadata += body.substring(0, colon).trim() to body.substring(colon + 1).trim()
                continue
            }
            parse(l, columns)?.let { rows += it }
        }
        return Trace(metadata, rows)
    }

    private fun parse(line: String, columns: List<String>): TraceRow? {
        // Kotlin's split keeps trailing empty cells, so a blank last column still lines up.
        val cells = line.split(",")
        fun d(name: String): Double? =
            columns.indexOf(name).takeIf { it in cells.indices }?.let { cells[it].trim().toDoubleOrNull() }
        fun f(name: String): Float? = d(name)?.toFloat()
        fun v(a: String, b: String, c: String): Vec3? {
            // If any component is blank, the whole vector is null.
            val x = f(a) ?: return null
            val y = f(b) ?: return null
            val z = f(c) ?: return null
            return Vec3(x, y, z)
        }

        val t = d("t_ms") ?: return null   // a line that does not parse yields no row.
        // A fix needs the flag to be exactly 1 and both lat and lon. Without utc_ms, utcMs reads
        // as 0.
        val fix = if (d("fix") == 1.0) {
            val lat = d("lat")
            val lon = d("lon")
            if (lat != null && lon != null) Fix(
                // Without fix_t_ms the row's own time stands in.
                tMs = d("fix_t_ms") ?: t,
                utcMs = d("utc_ms")?.toLong() ?: 0L,
                lat = lat, lon = lon,
                accuracy = f("accuracy"),
                speed = f("speed"),
                bearing = f("bearing"),
                altitude = d("altitude"),
            ) else null
        } else null

        return TraceRow(
            tMs = t,
            linear = v("ax", "ay", "az"),
            gravity = v("gx", "gy", "gz"),
            accelerometer = v("rx", "ry", "rz"),
            gyroscope = v("wx", "wy", "wz"),
            fix = fix,
            heartRate = d("hr")?.toInt(),
        )
    }

    private fun vec(c: Array<String?>, i: Int, v: Vec3?, dp: Int) {
        if (v == null) return
        c[i]     = num(v.x.toDouble(), dp)
        c[i + 1] = num(v.y.toDouble(), dp)
        c[i + 2] = num(v.z.toDouble(), dp)
    }

    /** Fixed decimal places, no exponent; blank for NaN and infinities. */
    internal fun num(v: Double, dp: Int): String {
        if (v.isNaN() || v.isInfinite()) return ""
        var scale = 1L
        // dp 4 gives a scale of 10000.
        for (i in 0 until dp) scale *= 10L
        val r = (v * scale).roundToLong()
        // The sign is written separately so values between -1 and 0 keep it.
        val whole = abs(r) / scale
        val frac = abs(r) % scale
        val sign = if (r < 0) "-" else ""
        if (dp == 0) return "$sign$whole"
        // Example: 1.05 at 2 dp gives frac 5, which is padded to "05", so "1.05".
        return "$sign$whole.${frac.toString().padStart(dp, '0')}"
    }
}
