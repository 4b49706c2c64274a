// Stand-in for the audio player plugin's player (not served by any reachable registry) under the
// names that app.runtime.DispatchRunnable kind 7 uses.
package player;

import android.os.Handler;
import android.os.Looper;

import media.PlayerHandle;

public class PlaybackMonitor {
    public PlayerHandle player;
    public int lastIndex;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void onIndexChanged() {
        if (player != null) lastIndex = player.getCurrentIndex();
    }
}
