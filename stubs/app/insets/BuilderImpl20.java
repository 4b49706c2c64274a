// Stand-in for a piece of a library merged into app.cache.DelegatingWrapper; only the members it uses.
package app.insets;

import android.view.WindowInsets;

/** AndroidX core's WindowInsetsCompat builder below API 29 (private there): the insets it will build. */
public class BuilderImpl20 {
    public WindowInsets insets;
}
