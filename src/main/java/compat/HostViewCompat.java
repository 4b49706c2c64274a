/*
 * Marks the Flutter view important for autofill; setImportantForAutofill exists only from API 26,
 * so callers must check the version first.
 */
package compat;

import android.view.View;

import io.flutter.embedding.android.FlutterView;

/** API 26 calls on the Flutter host view. */
public final class HostViewCompat {
    private HostViewCompat() {
    }

    /** Lets autofill reach the views inside the Flutter view (a WebView's fields among them). */
    public static void configure(FlutterView view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES);
    }
}
