// Stand-in for the Android host's android.graphics.pdf.PdfDocument, which Robolectric does not implement
// (its native methods are no-ops there, so startPage throws "document is closed!").
// Test-host code, not part of the app: it replaces only PdfDocument's native methods. Each page's canvas
// draws into a white Bitmap of the page's size (needs graphicsMode=NATIVE), and writeTo writes a PDF with
// one page per Bitmap, embedded as a /DeviceRGB /FlateDecode image. Registered in robolectric.properties.
package com.sylatro.cuttingtoolstest.stubs

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.ByteArrayOutputStream
import java.io.OutputStream
import java.util.zip.Deflater

@Implements(PdfDocument::class)
class ShadowPdfDocument {
    private val pages = mutableListOf<Bitmap>()

    @Implementation
    protected fun nativeCreateDocument(): Long {
        val handle = ++lastHandle
        documents[handle] = this
        return handle
    }

    @Implementation
    protected fun nativeFinishPage(nativeDocument: Long) {}

    @Implementation
    protected fun nativeClose(nativeDocument: Long) {
        documents.remove(nativeDocument)
        pages.clear()
    }

    @Implementation
    protected fun nativeWriteTo(nativeDocument: Long, out: OutputStream, chunk: ByteArray) {
        // The handle and the chunk buffer are ignored, and all of this instance's pages are
        // written at once as raster images, where the platform writes the recorded vector content.
        out.write(pdf(pages))
        out.flush()
    }

    companion object {
        private val documents = mutableMapOf<Long, ShadowPdfDocument>()
        private var lastHandle = 0L

        // the page's canvas: a native raster canvas on a white Bitmap, kept by the document
        @JvmStatic
        @Implementation
        protected fun nativeStartPage(
            nativeDocument: Long, pageWidth: Int, pageHeight: Int,
            contentLeft: Int, contentTop: Int, contentRight: Int, contentBottom: Int
        ): Long {
            // The content rectangle arguments are ignored, so drawing starts at the page corner
            // without clipping, unlike the platform, which offsets and clips the canvas to the
            // content rectangle.
            val bitmap = Bitmap.createBitmap(pageWidth, pageHeight, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            documents.getValue(nativeDocument).pages.add(bitmap)
            return ReflectionHelpers.callStaticMethod(
                Canvas::class.java, "nInitRaster", ClassParameter.from(Long::class.java, bitmap.nativeInstance)
            )
        }

        // PDF 1.4: catalog 1, page tree 2, then per page: page, content stream, image
        private fun pdf(bitmaps: List<Bitmap>): ByteArray {
            val out = ByteArrayOutputStream()
            val offsets = mutableListOf<Int>()
            fun write(text: String) = out.write(text.toByteArray(Charsets.ISO_8859_1))
            fun obj(body: String, stream: ByteArray? = null) {
                offsets.add(out.size())
                write("${offsets.size} 0 obj\n$body\n")
                if (stream != null) {
                    write("stream\n")
                    out.write(stream)
                    write("\nendstream\n")
                }
                write("endobj\n")
            }

            write("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n")
            obj("<< /Type /Catalog /Pages 2 0 R >>")
            val kids = bitmaps.indices.joinToString(" ") { "${3 + 3 * it} 0 R" }
            obj("<< /Type /Pages /Kids [$kids] /Count ${bitmaps.size} >>")
            bitmaps.forEachIndexed { i, bitmap ->
                val w = bitmap.width
                val h = bitmap.height
                val n = 3 + 3 * i
                obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $w $h] /Contents ${n + 1} 0 R " +
                    "/Resources << /XObject << /Im0 ${n + 2} 0 R >> >> >>")
                val content = "q $w 0 0 $h 0 0 cm /Im0 Do Q".toByteArray(Charsets.ISO_8859_1)
                obj("<< /Length ${content.size} >>", content)
                val image = deflate(rgb(bitmap))
                obj("<< /Type /XObject /Subtype /Image /Width $w /Height $h /ColorSpace /DeviceRGB " +
                    "/BitsPerComponent 8 /Filter /FlateDecode /Length ${image.size} >>", image)
            }
            val xref = out.size()
            write("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { write("%010d 00000 n \n".format(it)) }
            write("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toByteArray()
        }

        private fun rgb(bitmap: Bitmap): ByteArray {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            val bytes = ByteArray(pixels.size * 3)
            pixels.forEachIndexed { i, p ->
                bytes[3 * i] = (p shr 16).toByte()
                bytes[3 * i + 1] = (p shr 8).toByte()
                bytes[3 * i + 2] = p.toByte()
            }
            return bytes
        }

        private fun deflate(bytes: ByteArray): ByteArray {
            val deflater = Deflater().apply { setInput(bytes); finish() }
            val out = ByteArrayOutputStream()
            val buffer = ByteArray(8192)
            while (!deflater.finished()) out.write(buffer, 0, deflater.deflate(buffer))
            deflater.end()
            return out.toByteArray()
        }
    }
}
