/*
 * Writes a PDF 1.4 file by hand into a byte buffer: each object is numbered as it is written and
 * its byte offset recorded, and the closing cross-reference table and trailer point back at those
 * offsets. Each JPEG goes in unchanged as a DCTDecode image, and JpegInfo only reads its frame
 * header for the size and colour model that the image dictionary and the page scale need.
 */
package app.caltetor.core.scan

import java.io.ByteArrayOutputStream

/** Puts receipt photos (JPEG) into one PDF, one A4 page per photo, each scaled to fit inside the margins. */
object ReceiptPdf {
    private const val PAGE_W = 595.0
    private const val PAGE_H = 842.0
    private const val MARGIN = 24.0

    fun build(jpegs: List<ByteArray>): ByteArray {
        require(jpegs.isNotEmpty()) { "no pages" }
        val out = ByteArrayOutputStream()
        val offsets = mutableListOf<Int>()

        // Object numbers are implicit: each call takes offsets.size after the append, so objects
        // must be written in exactly the order their references assume.
        fun obj(body: ByteArray) {
            offsets += out.size()
            out.write("${offsets.size} 0 obj\n".toByteArray(Charsets.US_ASCII))
            out.write(body)
            out.write("\nendobj\n".toByteArray(Charsets.US_ASCII))
        }
        fun obj(text: String) = obj(text.toByteArray(Charsets.US_ASCII))

        out.write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".toByteArray(Charsets.ISO_8859_1))
        // Objects: 1 catalog, 2 page tree, then per page: page, image, content.
        val kids = jpegs.indices.joinToString(" ") { "${3 + it * 3} 0 R" }
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [$kids] /Count ${jpegs.size} >>")
        jpegs.forEachIndexed { i, jpeg ->
            val info = JpegInfo.of(jpeg)
            // Pages take every third number, so with two photos they are 3 and 6 (kids reads 3 0 R
            // 6 0 R), each followed by its image at page + 1 and its content at page + 2.
            val page = 3 + i * 3
            // The smaller ratio keeps both sides inside the 547 by 794 area: a 3000 by 4000 photo
            // scales by 0.1823 to 547 by 729.33 and is centred at x 24, y 56.33.
            val scale = minOf((PAGE_W - 2 * MARGIN) / info.width, (PAGE_H - 2 * MARGIN) / info.height)
            val w = info.width * scale
            val h = info.height * scale
            val x = (PAGE_W - w) / 2
            val y = (PAGE_H - h) / 2
            obj(
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${PAGE_W.toInt()} ${PAGE_H.toInt()}] " +
                    "/Resources << /XObject << /Im$i ${page + 1} 0 R >> >> /Contents ${page + 2} 0 R >>",
            )
            val head = "<< /Type /XObject /Subtype /Image /Width ${info.width} /Height ${info.height} " +
                "/ColorSpace /${info.colorSpace} /BitsPerComponent 8 /Filter /DCTDecode /Length ${jpeg.size} >>\nstream\n"
            obj(head.toByteArray(Charsets.US_ASCII) + jpeg + "\nendstream".toByteArray(Charsets.US_ASCII))
            val content = "q ${fmt(w)} 0 0 ${fmt(h)} ${fmt(x)} ${fmt(y)} cm /Im$i Do Q"
            obj("<< /Length ${content.length} >>\nstream\n$content\nendstream")
        }
        val xref = out.size()
        // Entry 0 heads the free list; each object then gets one 20-byte line with its ten-digit
        // offset, in object-number order because offsets was filled in that order.
        val table = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { table.append("%010d 00000 n \n".format(it)) }
        table.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(table.toString().toByteArray(Charsets.US_ASCII))
        return out.toByteArray()
    }

    /**
     * Locale.ROOT keeps the decimal mark a dot, as PDF number syntax needs.
     */
    private fun fmt(v: Double) = "%.2f".format(java.util.Locale.ROOT, v)

    /** Size and colour model from a JPEG's start-of-frame segment. */
    private class JpegInfo(val width: Int, val height: Int, val colorSpace: String) {
        companion object {
            fun of(jpeg: ByteArray): JpegInfo {
                fun u8(i: Int) = jpeg[i].toInt() and 0xFF
                fun u16(i: Int) = (u8(i) shl 8) or u8(i + 1)
                require(jpeg.size > 4 && u8(0) == 0xFF && u8(1) == 0xD8) { "not a JPEG" }
                var i = 2
                // Looping only while i + 9 is inside the array keeps every read below in bounds.
                while (i + 9 < jpeg.size) {
                    if (u8(i) != 0xFF) { i++; continue }
                    val marker = u8(i + 1)
                    // Fill bytes and markers without a length.
                    if (marker == 0xFF || marker == 0x01 || marker in 0xD0..0xD7) { i++; continue }
                    val length = u16(i + 2)
                    if (marker in 0xC0..0xCF && marker != 0xC4 && marker != 0xC8 && marker != 0xCC) {
                        // After the two length bytes come the precision, the height at i + 5, the
                        // width at i + 7 and the component count at i + 9: a count of 1 maps to
                        // grey, 4 to CMYK and any other count to RGB.
                        val space = when (u8(i + 9)) {
                            1 -> "DeviceGray"
                            4 -> "DeviceCMYK"
                            else -> "DeviceRGB"
                        }
                        return JpegInfo(width = u16(i + 7), height = u16(i + 5), colorSpace = space)
                    }
                    // The length counts its own two bytes but not the marker's two, so adding 2
                    // lands on the next marker.
                    i += 2 + length
                }
                throw IllegalArgumentException("JPEG without a frame header")
            }
        }
    }
}
