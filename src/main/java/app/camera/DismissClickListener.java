/*
 * Dialog button handler tied to a fragment: pressing any button ends that fragment's host
 * activity.
 */
package app.camera;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;

    public DismissClickListener(Fragment hostFragment) {
        fragment = hostFragment;
    }

    /**
     * Any button finishes the host activity; if getActivity() gives null, nothing happens.
     */
    @Override
    public final void onClick(final DialogInterface di, final int which) {
        // The activity is looked up when the button is pressed rather than stored, so the handler
        // reflects the fragment's current attachment.
        final Activity activity = fragment.getActivity();
        if (null != activity) {
            activity.finish();
        }
    }
}
