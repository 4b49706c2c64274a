// Stand-in for Play Services' wake lock wrapper (not served by any reachable registry) under the
// name that app.runtime.DispatchRunnable uses: a counted lock.
package power;

public class WakeLockHelper {
    public final Object lock = new Object();
    public String tag = "WakeLock";
    public int heldCount;

    public boolean isHeld() {
        return heldCount > 0;
    }

    public void releaseAll() {
        heldCount = 0;
    }

    public void release() {
        if (heldCount > 0) heldCount--;
    }
}
