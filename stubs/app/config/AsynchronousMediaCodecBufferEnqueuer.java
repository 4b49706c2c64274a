// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.config;

import android.os.ConditionVariable;

/** Media3's asynchronous enqueuer state: the condition queueing waits on and the error it stored. */
public class AsynchronousMediaCodecBufferEnqueuer {
    public final ConditionVariable queueingCondition = new ConditionVariable(true);
    public RuntimeException pendingError;
}
