/*
 * A single callback with no arguments for the end of a recording.
 */
package encoder;

/** Told when a frame recording has been written out. */
public interface EncoderListener {
    void onComplete();
}
