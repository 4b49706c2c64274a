/*
 * A mutable holder. ImageConfig copies its two fields once, so later changes to the builder do not
 * reach that config.
 */
package app.collect;

/** Builds the image part of the image-inference log: its format and size in bytes. */
public final class ImageBuilder {
    public final int kind;
    public InferenceImageFormat format;
    public int sizeBytes;

    public ImageBuilder(int kind) {
        this.kind = kind;
    }
}
