/*
 * Handles the back button of HelpOvalFragment. When the host is a BaseEkycActivity, it pauses the
 * help video if one exists and then sends a back press to the host; otherwise the click does
 * nothing.
 */
package app.ekyc.camera;

import android.view.View;

import ekyc.ui.BaseEkycActivity;

/**
 * Click listener dành cho btnBack: dừng video rồi quay lại.
 */
public final class BackClickListener implements View.OnClickListener {

    public final HelpOvalFragment fragment;

    public BackClickListener(HelpOvalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.getHostActivity() != null && fragment.getHostActivity() instanceof BaseEkycActivity) {
            if (fragment.helpVideo != null) {
                fragment.helpVideo.pause();
            }
            fragment.getHostActivity().onBackPressed();
        }
    }
}
