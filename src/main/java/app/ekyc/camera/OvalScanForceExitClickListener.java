package app.ekyc.camera;

import android.view.View;

/**
 * Bound to btnForceExit. L().onBackPressed() runs before R(view).
 */
public final class BackClickListener3 implements View.OnClickListener {
    public final OvalScanFragment fragment;

    public BackClickListener3(OvalScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        OvalScanFragment frag = this.fragment;
        frag.L().onBackPressed();
        frag.R(view);
    }
}
