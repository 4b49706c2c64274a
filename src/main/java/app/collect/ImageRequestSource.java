/*
 * A single-method interface returning an ImageResult, so it can be a lambda.
 */
package app.collect;

import results.ImageResult;

/** Supplies an image-inference log event (ML Kit's internal logging, not a public API). */
public interface ImageRequestSource {
    ImageResult createImageRequest();
}
