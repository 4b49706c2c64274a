/*
 * One thread-safe boolean, false at the start, that threads can share without locking.
 */
package app.tracking;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set by DispatchingObserver (kind 2) when the watched content changed. */
public class ChangeFlag {
    public final AtomicBoolean changed = new AtomicBoolean();
}
