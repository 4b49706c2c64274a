/*
 * Makes a frame visible and moves it to the top of its parent's drawing order.
 */
package app.view;

import android.view.View;
import android.widget.FrameLayout;

/** View helpers of the splash overlay. */
public final class ViewUtils {
    /** Shows the overlay's frame above the other content before it fades. */
    public static void prepare(FrameLayout frame) {
        frame.setVisibility(View.VISIBLE);
        // bringToFront reorders the frame among its siblings, so it is drawn over them.
        frame.bringToFront();
    }
}
