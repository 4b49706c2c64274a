/*
 * Holds the state shared by the code that adds frames and the thread that takes them, while
 * subclasses supply encodeFrame.
 */
package encoder;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Frames waiting to be recorded. state: 0 idle, 1 recording (frames are taken), 2 the last frame
 * has been added. app.runtime.DispatchRunnable kind 8 drains the frames into encodeFrame.
 */
public abstract class ImageBuffer {
    /**
     * Volatile because one thread writes it and the draining thread reads it.
     */
    public volatile int state;
    /**
     * Synchronized so two threads can add and take frames without corrupting the list.
     */
    public final List frames = Collections.synchronizedList(new ArrayList());
    public EncoderListener listener;

    public abstract void encodeFrame(Bitmap bitmap);
}
