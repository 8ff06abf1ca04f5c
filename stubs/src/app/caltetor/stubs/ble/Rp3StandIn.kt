// Stand-in: an RP3 rowing machine's flywheel sensor over BLE (the Cycling Speed and Cadence
// service 0x1816 under an "RP3" name; pulses on 0x2A5B). It rows strokes on a simulated flywheel
// (the library's SyntheticFlywheel physics, 8 magnets) and sends the time between magnet pulses as
// big-endian 16-bit counts of its 64/48 MHz clock, ten per notification.
package app.caltetor.stubs.ble

import app.caltetor.core.flywheel.SyntheticFlywheel

class Rp3StandIn(address: String = "00:11:22:33:44:06", name: String = "RP3 Model S") :
    GattStandIn(address, name, advertised = listOf(sig("1816"))) {

    private val tick = 64.0 / 48_000_000.0

    init {
        service(sig("1816"), sig("2a5b"))
    }

    /** The notifications for [strokes] strokes at [rate] spm, and the flywheel's true strokes. */
    fun row(strokes: Int, rate: Double = 24.0): Pair<List<ByteArray>, SyntheticFlywheel.Run> {
        val run = SyntheticFlywheel(strokeRate = rate, startOmega = 60.0).run(strokes)
        val frames = run.intervals.chunked(10).map { chunk ->
            val out = ByteArray(chunk.size * 2)
            chunk.forEachIndexed { i, s ->
                val ticks = (s / tick).toLong().coerceIn(1, 0xFFFF).toInt()
                out[2 * i] = (ticks shr 8).toByte(); out[2 * i + 1] = ticks.toByte()
            }
            out
        }
        return frames to run
    }

    fun send(frame: ByteArray) = notify(sig("2a5b"), frame)
}
