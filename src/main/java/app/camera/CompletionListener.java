/*
 * Media-player completion handler that signals the end of a help screen's audio. A type of 0
 * treats the fragment as a HelpCardFragment and calls onUnderstood on its listener. Any other type
 * treats it as a HelpOvalFragment and calls onComplete on its callback.
 */
package app.camera;

import android.media.MediaPlayer;

import app.ekyc.camera.HelpOvalFragment;
import app.ekyc.camera.OnGuideCompleteListener;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final BaseFragment fragment;
    public final int type;

    // @formatter:off
    public CompletionListener(final BaseFragment baseFragment, final int kind) {
        type = kind;
        fragment = baseFragment;
    }
    // @formatter:on

    @Override
    public final void onCompletion(final MediaPlayer player) {
        switch (type) {
            // The type must match the fragment's class and the listener's interface, or the casts
            // throw ClassCastException.
            case 0: {
                if (null != ((HelpCardFragment) fragment).listener) {
                    ((GuideCallback) ((HelpCardFragment) fragment).listener).onUnderstood();
                }
                break;
            }
            default: {
                if (null != ((HelpOvalFragment) fragment).callback) {
                    ((OnGuideCompleteListener) ((HelpOvalFragment) fragment).callback).onComplete();
                }
                break;
            }
        }
    }

}
