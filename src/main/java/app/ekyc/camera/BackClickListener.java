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
        HelpOvalFragment f = fragment;
        // Does nothing unless the host is a BaseEkycActivity. The video is paused before going
        // back so playback stops as the screen leaves.
        if (f.getHostActivity() != null && f.getHostActivity() instanceof BaseEkycActivity) {
            if (f.helpVideo != null) {
                f.helpVideo.pause();
            }
            ((BaseEkycActivity) f.getHostActivity()).onBackPressed();
        }
    }
}
