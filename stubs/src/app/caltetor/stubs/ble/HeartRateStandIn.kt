// Stand-in: a heart-rate strap over BLE (Heart Rate service 0x180D): measurement 0x2A37 with
// sensor contact and RR intervals, body sensor location 0x2A38 (chest). It beats at the rate the
// test sets and reports each beat's RR interval in 1/1024 s.
package app.caltetor.stubs.ble

class HeartRateStandIn(address: String = "00:11:22:33:44:04", name: String = "HRM-Pro:123") :
    GattStandIn(address, name, advertised = listOf(sig("180d"))) {

    init {
        service(sig("180d"), sig("2a37"), sig("2a38"))
        value(sig("2a38"), byteArrayOf(1))
    }

    /** One measurement at [bpm], contact detected, with the matching RR interval. */
    fun beat(bpm: Int) {
        val rr = 60 * 1024 / bpm
        notify(sig("2a37"), byteArrayOf(0x16, bpm.toByte(), rr.toByte(), (rr shr 8).toByte()))
    }
}
