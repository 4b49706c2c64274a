// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.insets;

import android.view.WindowInsets;

/** AndroidX core's WindowInsetsCompat builder for API 29 (private there): a platform insets builder. */
public class BuilderImpl29 {
    public final WindowInsets.Builder platformBuilder = new WindowInsets.Builder();
}
