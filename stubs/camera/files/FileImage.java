// Part of the camera stand-in (see CameraFiles): an image that the stand-in puts into an
// ImageReader, a JPEG still (one plane of JPEG bytes) or a YUV_420_888 frame (three planes).
package camera.files;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.media.Image;

import java.nio.ByteBuffer;

public final class FileImage extends Image {
    private final int format;
    private final int width;
    private final int height;
    private final long timestamp;
    private final Plane[] planes;

    public FileImage(Bitmap frame, int format, long timestamp) {
        this.format = format;
        this.width = frame.getWidth();
        this.height = frame.getHeight();
        this.timestamp = timestamp;
        if (format == ImageFormat.JPEG) {
            planes = new Plane[] {new FilePlane(CameraFiles.jpeg(frame), 0, 0)};
        } else {
            byte[][] yuv = CameraFiles.yuvPlanes(frame);
            int chromaRow = (width + 1) / 2;
            planes = new Plane[] {new FilePlane(yuv[0], width, 1), new FilePlane(yuv[1], chromaRow, 1), new FilePlane(yuv[2], chromaRow, 1)};
        }
        mIsImageValid = true;
    }

    /**
     * Format, size and timestamp stay readable after close here, where the platform's ImageReader
     * images throw IllegalStateException.
     */
    @Override
    public int getFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTransform() {
        return 0;
    }

    @Override
    public int getScalingMode() {
        return 0;
    }

    @Override
    public Plane[] getPlanes() {
        throwISEIfImageIsInvalid();
        return planes;
    }

    @Override
    public void close() {
        // Only marks the image closed; an ImageReader's image also goes back to its reader,
        // freeing one of its maxImages slots.
        mIsImageValid = false;
    }

    public boolean isClosed() {
        return !mIsImageValid;
    }

    private static final class FilePlane extends Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        FilePlane(byte[] bytes, int rowStride, int pixelStride) {
            this.buffer = ByteBuffer.wrap(bytes);
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }
}
