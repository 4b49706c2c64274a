// Stand-in for the audio player plugin's player (not served by any reachable registry) under the
// names that app.runtime.DispatchRunnable kind 7 uses.
package media;

public class PlayerHandle {
    public int currentIndex;
    public int playbackState = 1;
    public boolean playing;

    public int getCurrentIndex() {
        return currentIndex;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean isPlaying() {
        return playing;
    }
}
