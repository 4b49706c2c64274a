// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.codec;

import android.os.Bundle;
import androidx.media3.decoder.CryptoInfo;

/** Media3 ExoPlayer's MediaCodecBufferEnqueuer (package-private there, and ExoPlayer is not in the build). */
public interface MediaCodecBufferEnqueuer {
    void start();

    void flush();

    void shutdown();

    void waitUntilQueueingComplete() throws InterruptedException;

    void maybeThrowException();

    void queueInputBuffer(int index, int size, int flags, long presentationTimeUs);

    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);

    void setParameters(Bundle bundle);
}
