package requests;

import app.collect.BufferType;
import app.collect.ImageRequestHolder;

/** Builds an inference log event: the client type and the image request. */
public final class RequestBuilder {
    public BufferType clientType;
    public ImageRequestHolder imageRequest;
}
