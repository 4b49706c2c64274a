/*
 * Lets the file-fed capture session hand images to an ImageReader. nativeGetSurface records which
 * reader owns each surface, so readerOf can map a request's target surface back to its reader.
 * write queues an image, drops the oldest beyond maxImages and fires the reader's image-available
 * event; the acquire methods take images from that queue. The queue is guarded by its own lock
 * because writes come from the camera thread.
 */
package camera.files;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The camera stand-in's ImageReader (see CameraFiles): the frames and pictures that the camera
 * stand-in writes to its surface queue here, and acquireNextImage/acquireLatestImage hand them
 * out. Robolectric's ShadowImageReader does the rest.
 */
@Implements(ImageReader.class)
public class ShadowFileImageReader extends ShadowImageReader {
    /**
     * Surface to reader, with weakly held keys, so an entry goes away once its surface is no
     * longer referenced; synchronized because both the camera thread and the app's threads use it.
     */
    private static final Map<Surface, ImageReader> readers = Collections.synchronizedMap(new WeakHashMap<>());

    @RealObject private ImageReader reader;
    private final ArrayDeque<Image> queued = new ArrayDeque<>();
    private boolean closed;

    /** The reader whose surface this is, or null for another surface (a view's). */
    static ImageReader readerOf(Surface surface) {
        return readers.get(surface);
    }

    @Override
    @Implementation
    protected Surface nativeGetSurface() {
        Surface surface = super.nativeGetSurface();
        // Registers the reader under its surface, so readerOf can find it.
        readers.put(surface, reader);
        return surface;
    }

    /** The camera wrote an image to this reader: queue it and tell the reader's listener. */
    static void write(ImageReader reader, Image image) {
        ShadowFileImageReader shadow = Shadow.extract(reader);
        synchronized (shadow.queued) {
            // After close, new images are dropped.
            if (shadow.closed) return;
            // Keeps at most maxImages queued, closing the oldest; for example, with maxImages 2
            // and two queued, the first is closed before the new one is added.
            while (shadow.queued.size() >= reader.getMaxImages()) {
                shadow.queued.removeFirst().close();
            }
            shadow.queued.addLast(image);
        }
        // Calls ImageReader's static native-event entry point with a weak reference to the reader,
        // so its OnImageAvailableListener runs as it would for a real frame.
        ReflectionHelpers.callStaticMethod(ImageReader.class, "postEventFromNative",
                ClassParameter.from(Object.class, new WeakReference<>(reader)));
    }

    @Implementation
    protected Image acquireNextImage() {
        synchronized (queued) {
            // Returns the oldest image, or null when the queue is empty.
            return queued.pollFirst();
        }
    }

    @Implementation
    protected Image acquireLatestImage() {
        synchronized (queued) {
            // Takes the newest image and closes every older one; an empty queue gives null.
            Image latest = queued.pollLast();
            while (!queued.isEmpty()) queued.removeFirst().close();
            return latest;
        }
    }

    boolean isClosed() {
        return closed;
    }

    @Override
    @Implementation
    protected void close() {
        synchronized (queued) {
            closed = true;
            // Clears the queue under the lock, so a write racing with close can't add to it.
            queued.clear();
        }
        super.close();
    }
}
