package app.caltetor.core.ble

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.SystemClock
import app.caltetor.core.onwater.BcnStreamTransport
import app.caltetor.core.onwater.BcnTransport
import app.caltetor.core.onwater.CtchDeviceId
import java.io.IOException
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * USB-CDC transport to a BCN on-water beacon. The device is identified by its
 * VID/PID or else its product name, yielding a [BcnTransport] backed by a
 * [BcnStreamTransport].
 */
object BcnUsb {

    const val VENDOR_ID = 0x1209
    const val PRODUCT_ID = 0x0002
    const val PRODUCT_NAME = "ctch bcn"
    private const val ACTION_PERMISSION = "app.caltetor.core.ble.BCN_USB_PERMISSION"

    /** Identity: the BCN's VID/PID, or else its product name. */
    fun isBcn(device: UsbDevice): Boolean =
        (device.vendorId == VENDOR_ID && device.productId == PRODUCT_ID) ||
            runCatching { device.productName }.getOrNull() == PRODUCT_NAME

    /** The attached BCN devices (permission may not yet be granted). */
    fun find(manager: UsbManager): List<UsbDevice> =
        manager.deviceList.values.filter(::isBcn)

    /** The device identity parsed from the USB serial string, or null if the serial can't be read. */
    fun deviceId(device: UsbDevice): CtchDeviceId? =
        runCatching { device.serialNumber }.getOrNull()?.let(CtchDeviceId::parse)

