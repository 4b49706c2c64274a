package app.camera;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.y_2;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final y_2 fragment;

    public DismissClickListener(y_2 hostFragment) {
        fragment = hostFragment;
    }

    /**
     * Any button finishes the host activity; if f() gives null, nothing happens.
     */
    @Override
    public final void onClick(final DialogInterface di, final int which) {
        final Activity activity = fragment.f();
        if (null != activity) {
            activity.finish();
        }
    }
}
