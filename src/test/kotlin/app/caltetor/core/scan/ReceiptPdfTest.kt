package app.caltetor.core.scan

import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceiptPdfTest {
    private fun jpeg(w: Int, h: Int, type: Int = BufferedImage.TYPE_INT_RGB) =
        ByteArrayOutputStream().also { ImageIO.write(BufferedImage(w, h, type), "jpg", it) }.toByteArray()

    @Test fun `photos become one page each, with a valid cross-reference table`() {
        val pdf = ReceiptPdf.build(listOf(jpeg(300, 600), jpeg(80, 40, BufferedImage.TYPE_BYTE_GRAY)))
        val text = String(pdf, Charsets.ISO_8859_1)
        assertTrue(text.startsWith("%PDF-1.4"))
        assertTrue("/Count 2" in text)
        assertTrue("/Width 300 /Height 600 /ColorSpace /DeviceRGB" in text)
        assertTrue("/Width 80 /Height 40 /ColorSpace /DeviceGray" in text)
        // Every xref entry points at the start of its object, and startxref at the table.
        val xref = text.substringAfterLast("startxref\n").substringBefore('\n').trim().toInt()
        assertTrue(text.startsWith("xref", xref))
        val offsets = Regex("(\\d{10}) 00000 n").findAll(text).map { it.groupValues[1].toInt() }.toList()
        assertEquals(8, offsets.size)
        offsets.forEachIndexed { i, at -> assertTrue(text.startsWith("${i + 1} 0 obj", at)) }
        // The tall photo is scaled to the page height inside the margins and centred.
        assertTrue("q 397.00 0 0 794.00 99.00 24.00 cm /Im0 Do Q" in text)
    }
}
