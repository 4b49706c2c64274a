/*
 * Each bitmap frame is scaled to the video size, converted to planar YUV 4:2:0 and queued to an
 * AVC encoder. Each call then moves whatever encoded output is ready into the MP4 muxer, which
 * gets its track only when the codec announces its output format. The calls run in this order:
 * start, encodeFrame for each frame, finishEncoding after the last frame, then release.
 */
package encoder;

import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

import app.runtime.DispatchRunnable;

/**
 * Records the buffered frames as an H.264 MP4 file at outputPath, videoWidth x videoHeight, 15
 * frames a second. start() opens the codec and the muxer and drains the frames on a thread of its
 * own; stop() marks the last frame, after which the file is finished and the listener told.
 */
public class VideoEncoder extends ImageBuffer {
    public String outputPath;
    public int videoWidth = 480;
    public int videoHeight = 640;
    public boolean recording;
    public int frameCount;
    public MediaCodec videoCodec;
    public MediaMuxer muxer;
    /**
     * Stays -1 until the codec reports its output format, and no sample is written while it is
     * negative.
     */
    private int track = -1;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    public void start() {
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, videoWidth, videoHeight);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
            // Four bits per pixel: 480 x 640 x 4 = 1,228,800 bit/s at the default size.
            format.setInteger(MediaFormat.KEY_BIT_RATE, videoWidth * videoHeight * 4);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            videoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            videoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            videoCodec.start();
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            recording = true;
        } catch (IOException | RuntimeException e) {
            Log.e("b", "Cannot start the video encoder: " + e);
            recording = false;
        }
        // Set even when setup failed, so the draining thread still starts and takes frames, and
        // encodeFrame drops them because recording is false.
        state = 1;
        new Thread(new DispatchRunnable(8, this)).start();
    }

    public void stop() {
        state = 2;
    }

    public void reset() {
        state = 0;
        frames.clear();
    }

    public void release() {
        state = 0;
        frames.clear();
        if (videoCodec != null) {
            videoCodec.release();
            videoCodec = null;
        }
        if (muxer != null) {
            try {
                muxer.release();
            } catch (RuntimeException ignored) {
                // not started
            }
            muxer = null;
        }
        recording = false;
    }

    @Override
    public void encodeFrame(Bitmap bitmap) {
        if (!recording || videoCodec == null) return;
        // Waits up to 10,000 µs. If no input buffer is free, the frame is dropped and frameCount
        // stays as it was.
        int index = videoCodec.dequeueInputBuffer(10_000);
        if (index >= 0) {
            byte[] yuv = toI420(Bitmap.createScaledBitmap(bitmap, videoWidth, videoHeight, false));
            ByteBuffer input = videoCodec.getInputBuffer(index);
            input.clear();
            input.put(yuv);
            // Presentation time in microseconds from the frame index, so frame 15 gives 15 x
            // 1,000,000 / 15 = 1,000,000. The long literal keeps the product from overflowing an
            // int past about 2,147 frames.
            videoCodec.queueInputBuffer(index, 0, yuv.length, frameCount * 1_000_000L / 15, 0);
            frameCount++;
        }
        // Runs even for a dropped frame, freeing output buffers so that the codec keeps taking
        // input.
        drain(false);
    }

    /** Sends the end of the stream and writes what the codec still holds. */
    public void finishEncoding() {
        if (videoCodec == null) return;
        int index = videoCodec.dequeueInputBuffer(10_000);
        if (index >= 0) {
            videoCodec.queueInputBuffer(index, 0, 0, frameCount * 1_000_000L / 15, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        }
        drain(true);
    }

    private void drain(boolean untilEnd) {
        while (true) {
            int out = videoCodec.dequeueOutputBuffer(info, 10_000);
            // Comes once, before the first encoded buffer. addTrack needs this actual format, and
            // the muxer may start only after its tracks are added.
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(videoCodec.getOutputFormat());
                muxer.start();
            } else if (out >= 0) {
                ByteBuffer data = videoCodec.getOutputBuffer(out);
                // Codec-config buffers are skipped because their contents already travel in the
                // format given to addTrack, and empty buffers are skipped too.
                if (track >= 0 && info.size > 0 && (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                    muxer.writeSampleData(track, data, info);
                }
                videoCodec.releaseOutputBuffer(out, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            } else if (!untilEnd) {
                return;
            }
        }
    }

    /**
     * Writes the Y plane, then U, then V. With even sides each chroma plane holds w*h/4 samples,
     * one per 2x2 block, taken from the block's top-left pixel.
     */
    private static byte[] toI420(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] argb = new int[w * h];
        bitmap.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] yuv = new byte[w * h * 3 / 2];
        int u = w * h;
        int v = u + u / 4;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = argb[y * w + x];
                int r = (c >> 16) & 0xFF, g = (c >> 8) & 0xFF, b = c & 0xFF;
                // The coefficients are scaled by 256, with +128 to round, >> 8, then +16. White
                // gives (220 x 255 + 128) >> 8 + 16 = 235, and black gives 16.
                yuv[y * w + x] = (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16);
                if (y % 2 == 0 && x % 2 == 0) {
                    // Each chroma row's coefficients sum to zero, so any grey (r = g = b) gives
                    // 128.
                    yuv[u++] = (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128);
                    yuv[v++] = (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128);
                }
            }
        }
        return yuv;
    }
}
