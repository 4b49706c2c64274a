// Stand-in for the video player that CameraSurfaceCallback's player mode drives (a player library
// that the code does not name and no registry serves under this name).
package videoplayer;

public interface SurfacePlayer {
}
