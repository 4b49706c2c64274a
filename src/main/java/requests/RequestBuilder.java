/*
 * A plain mutable holder with no logic: callers fill its public fields, and the untyped handlers
 * must be cast where they are used.
 */
package requests;

import app.collect.BufferType;
import app.collect.ImageRequestHolder;

/** Builds an inference log event: the client type and the image request, and its other handlers. */
public final class RequestBuilder {
    public BufferType clientType;
    public ImageRequestHolder imageRequest;
    public Object primaryHandler;
    public Object secondaryHandler;
    public Object quinaryHandler;
    public Object senaryHandler;
    public Object septenaryHandler;
}
