// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package androidx.datastore.preferences.protobuf;

/** A shrunk unchecked exception type that AsynchronousMediaCodecBufferEnqueuer stores and DelegatingWrapper rethrows. */
public class p_2 extends RuntimeException {
    public p_2(Throwable cause) {
        super(cause);
    }
}
