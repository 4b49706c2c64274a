// Stand-in for the seek part of the video player that CameraSurfaceCallback drives (see
// videoplayer.SurfacePlayer).
package playercore;

public interface SeekablePlayer {
    void seekTo(int index, long positionMs, boolean repeatingCurrentItem);
}
