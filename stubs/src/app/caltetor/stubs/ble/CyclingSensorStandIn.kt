// Stand-in: a cycling sensor over BLE — a power meter (Cycling Power 0x1818, measurement 0x2A63,
// with crank revolutions) or a speed/cadence sensor (CSC 0x1816, measurement 0x2A5B, wheel and
// crank revolutions). It keeps its own revolution counters and event times (1/1024 s) and
// advances them from the riding the test gives it.
package app.caltetor.stubs.ble

class CyclingSensorStandIn(
    val power: Boolean,
    address: String = "00:11:22:33:44:03",
    name: String = if (power) "4iiii Power" else "Wahoo SPEED",
) : GattStandIn(address, name, advertised = listOf(if (power) sig("1818") else sig("1816"))) {

    private var crankRevs = 0
    private var wheelRevs = 0L
    private var seconds = 0.0

    init {
        if (power) service(sig("1818"), sig("2a63"), sig("2a65")) else service(sig("1816"), sig("2a5b"))
    }

    /** Rides [s] seconds at [cadence] rpm (and [watts] on a power meter, [wheelRpm] on a speed sensor), then reports. */
    fun ride(s: Double, cadence: Double, watts: Int = 0, wheelRpm: Double = 0.0) {
        seconds += s
        crankRevs += (cadence * s / 60).toInt()
        wheelRevs += (wheelRpm * s / 60).toLong()
        val t = ((seconds * 1024).toLong() and 0xFFFF).toInt()
        if (power) {
            notify(sig("2a63"), le(0x20, 2) + le(watts, 2) + le(crankRevs, 2) + le(t, 2))
        } else {
            notify(sig("2a5b"), byteArrayOf(0x03) + le(wheelRevs.toInt(), 4) + le(t, 2) + le(crankRevs, 2) + le(t, 2))
        }
    }

    private fun le(v: Int, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
}
