package viewcompat;

import android.view.View;

import androidx.core.view.ViewCompat;

/** AndroidX ViewCompat's elevation under the name AppUtils calls. */
public final class ViewDensityUtils {
    private ViewDensityUtils() {
    }

    public static float getElevation(View view) {
        return ViewCompat.getElevation(view);
    }
}
