/*
 * Reacts to the end of playback for the fragment's two players, chosen by mode: mode 0 is attached
 * to the VideoView, and mode 1 to the voice MediaPlayer.
 */
package app.ekyc.camera;

import android.media.MediaPlayer;
import android.view.View;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final OvalHelpFragment fragment;

    public VideoCompletionListener(OvalHelpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        switch (this.mode) {
            case 0:
                // When the video ends it enables the got-it button, restarts the video and swaps
                // in prepare mode 1, which loops.
                this.fragment.enableUnderstandButton();
                this.fragment.videoView.start();
                this.fragment.videoView.setOnPreparedListener(new VideoPreparedListener(this.fragment, 1));
                break;
            default:
                // When the voice finishes, the placeholder is hidden, the video starts, and the
                // auto bar gives way to the progress layout.
                this.fragment.placeholder.setVisibility(View.GONE);
                this.fragment.videoView.start();
                this.fragment.releaseMediaPlayer();
                this.fragment.progressLayout.setVisibility(View.VISIBLE);
                this.fragment.autoSeekBar.setVisibility(View.GONE);
        }

    }
}
