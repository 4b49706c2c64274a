/*
 * Renders one page of an open PDF document to PNG bytes and sends them back through the Result.
 * The Pdfium core comes from the shared ObjectRef's element. The page is opened and its size read,
 * then a bitmap sized from the screen width and the scale factor is drawn and compressed. Success
 * is delivered on the main dispatcher, and exceptions are answered with an "Exception" error that
 * carries the exception text.
 */
package app.pdf

import android.content.res.Resources
import android.graphics.Bitmap
import android.util.Size
import descriptor.DescriptorHolder
import kotlin.jvm.internal.Ref.ObjectRef
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.flutter.plugin.common.MethodChannel.Result
import vn.com.misa.ms_pdf_helper.pdfium.PdfiumCore

class PageRenderer(
    private val state: ObjectRef<*>,
    private val document: DescriptorHolder,
    private val pageIndex: Int,
    private val scale: Int,
    private val listener: Result
)
{
    suspend fun run()
    {
        try {
            // If element is not a PdfiumCore, the cast throws and the catch sends the error reply.
            val instance = state.element as PdfiumCore
            instance.openPage(document, pageIndex)
            val size = Size(
                instance.getPageWidth(document, pageIndex),
                instance.getPageHeight(document, pageIndex)
            )
            // Render at least at the page's own width, keeping its aspect ratio
            var displayWidth = Resources.getSystem().displayMetrics.widthPixels
            val ratio = size.height.toDouble() / size.width
            val minWidth = size.width
            // The base width is max(screen width, page width). For example, on a 1080-pixel screen
            // a 612x792 page gives ratio 1.294 and fullHeight 1397.6; scale 2 then yields
            // 2160x2795.
            if (displayWidth < minWidth) {
                displayWidth = minWidth
            }
            val fullHeight = displayWidth * ratio
            val width = displayWidth * scale
            // Height is truncated only after scaling, so fractional pixels are not multiplied.
            val height = (fullHeight * scale).toInt()
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )
            // -1 is opaque white in ARGB, so any area the renderer leaves unpainted comes out
            // white.
            bitmap.eraseColor(-1)

            instance.renderPageBitmap(document, bitmap, pageIndex, width, height)
            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality argument has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            withContext(Dispatchers.Main) {
                listener.success(stream.toByteArray())
            }
            return
        } catch (exception: Exception) {
            exception.printStackTrace()
            listener.error("Exception", exception.toString(), null)
            return
        }
    }
}
