/*
 * A self-rescheduling Runnable whose behaviour is picked by mode. Mode 0 posts a UI-thread action
 * every 4000 ms, and mode 1 copies the video position in milliseconds into both seek bars every
 * 100 ms. Each run reposts itself on the fragment's handler until onDestroyView removes it.
 */
package app.ekyc.camera;

import app.runtime.DispatchRunnable;

public final class GuideTimerTask implements Runnable {
    public final int mode;
    public final OvalHelpFragment fragment;

    public GuideTimerTask(OvalHelpFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.fragment.getActivity().runOnUiThread(new DispatchRunnable(22, this));
                this.fragment.handler.postDelayed(this, 4000);
                return;
            default:
                long duration = (long) this.fragment.videoView.getCurrentPosition();
                this.fragment.seekBar.setProgress((int) duration);
                this.fragment.autoSeekBar.setProgress((int) duration);
                this.fragment.handler.postDelayed(this, 100);
                return;
        }
    }
}
