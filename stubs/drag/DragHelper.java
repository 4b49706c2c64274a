// Stand-in for the piece of Material Components' bottom sheet merged into
// app.runtime.DispatchRunnable (kind 3), under the names that it uses.
package drag;

public class DragHelper {
    public int remainingSteps;

    /** One settling step; false once the view has settled. */
    public boolean continueSettling() {
        // Just counts down remainingSteps; ViewDragHelper's takes a deferCallbacks flag and moves
        // the view.
        if (remainingSteps <= 0) return false;
        remainingSteps--;
        return true;
    }
}
