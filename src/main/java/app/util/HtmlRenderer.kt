/*
 * Turns HTML strings into PrintItems sized for snapshotting, then hands them to ViewSnapshotTask
 * in a coroutine on the main thread. All measuring happens in the calling thread before launch, so
 * each item's height is fixed before any snapshot is taken. convert returns at once, and consumer
 * is called later.
 */
package app.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.view.View
import android.widget.TextView
import app.print.PrintItem
import app.print.ViewSnapshotTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Renders HTML pages to bitmaps: each page is laid out as black text on white at the given width,
 * as tall as its content (at least the given height), then ViewSnapshotTask draws each one,
 * passes it through converter and hands the list to consumer. Call on the main thread.
 */
class HtmlRenderer {
    fun convert(
        context: Context,
        pages: ArrayList<String?>,
        width: Int,
        height: Int,
        converter: (Bitmap?) -> Any?,
        consumer: (MutableList<Any?>) -> Unit
    ) {
        val items = pages.map { html ->
            val view = TextView(context).apply {
                // A null page is shown as empty text, and legacy mode puts blank lines between
                // block elements.
                text = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)
                setTextColor(Color.BLACK)
                setBackgroundColor(Color.WHITE)
                // This setter takes sp, so the text scales with the user's font size.
                textSize = 12f
            }
            // An exact width with an unspecified height makes the text wrap at width and report
            // its full height.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            // A short page is padded up to height. For example, height 800 with 500 px of text
            // gives 800, while 1200 px of text keeps 1200.
            PrintItem(width, maxOf(height, view.measuredHeight), view)
        }
        // A new MainScope is made on each call, and launch queues the snapshot, so no bitmap
        // exists yet when convert returns.
        MainScope().launch { ViewSnapshotTask(items, converter, consumer)() }
    }
}
