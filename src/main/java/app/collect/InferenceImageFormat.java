/*
 * The order of the constants fixes their ordinals, with UNKNOWN_FORMAT at 0. Reordering them
 * changes every value.
 */
package app.collect;

/** The image formats of the image-inference log. */
public enum InferenceImageFormat {
    UNKNOWN_FORMAT,
    NV16,
    NV21,
    YV12,
    YUV_420_888,
    BITMAP
}
