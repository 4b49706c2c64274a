// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.tasks;

import com.google.android.gms.tasks.SuccessContinuation;

/** The Tasks success continuation under the name DelegatingWrapper implements. */
public interface TaskProvider extends SuccessContinuation<Object, Object> {
}
