// Stand-in: a BCN coach station on USB (CDC-ACM, VID 0x1209 / PID 0x0002, product "ctch bcn",
// its device id as the serial). It is attached to Robolectric's UsbManager; the shadow below stands
// in for the USB connection: it takes the CDC set-up (line coding, DTR), hands the bytes the host
// bulk-writes to the station's frame reader (A5 5A, version, length, message, CRC-16/CCITT) and
// answers each request as a frame on the bulk IN endpoint. Use with @Config(shadows = [BcnUsbStandIn.Connection::class]).
package app.caltetor.stubs.ble

import android.content.Context
import android.hardware.usb.IUsbSerialReader
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

class BcnUsbStandIn(val station: BcnStation = BcnStation()) {
    /** Bytes waiting on the bulk IN endpoint. */
    private val toHost = LinkedBlockingQueue<ByteArray>()
    private var fromHost = ByteArray(0)
    var lineCoding: ByteArray? = null; private set
    var dtr = false; private set

    val device: UsbDevice = run {
        val control = UsbInterface(0, 0, "cdc control", UsbConstants.USB_CLASS_COMM, 2, 1)
        val data = UsbInterface(1, 0, "cdc data", UsbConstants.USB_CLASS_CDC_DATA, 0, 0)
        data.setEndpoints(arrayOf(
            UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
        ))
        val config = UsbConfiguration(1, "cdc", 0, 100).apply { setInterfaces(arrayOf(control, data)) }
        val serial = "%08X".format(station.deviceId)
        UsbDevice.Builder("/dev/bus/usb/001/002", 0x1209, 0x0002, 2, 0, 0, "ctch", "ctch bcn", "1.00",
            arrayOf(config), serial, false, false, false, false, false)
            .build(object : IUsbSerialReader.Stub() { override fun getSerial(packageName: String?) = serial })
    }

    /** Plugs the station in: the UsbManager lists it, with permission granted or not. */
    fun plugIn(granted: Boolean = true): UsbManager {
        current = this
        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(UsbManager::class.java)!!
        shadowOf(manager).addOrUpdateUsbDevice(device, granted)
        return manager
    }

    private fun received(bytes: ByteArray) {
        fromHost += bytes
        while (true) {
            val start = (0 until fromHost.size - 1).firstOrNull { fromHost[it] == 0xA5.toByte() && fromHost[it + 1] == 0x5A.toByte() } ?: return
            if (fromHost.size - start < 5) return
            val len = (fromHost[start + 3].toInt() and 0xFF) or ((fromHost[start + 4].toInt() and 0xFF) shl 8)
            if (fromHost.size - start < 7 + len) return
            val body = fromHost.copyOfRange(start + 2, start + 5 + len)
            val crc = (fromHost[start + 5 + len].toInt() and 0xFF) or ((fromHost[start + 6 + len].toInt() and 0xFF) shl 8)
            fromHost = fromHost.copyOfRange(start + 7 + len, fromHost.size)
            if (crc == crc16(body)) toHost += frame(station.answer(body.copyOfRange(3, body.size)))
        }
    }

    private fun frame(message: ByteArray): ByteArray {
        val body = byteArrayOf(station.version.toByte(), message.size.toByte(), (message.size shr 8).toByte()) + message
        val crc = crc16(body)
        return ByteArrayOutputStream().apply {
            write(0xA5); write(0x5A); write(body); write(crc); write(crc shr 8)
        }.toByteArray()
    }

    private fun crc16(b: ByteArray): Int {
        var crc = 0xFFFF
        for (x in b) {
            crc = crc xor ((x.toInt() and 0xFF) shl 8)
            repeat(8) { crc = (if (crc and 0x8000 != 0) (crc shl 1) xor 0x1021 else crc shl 1) and 0xFFFF }
        }
        return crc
    }

    /** The USB connection to whichever station was plugged in last. */
    @Implements(UsbDeviceConnection::class)
    class Connection {
        @Implementation
        fun claimInterface(intf: UsbInterface, force: Boolean) = true

        @Implementation
        fun releaseInterface(intf: UsbInterface) = true

        @Implementation
        fun controlTransfer(requestType: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int): Int {
            val s = current ?: return -1
            when (request) {
                0x20 -> s.lineCoding = buffer?.copyOf(length)
                0x22 -> s.dtr = value and 1 != 0
            }
            return length
        }

        @Implementation
        fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
            transfer(endpoint, buffer, 0, length, timeout)

        @Implementation
        fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int =
            transfer(endpoint, buffer, offset, length, timeout)

        /** IN: the next answer waiting, or -1 after [timeout] ms; OUT: the bytes go to the station. */
        private fun transfer(endpoint: UsbEndpoint, buffer: ByteArray, offset: Int, length: Int, timeout: Int): Int {
            val s = current ?: return -1
            if (endpoint.direction == UsbConstants.USB_DIR_OUT) {
                s.received(buffer.copyOfRange(offset, offset + length))
                return length
            }
            val next = s.toHost.poll(timeout.toLong(), TimeUnit.MILLISECONDS) ?: return -1
            val n = minOf(length, next.size)
            next.copyInto(buffer, offset, 0, n)
            return n
        }

        @Implementation
        fun close() {}
    }

    companion object {
        @Volatile
        private var current: BcnUsbStandIn? = null
    }
}
