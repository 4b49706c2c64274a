// Stand-in for a shrunk class of Glide (a merged copy of its asset path fetchers): only the
// members that app.cache.DelegatingWrapper uses.
package com.bumptech.glide.load.data;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.os.ParcelFileDescriptor;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/** Glide's asset path fetcher: kind 0 opens the asset as a stream, any other kind as a file descriptor. */
public final class k_2 extends AssetPathFetcher<Object> {
    private final int kind;

    public k_2(AssetManager assetManager, String assetPath, int kind) {
        super(assetManager, assetPath);
        this.kind = kind;
    }

    @Override
    protected Object loadResource(AssetManager assetManager, String path) throws IOException {
        if (kind == 0) {
            return assetManager.open(path);
        }
        AssetFileDescriptor descriptor = assetManager.openFd(path);
        return descriptor.getParcelFileDescriptor();
    }

    @Override
    protected void close(Object data) throws IOException {
        ((Closeable) data).close();
    }

    @Override
    public Class getDataClass() {
        return kind == 0 ? InputStream.class : ParcelFileDescriptor.class;
    }
}
