/*
 * Both fields are final and set only by the constructor, so an event never changes after it is
 * made.
 */
package results;

import requests.RequestBuilder;

/** An inference log event, from its builder and its kind. */
public final class ImageResult {
    public final RequestBuilder builder;
    public final int kind;

    public ImageResult(RequestBuilder builder, int kind) {
        this.builder = builder;
        this.kind = kind;
    }
}
