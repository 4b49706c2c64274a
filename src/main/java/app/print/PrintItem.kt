package app.print

import android.view.View

/** One page to snapshot: the view that draws it and the size it is laid out at. */
data class PrintItem(val width: Int, val height: Int, val view: View)
