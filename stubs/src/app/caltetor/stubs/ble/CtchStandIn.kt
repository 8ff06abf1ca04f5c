// Stand-in: a CTCH on-water unit's phone link over BLE (service 60a60001-…; 0002 status, 0003 live,
// 0005 control, 0006 response, 0008 oar stroke). It keeps what the phone sends over the control
// characteristic — the time (SET_TIME), the athlete profile (SET_PROFILE), the rower token
// (SET_TOKEN), the coach-network key (SET_KEY) — and answers each request with op|0x80, the
// request id and a status, and GET_PROFILE with the athlete record built from what it holds.
// Its status record (version 2) reports its device id and whether a key and token are set.
package app.caltetor.stubs.ble

import java.nio.ByteBuffer
import java.nio.ByteOrder
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class CtchStandIn(
    val deviceId: Long = 0x1A2B3C4D,
    address: String = "00:11:22:33:44:08",
    name: String = "ctch 1A2B3C4D",
    private val version: Int = 2,
) : GattStandIn(address, name, advertised = listOf(ctch("0001"))) {

    var utcMs: Long? = null; private set
    var profile: ByteArray? = null; private set
    var token: ByteArray? = null; private set
    var keyNetwork: Int? = null; private set
    var key: ByteArray? = null; private set

    init {
        service(ctch("0001"), ctch("0002"), ctch("0003"), ctch("0004"), ctch("0005"), ctch("0006"), ctch("0007"), ctch("0008"))
        publishStatus()
    }

    private fun publishStatus() {
        val flags = 0x01 or (if (utcMs != null) 0x08 else 0) or (if (key != null) 0x40 else 0) or (if (token != null) 0x80 else 0)
        val b = ByteBuffer.allocate(29).order(ByteOrder.LITTLE_ENDIAN)
        b.put(version.toByte()).put(flags.toByte()).putShort(244).putInt(1000).putInt(2000)
            .putLong(utcMs ?: 0L).putInt(3600).putInt(deviceId.toInt()).put(0)
        value(ctch("0002"), b.array())
    }

    override fun onWrite(char: String, bytes: ByteArray) {
        if (char != ctch("0005") || bytes.size < 2) return
        val op = bytes[0].toInt() and 0xFF
        val id = bytes[1]
        val r = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
        var payload = ByteArray(0)
        val status = when (op) {
            0x02 -> { utcMs = r.getLong(2); 0x00 }
            0x40 -> { profile = bytes.copyOfRange(2, 11); 0x00 }
            0x41 -> { val n = bytes[2].toInt() and 0xFF; token = bytes.copyOfRange(3, 3 + n).takeIf { n > 0 }; 0x00 }
            0x42 -> {
                val network = r.getShort(2).toInt() and 0xFFFF
                key = if (bytes.size >= 20) bytes.copyOfRange(4, 20) else null
                keyNetwork = if (key != null) network else null
                0x00
            }
            0x43 -> { payload = record(); 0x00 }
            else -> 0x02 // unknown op
        }
        publishStatus()
        notify(ctch("0006"), byteArrayOf((op or 0x80).toByte(), id, status.toByte()) + payload)
    }

    /** flags, profile (9), key network u16, key check u32, token length, token. */
    private fun record(): ByteArray {
        val t = token ?: ByteArray(0)
        val b = ByteBuffer.allocate(17 + t.size).order(ByteOrder.LITTLE_ENDIAN)
        b.put(((if (key != null) 1 else 0) or (if (token != null) 2 else 0)).toByte())
        b.put(profile ?: ByteArray(9)).putShort((keyNetwork ?: 0).toShort()).putInt(check().toInt()).put(t.size.toByte()).put(t)
        return b.array()
    }

    /** First four bytes of AES-128(key, zero block), little-endian. */
    private fun check(): Long {
        val k = key ?: return 0
        val c = Cipher.getInstance("AES/ECB/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(k, "AES")) }
        return ByteBuffer.wrap(c.doFinal(ByteArray(16))).order(ByteOrder.LITTLE_ENDIAN).getInt(0).toLong() and 0xFFFFFFFFL
    }
}

private fun ctch(n: String) = "60a6$n-4ec1-4c92-95b8-4488901660ad"
