/*
 * Each press shows the controls and restarts their hide countdown, so repeated taps keep the
 * controls visible.
 */
package listeners;

import android.view.MotionEvent;
import android.view.View;

import app.ekyc.camera.OvalHelpFragment;

/**
 * A touch on the help video shows its player controls again; OvalHelpFragment's hide task hides
 * them 4 s later.
 */
public final class DispatchTouchListener implements View.OnTouchListener {
    public final int kind;
    public final OvalHelpFragment fragment;

    public DispatchTouchListener(int kind, OvalHelpFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a press-down counts, so a move or a lift neither shows the controls nor restarts
        // the timer.
        if (event.getAction() != MotionEvent.ACTION_DOWN) return false;
        fragment.progressLayout.setVisibility(View.VISIBLE);
        // Removing the pending hide first leaves only the latest press's 4000 ms countdown
        // running.
        fragment.handler.removeCallbacks(fragment.hideGuideTask);
        fragment.handler.postDelayed(fragment.hideGuideTask, 4000);
        // Returning true consumes the press, so the view's own touch handling never sees it.
        return true;
    }
}
