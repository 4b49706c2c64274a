/*
 * Copies the builder's fields a through e, in order, into spec, options, firstImage, secondImage
 * and config.
 */
package app.collect;

import androidx.camera.core.impl.InferenceLogBuilder;

/** The image-inference part of the log event, taken from its builder. */
public final class ImageRequestHolder {
    public final Object spec;
    public final Object options;
    public final Object firstImage;
    public final Object secondImage;
    public final Object config;

    /**
     * Only references are copied, taken once, so later reassignments on the builder are not seen.
     */
    public ImageRequestHolder(InferenceLogBuilder builder) {
        this.spec = builder.a;
        this.options = builder.b;
        this.firstImage = builder.c;
        this.secondImage = builder.d;
        this.config = builder.e;
    }
}
