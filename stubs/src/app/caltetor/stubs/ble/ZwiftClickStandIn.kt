// Stand-in: a Zwift Click shifter over BLE (service 0xFC82: async 0002, sync-rx 0003, sync-tx 0004;
// manufacturer data under company 0x094A; battery 0x180F). It answers the "RideOn" handshake in
// plain text and sends its two buttons' state as Click frames (0x37, protobuf fields 1 and 2,
// 0 = pressed). It keeps the commands it is sent (vibrate).
package app.caltetor.stubs.ble

class ZwiftClickStandIn(address: String = "00:11:22:33:44:07", name: String = "Zwift Click") :
    GattStandIn(address, name, advertised = listOf(sig("fc82")), manufacturer = mapOf(0x094A to byteArrayOf(0x09, 0x01))) {

    val commands = mutableListOf<ByteArray>()

    init {
        service(sig("fc82"), ZWIFT + "0002" + BASE, ZWIFT + "0003" + BASE, ZWIFT + "0004" + BASE)
        service(sig("180f"), sig("2a19"))
        value(sig("2a19"), byteArrayOf(87))
    }

    override fun onWrite(char: String, bytes: ByteArray) {
        if (char != ZWIFT + "0003" + BASE) return
        if (bytes.size >= 6 && bytes.copyOf(6).decodeToString() == "RideOn") notify(ZWIFT + "0004" + BASE, "RideOn".toByteArray())
        else commands += bytes
    }

    /** Sends the state of both buttons. */
    fun buttons(rightPressed: Boolean, leftPressed: Boolean) = notify(
        ZWIFT + "0002" + BASE,
        byteArrayOf(0x37, 0x08, if (rightPressed) 0 else 1, 0x10, if (leftPressed) 0 else 1),
    )

    private companion object {
        const val ZWIFT = "0000"
        const val BASE = "-19ca-4651-86e5-fa29dcdd09d1"
    }
}
