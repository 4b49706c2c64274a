// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.lottie;

import android.content.Context;

/** Lottie's network cache provider: the app context whose cache directory holds the files. */
public class LottieFileCache {
    public final Context context;

    public LottieFileCache(Context context) {
        this.context = context;
    }
}
