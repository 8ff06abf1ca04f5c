// Stand-in: a Bluetooth LE peripheral under Robolectric. It advertises through Robolectric's
// ShadowBluetoothLeScanner and answers the GATT client that Kable opens through
// ShadowBluetoothDevice.connectGatt → ShadowBluetoothGatt: services to discover, characteristic
// values to read, writes handed to the device model (onWrite), notifications sent back.
// Each device model (Lactate Scout, PM5, FTMS, …) extends it and keeps the state it is sent.
package app.caltetor.stubs.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBluetoothDevice
import org.robolectric.shadows.ShadowBluetoothGatt

abstract class GattStandIn(
    val address: String,
    val name: String,
    /** The services the device advertises (128-bit UUID list of the advertisement). */
    private val advertised: List<String>,
    /** Manufacturer data of the advertisement, by company id. */
    private val manufacturer: Map<Int, ByteArray> = emptyMap(),
    /** Service data of the advertisement, by 16-bit service UUID. */
    private val serviceData: Map<Int, ByteArray> = emptyMap(),
) {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val adapter: BluetoothAdapter =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    val device: BluetoothDevice = adapter.getRemoteDevice(address)

    private val services = LinkedHashMap<UUID, BluetoothGattService>()
    private var gatt: BluetoothGatt? = null
    private var host: BluetoothGattCallback? = null

    /** Every write the host made, in order: characteristic UUID to bytes. */
    val writes = mutableListOf<Pair<String, ByteArray>>()

    /** Declares a service and its characteristics (read, write, notify, each with a CCCD). */
    protected fun service(uuid: String, vararg characteristics: String) {
        val s = BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY)
        for (c in characteristics) {
            val ch = BluetoothGattCharacteristic(
                UUID.fromString(c),
                BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE or
                    BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE or BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
            )
            ch.addDescriptor(
                BluetoothGattDescriptor(CCCD, BluetoothGattDescriptor.PERMISSION_READ or BluetoothGattDescriptor.PERMISSION_WRITE),
            )
            s.addCharacteristic(ch)
        }
        services[s.uuid] = s
    }

    private fun characteristic(uuid: String): BluetoothGattCharacteristic {
        val u = UUID.fromString(uuid)
        return services.values.firstNotNullOfOrNull { it.getCharacteristic(u) }
            ?: error("$name has no characteristic $uuid")
    }

    /** The value a read of [uuid] returns from now on. */
    @Suppress("DEPRECATION")
    fun value(uuid: String, bytes: ByteArray) {
        characteristic(uuid).value = bytes
    }

    /** Sends a notification of [uuid] to the connected host. */
    fun notify(uuid: String, bytes: ByteArray) {
        val g = gatt ?: return
        host?.onCharacteristicChanged(g, characteristic(uuid), bytes)
    }

    /** The characteristics the host has turned notifications on for. */
    val subscribed: MutableSet<String> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    /** Waits until the host listens to every one of [uuids]. */
    suspend fun awaitSubscribed(vararg uuids: String) =
        withTimeout(5_000) { while (!subscribed.containsAll(uuids.toList())) delay(10) }

    /** What the device does with a write from the host. */
    protected open fun onWrite(uuid: String, bytes: ByteArray) {}

    /** What the device does once a host has connected. */
    protected open fun onConnected() {}

    val connected: Boolean get() = gatt?.let { shadowOf(it).isConnected } ?: false

    /** Powers the device on: it takes GATT connections from now on. */
    fun start() {
        shadowOf(adapter).setEnabled(true)
        val shadowDevice = Shadow.extract<ShadowBluetoothDevice>(device)
        shadowDevice.setName(name)
        shadowDevice.setGattConnectionInterceptor { g -> accept(g) }
    }

    /** Waits for a scan to be running, then sends it one advertisement of this device. */
    suspend fun advertise(rssi: Int = -55) {
        val scanner = shadowOf(adapter.bluetoothLeScanner)
        withTimeout(5_000) { while (scanner.scanCallbacks.isEmpty()) delay(20) }
        val result = ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi, System.nanoTime())
        scanner.scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result) }
    }

    private fun accept(g: BluetoothGatt) {
        val shadow: ShadowBluetoothGatt = shadowOf(g)
        val kable = shadow.gattCallback
        gatt = g
        host = kable
        for (s in services.values) {
            shadow.addDiscoverableService(s)
            s.characteristics.forEach(shadow::allowCharacteristicNotification)
        }
        // The shadow reports reads with the old 3-argument callback; hand the host the value form
        // too, and show each write to the device model once the host has its answer.
        shadow.gattCallback = object : BluetoothGattCallback() {
            override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) =
                kable.onConnectionStateChange(gatt, status, newState)
            override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) = kable.onServicesDiscovered(gatt, status)
            override fun onMtuChanged(gatt: BluetoothGatt, mtu: Int, status: Int) = kable.onMtuChanged(gatt, mtu, status)
            @Suppress("DEPRECATION")
            override fun onDescriptorWrite(gatt: BluetoothGatt, d: BluetoothGattDescriptor, status: Int) {
                val id = d.characteristic.uuid.toString()
                if (d.uuid == CCCD && (d.value?.firstOrNull()?.toInt() ?: 0) != 0) subscribed += id else subscribed -= id
                kable.onDescriptorWrite(gatt, d, status)
            }
            @Deprecated("the shadow's form")
            override fun onCharacteristicRead(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) =
                kable.onCharacteristicRead(gatt, c, c.value ?: ByteArray(0), status)
            override fun onCharacteristicWrite(gatt: BluetoothGatt, c: BluetoothGattCharacteristic, status: Int) {
                val bytes = c.value ?: ByteArray(0)
                kable.onCharacteristicWrite(gatt, c, status)
                writes += c.uuid.toString() to bytes
                onWrite(c.uuid.toString(), bytes)
            }
            override fun onReadRemoteRssi(gatt: BluetoothGatt, rssi: Int, status: Int) = kable.onReadRemoteRssi(gatt, rssi, status)
        }
        shadow.notifyConnection(address)
        onConnected()
    }

    /** Flags, complete local name, 128-bit service UUIDs, service data and manufacturer data, as AD structures. */
    private fun advertisement(): ByteArray {
        val out = ByteArrayOutputStream()
        fun ad(type: Int, data: ByteArray) {
            out.write(data.size + 1); out.write(type); out.write(data)
        }
        ad(0x01, byteArrayOf(0x06))
        ad(0x09, name.toByteArray())
        if (advertised.isNotEmpty()) {
            val b = ByteBuffer.allocate(16 * advertised.size).order(ByteOrder.LITTLE_ENDIAN)
            for (u in advertised.map(UUID::fromString)) {
                b.putLong(u.leastSignificantBits); b.putLong(u.mostSignificantBits)
            }
            ad(0x07, b.array())
        }
        for ((id, data) in serviceData) ad(0x16, byteArrayOf(id.toByte(), (id shr 8).toByte()) + data)
        for ((id, data) in manufacturer) ad(0xFF, byteArrayOf(id.toByte(), (id shr 8).toByte()) + data)
        return out.toByteArray()
    }

    companion object {
        val CCCD: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb")
    }
}
