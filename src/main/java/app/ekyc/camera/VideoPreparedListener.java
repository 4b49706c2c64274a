/*
 * Starts the fragment's progress and guide timers whenever the guide video is prepared; mode 0
 * plays once and mode 1 loops.
 */
package app.ekyc.camera;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final OvalHelpFragment fragment;

    public VideoPreparedListener(OvalHelpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                OvalHelpFragment.startProgressTimers(this.fragment);
                // Mode 0 is attached in onCreateView, and mode 1 after the video first completes.
                mp.setLooping(false);
                break;
            default:
                mp.setLooping(true);
                OvalHelpFragment.startProgressTimers(this.fragment);
        }

    }
}
