// Stand-in: a BCN coach station's request handling, shared by its BLE and USB stand-ins. It keeps
// its coach name (SET_NAME 0x40) and the devices the coach accepted into slots (ACCEPT 0x10), and
// answers every request as op|0x80, request id, status, payload: INFO (0x01) with its identity,
// SLOTS (0x17) with the slot table, anything else with status OP (unsupported).
package app.caltetor.stubs.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder

class BcnStation(
    val deviceId: Long = 0x0BC00001,
    val networkId: Int = 0x0042,
    var coachName: String = "Coach",
    val firmware: String = "1.4.0",
    val version: Int = 1,
) {
    /** Slot number to the device id held there. */
    val slots = sortedMapOf<Int, Long>()

    fun info(): ByteArray {
        val name = coachName.toByteArray()
        val fw = firmware.toByteArray()
        val b = ByteBuffer.allocate(16 + name.size + fw.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(version.toByte()).put(0x03).putShort(128).putInt(deviceId.toInt()).putShort(networkId.toShort())
            .putInt(0).put(name.size.toByte()).put(name).put(fw.size.toByte()).put(fw)
        return b.array()
    }

    fun answer(request: ByteArray): ByteArray {
        val op = request[0].toInt() and 0xFF
        val r = ByteBuffer.wrap(request).order(ByteOrder.LITTLE_ENDIAN)
        var payload = ByteArray(0)
        val status = when (op) {
            0x01 -> { payload = info(); 0x0 }
            0x10 -> {
                val device = r.getInt(2).toLong() and 0xFFFFFFFFL
                val free = (0 until 8).firstOrNull { it !in slots }
                if (free == null) 0x4 else { slots[free] = device; 0x0 }
            }
            0x17 -> { payload = slotTable(); 0x0 }
            0x40 -> { coachName = String(request, 2, request.size - 2); 0x0 }
            else -> 0x2
        }
        return byteArrayOf((op or 0x80).toByte(), request[1], status.toByte()) + payload
    }

    private fun slotTable(): ByteArray {
        // slot, device id, flags, rssi, battery, seconds since last heard (0xFF: never)
        val b = ByteBuffer.allocate(1 + 10 * slots.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(slots.size.toByte())
        for ((slot, device) in slots) b.put(slot.toByte()).putInt(device.toInt()).put(0).putShort(-90).put(100).put(0xFF.toByte())
        return b.array()
    }
}
