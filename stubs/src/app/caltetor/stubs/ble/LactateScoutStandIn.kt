// Stand-in: a Lactate Scout lactate meter over BLE (service 557abcf8-…). It keeps the measurements
// it is given in its memory as pages of 15 records × 15 bytes; the host picks the measurement
// memory (write 0x00 to the page type), reads the page count, then writes a page index, gets that
// index back as a "page valid" notification and reads the page data.
package app.caltetor.stubs.ble

import java.io.ByteArrayOutputStream

class LactateScoutStandIn(address: String = "00:11:22:33:44:55", name: String = "LactateScout4") :
    GattStandIn(address, name, advertised = emptyList()) {

    /** One stored measurement; [flags] carries the phase (bits 4-5) and the step marks (0x40 first, 0x80 last). */
    class Measurement(
        val id: Int, val mmolTenths: Int, val year: Int, val month: Int, val day: Int,
        val hour: Int, val minute: Int, val second: Int = 0,
        val flags: Int = 0, val heartRate: Int = 0, val temperature: Int = 0,
    )

    private val memory = mutableListOf<Measurement>()
    private var pageType = -1

    init {
        service(SERVICE, PAGE_TYPE, PAGE_COUNT, PAGE_INDEX, PAGE_VALID, PAGE_DATA)
    }

    fun store(vararg m: Measurement) {
        memory += m
        value(PAGE_COUNT, u16(pages().size))
    }

    private fun pages(): List<ByteArray> = memory.chunked(15).map { chunk ->
        val out = ByteArrayOutputStream()
        for (m in chunk) out.write(record(m))
        out.toByteArray()
    }

    private fun record(m: Measurement) = byteArrayOf(
        m.id.toByte(), (m.id shr 8).toByte(), 0, 0, m.flags.toByte(),
        m.mmolTenths.toByte(), (m.mmolTenths shr 8).toByte(), m.temperature.toByte(), m.heartRate.toByte(),
        m.second.toByte(), m.minute.toByte(), m.hour.toByte(), m.day.toByte(), m.month.toByte(), (m.year - 2000).toByte(),
    )

    override fun onWrite(uuid: String, bytes: ByteArray) {
        when (uuid) {
            PAGE_TYPE -> pageType = bytes.firstOrNull()?.toInt() ?: -1
            PAGE_INDEX -> {
                val index = (bytes[0].toInt() and 0xFF) or ((bytes.getOrElse(1) { 0 }.toInt() and 0xFF) shl 8)
                // Only the measurement memory is kept here; other page types read as empty.
                val page = if (pageType == 0) pages().getOrNull(index) else null
                value(PAGE_DATA, page ?: ByteArray(0))
                notify(PAGE_VALID, u16(index))
            }
        }
    }

    private fun u16(v: Int) = byteArrayOf(v.toByte(), (v shr 8).toByte())

    companion object {
        const val SERVICE = "557abcf8-8774-bd90-e54a-71316cd57509"
        const val PAGE_TYPE = "557abcf8-8774-bd90-e54a-7131112c7509"
        const val PAGE_COUNT = "557abcf8-8774-bd90-e54a-7131122c7509"
        const val PAGE_INDEX = "557abcf8-8774-bd90-e54a-7131132c7509"
        const val PAGE_VALID = "557abcf8-8774-bd90-e54a-7131142c7509"
        const val PAGE_DATA = "557abcf8-8774-bd90-e54a-7131152c7509"
    }
}
