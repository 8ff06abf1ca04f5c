// Stand-in: a Concept2 PM5 rowing monitor over BLE (services ce060010/20/30-…). It keeps a rowing
// session that the test rows stroke by stroke and streams it on the rowing characteristics
// (0x31 general status, 0x32 additional status 1, 0x35 stroke data, 0x36 additional stroke data,
// little-endian per the PM5 Bluetooth interface). On the control characteristics it takes CSAFE
// frames: a standard frame (F1) of SET_PM_CFG commands is kept as the programmed workout and
// answered with a status frame; an extended frame (F0) asking for the race data (0x7F/0xC6) is
// answered from the session.
package app.caltetor.stubs.ble

import java.io.ByteArrayOutputStream

class Pm5StandIn(address: String = "00:11:22:33:44:01", name: String = "PM5 430000001") :
    GattStandIn(address, name, advertised = listOf(uuid("0000"))) {

    /** What the PM5 was programmed with: CSAFE command code to its data bytes, in order. */
    val programmed = mutableListOf<Pair<Int, ByteArray>>()
    /** True once a program ended with the "prepare to row" screen. */
    var workoutReady = false
        private set

    // The rowing session.
    var elapsed = 0.0; private set
    var meters = 0.0; private set
    var strokes = 0; private set
    private var pending = ByteArray(0)
    private var toggle = 0

    init {
        service(uuid("0010"), uuid("0012"), uuid("0014"), uuid("0016"))
        service(uuid("0020"), uuid("0021"), uuid("0022"))
        service(uuid("0030"), uuid("0031"), uuid("0032"), uuid("0033"), uuid("0034"), uuid("0035"), uuid("0036"),
            uuid("0037"), uuid("0038"), uuid("0039"), uuid("003a"), uuid("003d"))
        value(uuid("0012"), "430000001".toByteArray())
        value(uuid("0014"), "171.000".toByteArray())
    }

    /** Rows one stroke of [seconds] and [strokeMeters] at [watts] and [rate] spm, and streams it. */
    fun stroke(seconds: Double, strokeMeters: Double, watts: Int, rate: Int) {
        elapsed += seconds
        meters += strokeMeters
        strokes++
        val pace = (seconds * 500.0 / strokeMeters * 100).toInt()
        val t = (elapsed * 100).toInt()
        val d = (meters * 10).toInt()
        notify(uuid("0031"), le(t, 3) + le(d, 3) + byteArrayOf(0, 0, 1, 1, 2) + le(meters.toInt(), 3) + le(0, 3) + byteArrayOf(0, 120))
        notify(uuid("0032"), le(t, 3) + le((strokeMeters / seconds * 1000).toInt(), 2) + byteArrayOf(rate.toByte(), 255.toByte()) +
            le(pace, 2) + le(pace, 2) + le(0, 2) + le(0, 3) + byteArrayOf(0))
        notify(uuid("0035"), le(t, 3) + le(d, 3) + byteArrayOf(140.toByte(), 80) + le(170, 2) + le((strokeMeters * 100).toInt(), 2) +
            le(2000, 2) + le(1200, 2) + le(5000, 2) + le(strokes, 2))
        notify(uuid("0036"), le(t, 3) + le(watts, 2) + le(900, 2) + le(strokes, 2) + le(0, 3) + le(0, 3))
    }

    private var splitStartElapsed = 0.0
    private var splitStartMeters = 0.0
    private var splits = 0

    /** Closes a split at the session's current point: split/interval data (0x37) and its additional data (0x38). */
    fun split(averageRate: Int, watts: Int) {
        val t = (elapsed * 100).toInt()
        val time = elapsed - splitStartElapsed
        val dist = meters - splitStartMeters
        splits++
        notify(uuid("0037"), le(t, 3) + le((meters * 10).toInt(), 3) + le((time * 10).toInt(), 3) + le(dist.toInt(), 3) +
            le(0, 2) + le(0, 2) + byteArrayOf(0, splits.toByte()))
        notify(uuid("0038"), le(t, 3) + byteArrayOf(averageRate.toByte(), 255.toByte(), 255.toByte()) +
            le((time * 500 / dist * 10).toInt(), 2) + le(12, 2) + le(900, 2) + le((dist / time * 1000).toInt(), 2) + le(watts, 2) +
            byteArrayOf(120, splits.toByte(), 0))
        splitStartElapsed = elapsed
        splitStartMeters = meters
    }

    override fun onWrite(char: String, bytes: ByteArray) {
        if (char != uuid("0021")) return
        pending += bytes
        if ((pending.last().toInt() and 0xFF) != 0xF2) return
        val frame = pending
        pending = ByteArray(0)
        val inner = unstuff(frame.copyOfRange(1, frame.size - 1))
        when (frame[0].toInt() and 0xFF) {
            0xF1 -> notify(uuid("0022"), standardReply(inner))
            0xF0 -> notify(uuid("0022"), extendedReply(inner))
        }
    }

    /** Keeps the SET_PM_CFG commands; a bad checksum is answered with status "bad". */
    private fun standardReply(inner: List<Int>): ByteArray {
        val contents = inner.dropLast(1)
        if (contents.fold(0) { a, b -> a xor b } != inner.last()) return status(0x20)
        var i = 2 // past the 0x76 wrapper and its length
        while (i + 1 < contents.size) {
            val code = contents[i]
            val len = contents[i + 1]
            val data = contents.subList(i + 2, minOf(i + 2 + len, contents.size)).map { it.toByte() }.toByteArray()
            programmed += code to data
            if (code == 0x13) workoutReady = data.contentEquals(byteArrayOf(1, 1))
            i += 2 + len
        }
        return status(0x00)
    }

    /** Answers a race-data request (GET_PM_DATA 0xC6) from the session. */
    private fun extendedReply(inner: List<Int>): ByteArray {
        val contents = inner.drop(2).dropLast(1)
        val asksRace = contents.windowed(3).any { it == listOf(0x7F, 1, 0xC6) }
        val data = if (!asksRace) emptyList() else {
            val pace = if (meters > 0) (elapsed * 500 / meters * 100).toLong() else 0L
            val race = be(0, 4) + be((meters * 10).toLong(), 4) + be(pace, 2) + be((elapsed * 100).toLong(), 4) +
                byteArrayOf(24, 2, 90, 1, 1, 0, 0, 6) // rate, rowing, battery, stroke state, rowing, epm, operation, start state
            listOf(0x7F, race.size + 2, 0xC6, race.size) + race.map { it.toInt() and 0xFF }
        }
        val payload = listOf(statusByte(0x00)) + data
        val out = ByteArrayOutputStream()
        out.write(0xF0)
        for (b in listOf(0x00, 0xFD) + payload + payload.fold(0) { a, b -> a xor b }) stuff(out, b)
        out.write(0xF2)
        return out.toByteArray()
    }

    private fun statusByte(previous: Int): Int {
        toggle = toggle xor 0x80
        return toggle or previous or 0x01
    }

    private fun status(previous: Int): ByteArray {
        val s = statusByte(previous)
        return byteArrayOf(0xF1.toByte(), s.toByte(), s.toByte(), 0xF2.toByte())
    }

    private fun unstuff(b: ByteArray): List<Int> {
        val out = mutableListOf<Int>()
        var i = 0
        while (i < b.size) {
            val v = b[i].toInt() and 0xFF
            if (v == 0xF3 && i + 1 < b.size) { out += (b[i + 1].toInt() and 0xFF) + 0xF0; i += 2 } else { out += v; i++ }
        }
        return out
    }

    private fun stuff(out: ByteArrayOutputStream, v: Int) {
        if (v in 0xF0..0xF3) { out.write(0xF3); out.write(v - 0xF0) } else out.write(v)
    }

    private fun le(v: Int, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
    private fun be(v: Long, n: Int) = ByteArray(n) { (v shr (8 * (n - 1 - it))).toByte() }
}

private fun uuid(suffix: String) = "ce06$suffix-43e5-11e4-916c-0800200c9a66"
