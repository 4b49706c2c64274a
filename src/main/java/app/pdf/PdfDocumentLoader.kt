/*
 * Opens a PDF passed as raw bytes, registers it in the session under the caller's documentID and
 * replies with a description of each page. The bytes go to a temp file, which is opened read-only
 * as a ParcelFileDescriptor and handed to the session's Pdfium core. That core is created only if
 * the session has none, and it is stored back so later calls reuse it. Each page is opened to read
 * its size, and the result is a list of maps holding documentID, pageIndex, width and height. A
 * missing map, data or ID answers success(null).
 */
package app.pdf

import android.os.ParcelFileDescriptor
import android.util.Size
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import vn.com.misa.ms_pdf_helper.pdfium.PdfiumCore

class PdfDocumentLoader(
    private val arguments: MethodCall,
    private val session: PdfPlugin,
    private val listener: Result
)
{
    suspend fun run()
    {
        try {
            // Non-map arguments turn into null here instead of throwing.
            val map = arguments.arguments as? Map<String, Any?>
            if (map == null) {
                withContext(Dispatchers.Main) {
                    listener.success(null)
                }
                return
            }
            val data = map["data"] as? ByteArray
            if (data == null) {
                withContext(Dispatchers.Main) {
                    listener.success(null)
                }
                return
            }
            val stringID = map["documentID"] as? String
            if (stringID == null) {
                withContext(Dispatchers.Main) {
                    listener.success(null)
                }
                return
            } else {
                val file = File.createTempFile(".ms_pdf_helper", ".pdf")
                // The stream is fully written and closed before the descriptor opens the file, so
                // Pdfium sees the complete bytes.
                val output = FileOutputStream(file)
                output.write(data)
                output.close()
                val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // The open descriptor keeps the bytes readable; the file itself is not kept.
                file.delete()
                var instance = session.pdfiumCore
                if (instance == null) {
                    instance = PdfiumCore(session.context)
                    session.pdfiumCore = instance
                }
                val document = instance.openDocument(descriptor)
                // A repeated documentID replaces the earlier entry in openDocuments.
                session.openDocuments[stringID] = document

                val pages = mutableListOf<Map<String, Any?>>()
                // A document with zero pages yields an empty list rather than null.
                for (i in 0 until instance.getPageCount(document)) {
                    val page = mutableMapOf<String, Any?>()
                    instance.openPage(document, i)
                    val size = Size(
                        instance.getPageWidth(document, i),
                        instance.getPageHeight(document, i)
                    )
                    page["documentID"] = stringID
                    page["pageIndex"] = i
                    page["width"] = size.width
                    page["height"] = size.height
                    // Entries are appended in page order, so for a two-page file pageIndex 0 and 1
                    // match list positions 0 and 1.
                    pages += page
                }
                withContext(Dispatchers.Main) {
                    listener.success(pages)
                }
                return
            }
        } catch (exception: Exception) {
            listener.error("Exception", exception.toString(), null)
            return
        }
    }
}
