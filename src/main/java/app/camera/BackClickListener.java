/*
 * Back-button handler for QrScanFragment: it logs the click first, then calls the host's
 * onBackPressed, but only when the host is a BaseEkycActivity.
 */
package app.camera;

import android.view.View;

import ekyc.ui.BaseEkycActivity;

public final class BackClickListener implements View.OnClickListener {
    public final QrScanFragment fragment;

    public BackClickListener(QrScanFragment qrScanFragment) {
        fragment = qrScanFragment;
    }

    @Override
    public void onClick(final View view) {
        fragment.recordClick(view);
        if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseEkycActivity) {
            ((BaseEkycActivity) fragment.getActivity()).onBackPressed();
        }
    }

}
