/*
 * An immutable snapshot: the constructor copies both fields once. A null format passes through
 * unchanged, and the builder must not be null.
 */
package app.collect;

/** The image part of the image-inference log, built from an ImageBuilder. */
public final class ImageConfig {
    public final InferenceImageFormat format;
    public final int sizeBytes;

    public ImageConfig(ImageBuilder builder) {
        this.format = builder.format;
        this.sizeBytes = builder.sizeBytes;
    }
}
