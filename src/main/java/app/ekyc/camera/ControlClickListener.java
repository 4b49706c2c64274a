/*
 * Routes clicks from the oval help screen's buttons to actions on the shared OvalHelpFragment,
 * reading and writing its public fields directly. Pause and resume swap which of the two playback
 * buttons is visible. The volume button flips the music stream between muted and a restored level.
 * Back and force-exit defer to the hosting activity, and the got-it button notifies the callback
 * and then stops both the voice player and the video.
 */
package app.ekyc.camera;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;

import com.telviren.idg.sdk.R;

import ekyc.ui.BaseEkycActivity;

public final class ControlClickListener implements View.OnClickListener {
    public final OvalHelpFragment fragment;

    public ControlClickListener(OvalHelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Checked before the view id is read, so no branch runs for a click the fragment flags as
        // a double click.
        if (this.fragment.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.imgPause) {
            this.fragment.pauseButton.setVisibility(View.GONE);
            this.fragment.resumeButton.setVisibility(View.VISIBLE);
            if (this.fragment.videoView != null && this.fragment.videoView.isPlaying()) {
                this.fragment.videoView.pause();
            }
        } else if (id == R.id.imgVolume) {
            this.fragment.audioManager = (AudioManager) this.fragment.getActivity().getSystemService(Context.AUDIO_SERVICE);
            // volumeToggleCount starts at 1, so the first tap takes the mute branch and later taps
            // alternate. On an even count the current stream volume is read and reapplied. After a
            // mute by this button that volume is 0, so the fallback of 12 is what gets restored.
            if (this.fragment.volumeToggleCount % 2 == 0) {
                this.fragment.savedVolume = this.fragment.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (this.fragment.savedVolume == 0) {
                    this.fragment.savedVolume = 12;
                }
                this.fragment.volumeButton.setImageResource(R.drawable.ic_volume);
                this.fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, this.fragment.savedVolume, 0);
            } else {
                this.fragment.volumeButton.setImageResource(R.drawable.ic_mute);
                this.fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
            }
            this.fragment.volumeToggleCount++;
        } else if (id == R.id.imgResume) {
            this.fragment.videoView.start();
            this.fragment.pauseButton.setVisibility(View.VISIBLE);
            this.fragment.resumeButton.setVisibility(View.GONE);
        } else if (id == R.id.btnForceExit || id == R.id.btnBack) {
            // Both exit buttons share one path; the header configuration in onCreateView decides
            // which of them is visible.
            if (this.fragment.getActivity() != null && (this.fragment.getActivity() instanceof BaseEkycActivity)) {
                ((BaseEkycActivity) this.fragment.getActivity()).onBackPressed();
            }
        } else if (id == R.id.btnUnderstand) {
            // callback is typed as BaseEkycActivity and cast to OvalGuideListener here, so
            // whatever is assigned must also implement that interface or the cast throws
            // ClassCastException.
            if (this.fragment.callback != null) {
                ((OvalGuideListener) this.fragment.callback).onUnderstandClicked();
            }
            if (this.fragment.guidePlayer != null) {
                this.fragment.releaseMediaPlayer();
            }
            if (this.fragment.videoView != null) {
                this.fragment.videoView.stopPlayback();
            }
        }
    }
}
