/*
 * A single-method interface, so any log part can be a lambda that returns its built object.
 */
package app.collect;

/** A part of the image-inference log that builds itself. */
public interface ImageData {
    Object build();
}