    /** Request permission if needed, suspending until the user answers. */
    suspend fun requestPermission(context: Context, manager: UsbManager, device: UsbDevice): Boolean {
        // Already granted, so no dialog and no receiver.
        if (manager.hasPermission(device)) return true
        return suspendCancellableCoroutine { cont ->
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(c: Context, intent: Intent) {
                    // Unregister on the first matching broadcast so a later one can't resume
                    // again. The isActive check covers a continuation already cancelled.
                    if (intent.action == ACTION_PERMISSION) {
                        runCatching { context.unregisterReceiver(this) }
                        val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
                        if (cont.isActive) cont.resume(granted)
                    }
                }
            }
            val filter = IntentFilter(ACTION_PERMISSION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                @Suppress("UnspecifiedRegisterReceiverFlag") context.registerReceiver(receiver, filter)
            }
            // runCatching covers a receiver that onReceive already unregistered.
            cont.invokeOnCancellation { runCatching { context.unregisterReceiver(receiver) } }
            // FLAG_MUTABLE lets the system add EXTRA_PERMISSION_GRANTED to the intent. setPackage
            // makes the broadcast explicit to this app.
            val pi = PendingIntent.getBroadcast(
                context, 0, Intent(ACTION_PERMISSION).setPackage(context.packageName),
                PendingIntent.FLAG_MUTABLE,
            )
            manager.requestPermission(device, pi)
        }
    }

    /**
     * Claim the CDC interfaces, set the line coding (115200 8-N-1) and DTR, and
     * return the transport. Requires USB permission already granted.
     */
    fun open(manager: UsbManager, device: UsbDevice): BcnTransport {
        // openDevice returns null when permission is missing or the device is gone.
        val conn = manager.openDevice(device) ?: throw IOException("bcn: cannot open the USB device")
        // Close the connection on any failure from here on so it isn't leaked.
        val ports = try {
            CdcPorts.of(device)
        } catch (e: Throwable) {
            conn.close()
            throw e
        }
        // force = true detaches any kernel driver. If the control claim fails, the data claim is
        // skipped.
        if (!conn.claimInterface(ports.control, true) || !conn.claimInterface(ports.data, true)) {
            conn.close()
            throw IOException("bcn: cannot claim the CDC interfaces")
        }
        // The rate is a little-endian 32-bit value: 115200 = 0x0001C200, giving 00 C2 01 00. It is
        // followed by stop bits (0 = 1), parity (0 = none) and data bits (8).
        val lineCoding = byteArrayOf( // 115200 baud, 1 stop, no parity, 8 data (CDC line coding)
            0x00, 0xC2.toByte(), 0x01, 0x00, 0x00, 0x00, 0x08,
        )
        conn.controlTransfer(
            REQ_TYPE_CLASS_INTERFACE_OUT, SET_LINE_CODING, 0, ports.control.id, lineCoding, 7, TIMEOUT_MS,
        )
        if (conn.controlTransfer(
                REQ_TYPE_CLASS_INTERFACE_OUT, SET_CONTROL_LINE_STATE, DTR_RTS, ports.control.id, null, 0, TIMEOUT_MS,
            ) < 0
        ) {
            conn.close()
            throw IOException("bcn: cannot set DTR")
        }
        return BcnStreamTransport(
            incoming = reads(conn, ports.input),
            write = { frame -> write(conn, ports.output, frame) },
            onClose = {
                withContext(Dispatchers.IO) {
                    // Lower the line state first, then release both interfaces, then close.
                    conn.controlTransfer( // drop DTR and RTS
                        REQ_TYPE_CLASS_INTERFACE_OUT, SET_CONTROL_LINE_STATE, 0, ports.control.id, null, 0, TIMEOUT_MS,
                    )
                    conn.releaseInterface(ports.data)
                    conn.releaseInterface(ports.control)
                    conn.close()
                }
            },
        )
    }

    private fun reads(conn: UsbDeviceConnection, input: UsbEndpoint): Flow<ByteArray> = flow {
        // Room for four packets per read. For example, a 64-byte endpoint gives 256 bytes, and a
        // 512-byte endpoint gives 2048.
        val buf = ByteArray(maxOf(input.maxPacketSize, 64) shl 2)
        // Each bulkTransfer blocks for at most READ_POLL_MS, so cancellation is seen within about
        // 200 ms. A timeout returns n <= 0 and just polls again. A failure before the timeout is
        // checked with a status request, and a device that doesn't answer ends the stream.
        while (currentCoroutineContext().isActive) {
            val start = SystemClock.elapsedRealtime()
            val n = conn.bulkTransfer(input, buf, buf.size, READ_POLL_MS)
            // Copy out because buf is overwritten by the next read.
            if (n > 0) {
                emit(buf.copyOf(n))
            } else if (n < 0 && SystemClock.elapsedRealtime() - start < READ_POLL_MS && !responds(conn)) {
                throw IOException("bcn: USB read failed")
            }
        }
    }.flowOn(Dispatchers.IO)

    /** Standard GET_STATUS request to the device; false when it can't be reached. */
    private fun responds(conn: UsbDeviceConnection): Boolean =
        conn.controlTransfer(
            UsbConstants.USB_DIR_IN or UsbConstants.USB_TYPE_STANDARD, 0, 0, 0, ByteArray(2), 2, TIMEOUT_MS,
        ) >= 0

    private suspend fun write(conn: UsbDeviceConnection, output: UsbEndpoint, frame: ByteArray) =
        withContext(Dispatchers.IO) {
            var off = 0
            while (off < frame.size) {
                // A bulk write may send fewer bytes than asked, so resume from off until the whole
                // frame is out. An empty frame sends nothing.
                val n = conn.bulkTransfer(output, frame, off, frame.size - off, TIMEOUT_MS)
                if (n < 0) throw IOException("bcn: USB write failed")
                off += n
            }
        }

    /** The CDC-ACM control + data interfaces and their bulk endpoints. */
    private class CdcPorts(
        val control: UsbInterface,
        val data: UsbInterface,
        val input: UsbEndpoint,
        val output: UsbEndpoint,
    ) {
        companion object {
            fun of(device: UsbDevice): CdcPorts {
                // The first interface of each class is used. Others are ignored.
                val ifaces = (0 until device.interfaceCount).map(device::getInterface)
                val control = ifaces.firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_COMM }
                    ?: throw IOException("bcn: no CDC control interface")
                val data = ifaces.firstOrNull { it.interfaceClass == UsbConstants.USB_CLASS_CDC_DATA }
                    ?: throw IOException("bcn: no CDC data interface")
                val bulk = (0 until data.endpointCount).map(data::getEndpoint)
                    .filter { it.type == UsbConstants.USB_ENDPOINT_XFER_BULK }
                val input = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_IN }
                    ?: throw IOException("bcn: no bulk IN")
                val output = bulk.firstOrNull { it.direction == UsbConstants.USB_DIR_OUT }
                    ?: throw IOException("bcn: no bulk OUT")
                return CdcPorts(control, data, input, output)
            }
        }
    }

    private const val REQ_TYPE_CLASS_INTERFACE_OUT = 0x21 // host→device | class | interface
    private const val SET_LINE_CODING = 0x20
    private const val SET_CONTROL_LINE_STATE = 0x22
    private const val DTR_RTS = 0x03 // DTR | RTS
    private const val TIMEOUT_MS = 1000
    private const val READ_POLL_MS = 200
}
