/*
 * Renders each PrintItem's view off-screen into a bitmap after a 500 ms pause and converts each
 * bitmap through converter. The results are passed to consumer as one list, in the same order as
 * views.
 */
package app.print

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import kotlinx.coroutines.delay
import kotlin.math.abs

class ViewSnapshotTask(
    private val views: List<PrintItem>,
    private val converter: (Bitmap?) -> Any?,
    private val consumer: (MutableList<Any?>) -> Unit
) {

    suspend operator fun invoke() {
        delay(500)

        val result = views.map { item ->
            if (item.width > 0) {
                val view = item.view

                val bitmap = if (item.height > 0 && item.width > 0) {
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        abs(item.width),
                        View.MeasureSpec.EXACTLY
                    )
                    val heightSpec = View.MeasureSpec.makeMeasureSpec(
                        abs(item.height),
                        View.MeasureSpec.EXACTLY
                    )

                    // EXACTLY specs force the view to the item's size, so a 384×200 item gives a
                    // 384×200 bitmap. The layout at 0,0 places the view before it is drawn.
                    view.measure(widthSpec, heightSpec)
                    view.layout(
                        0,
                        0,
                        view.measuredWidth,
                        view.measuredHeight
                    )

                    // RGB_565 stores 2 bytes per pixel and has no alpha channel, so a 384×200
                    // snapshot takes 153,600 bytes.
                    val snapshot = Bitmap.createBitmap(
                        view.measuredWidth,
                        view.measuredHeight,
                        Bitmap.Config.RGB_565
                    )

                    view.draw(Canvas(snapshot))
                    snapshot
                } else {
                    null
                }
                converter(bitmap)
            } else {
                null
            }
        }

        consumer(result.toMutableList())
    }
}
