/*
 * Handles a tap on the scan screen's back control. It records the click through the fragment, then
 * passes a back press to the host, but only when the host is a BaseEkycActivity.
 */
package app.camera;

import android.view.View;

import ekyc.ui.BaseEkycActivity;

public final class BackButtonClickListener implements View.OnClickListener {

    public final QrScanFragment fragment;

    public BackButtonClickListener(QrScanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.recordClick(view);
        if (fragment.getActivity() != null && fragment.getActivity() instanceof BaseEkycActivity) {
            ((BaseEkycActivity) fragment.getActivity()).onBackPressed();
        }
    }

}
