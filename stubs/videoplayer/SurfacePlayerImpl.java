// Stand-in for the video player that CameraSurfaceCallback's player mode drives (see SurfacePlayer):
// it keeps the output surface and the position of the current item.
package videoplayer;

import android.view.Surface;

import playercore.SeekablePlayer;

public class SurfacePlayerImpl implements SurfacePlayer, SeekablePlayer {
    public Surface surface;
    public int currentIndex;
    public long positionMs;

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void seekTo(int index, long positionMs, boolean repeatingCurrentItem) {
        this.currentIndex = index;
        this.positionMs = positionMs;
    }
}
