/*
 * Returns true for every event, so the view's own touch handling and click listeners never run,
 * whatever kind is.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/** Consumes the touches on a capture screen's focus frame, so they don't reach the views below. */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;

    public TouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
