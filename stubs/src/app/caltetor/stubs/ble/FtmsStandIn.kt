// Stand-in: a Bluetooth Fitness Machine (FTMS, service 0x1826) — a rower (Rower Data 0x2AD1), an
// indoor bike / smart trainer (Indoor Bike Data 0x2AD2) or a treadmill (Treadmill Data 0x2ACD),
// with Device Information (0x180A). Its Control Point (0x2AD9) keeps what it is sent: control
// must be requested first, then targets (power, speed, incline, simulation grade) and start/stop
// are kept and answered with 0x80 / opcode / result. The bike pedals at the target power it holds.
package app.caltetor.stubs.ble

class FtmsStandIn(
    val kind: Kind,
    address: String = "00:11:22:33:44:02",
    name: String = kind.defaultName,
) : GattStandIn(
    address, name, advertised = listOf(sig("1826")),
    serviceData = mapOf(0x1826 to byteArrayOf(0x01, kind.machineType.toByte(), (kind.machineType shr 8).toByte())),
) {

    /** [machineType] is the FTMS service data's machine-type bit (rower 4, treadmill 0, indoor bike 5). */
    enum class Kind(val data: String, val defaultName: String, val machineType: Int) {
        ROWER(sig("2ad1"), "S4 Rower", 1 shl 4), BIKE(sig("2ad2"), "KICKR 5A1B", 1 shl 5), TREADMILL(sig("2acd"), "Treadmill T1", 1),
    }

    var controlled = false; private set
    var running = false; private set
    var targetWatts: Int? = null; private set
    var targetSpeedKmh: Double? = null; private set
    var targetInclinePercent: Double? = null; private set
    var gradePercent: Double? = null; private set

    init {
        service(sig("1826"), sig("2acc"), kind.data, sig("2ad9"), sig("2ada"))
        service(sig("180a"), sig("2a29"), sig("2a24"), sig("2a25"), sig("2a26"))
        value(sig("2a29"), "Stand-in".toByteArray())
        value(sig("2a25"), "SN-0001".toByteArray())
        value(sig("2acc"), byteArrayOf(0x02, 0x40, 0, 0, 0x0A, 0x20, 0, 0)) // distance, power; power + simulation targets
    }

    override fun onWrite(char: String, bytes: ByteArray) {
        if (char != sig("2ad9") || bytes.isEmpty()) return
        val op = bytes[0].toInt() and 0xFF
        val result = when {
            op == 0x00 -> { controlled = true; 0x01 }
            !controlled -> 0x05 // control not permitted
            op == 0x02 -> { targetSpeedKmh = u16(bytes, 1) / 100.0; 0x01 }
            op == 0x03 -> { targetInclinePercent = s16(bytes, 1) / 10.0; 0x01 }
            op == 0x05 -> { targetWatts = s16(bytes, 1); 0x01 }
            op == 0x07 -> { running = true; 0x01 }
            op == 0x08 -> { running = false; 0x01 }
            op == 0x11 -> { gradePercent = s16(bytes, 3) / 100.0; 0x01 }
            else -> 0x02 // not supported
        }
        notify(sig("2ad9"), byteArrayOf(0x80.toByte(), op.toByte(), result.toByte()))
    }

    /** Rower Data: stroke rate and count, total distance, pace (s/500 m) and power. */
    fun row(strokeRate: Double, strokeCount: Int, meters: Int, paceSeconds: Int, watts: Int) = notify(
        kind.data,
        le(0x002C, 2) + byteArrayOf((strokeRate * 2).toInt().toByte()) + le(strokeCount, 2) + le(meters, 3) +
            le(paceSeconds, 2) + le(watts, 2),
    )

    /** Indoor Bike Data: speed, cadence, total distance, and power — the held target while in ERG. */
    fun ride(speedKmh: Double, cadence: Double, meters: Int, watts: Int = targetWatts ?: 0) = notify(
        kind.data,
        le(0x0054, 2) + le((speedKmh * 100).toInt(), 2) + le((cadence * 2).toInt(), 2) + le(meters, 3) + le(watts, 2),
    )

    /** Treadmill Data: speed, total distance, incline and ramp angle — the held targets once set. */
    fun run(meters: Int, speedKmh: Double = targetSpeedKmh ?: 0.0, inclinePercent: Double = targetInclinePercent ?: 0.0) = notify(
        kind.data,
        le(0x000C, 2) + le((speedKmh * 100).toInt(), 2) + le(meters, 3) + le((inclinePercent * 10).toInt(), 2) + le(0, 2),
    )

    private fun u16(b: ByteArray, i: Int) = (b[i].toInt() and 0xFF) or ((b[i + 1].toInt() and 0xFF) shl 8)
    private fun s16(b: ByteArray, i: Int) = u16(b, i).toShort().toInt()
    private fun le(v: Int, n: Int) = ByteArray(n) { (v shr (8 * it)).toByte() }
}

internal fun sig(short: String) = "0000$short-0000-1000-8000-00805f9b34fb"
