/*
 * Force-exit click handler with the same back-then-record order as the back button, but it reaches
 * the activity through requireActivity, which throws when the fragment is detached.
 */
package app.ekyc.camera;

import android.view.View;

/**
 * Bound to btnForceExit. requireActivity().onBackPressed() runs before recordClick(view).
 */
public final class OvalScanForceExitClickListener implements View.OnClickListener {
    public final OvalScanFragment fragment;

    public OvalScanForceExitClickListener(OvalScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().onBackPressed();
        fragment.recordClick(view);
    }
}
