/*
 * Dialog click listener that finishes the activity it was built with; ErrorDialogFragment uses it
 * for OK, and a null activity makes the click do nothing.
 */
package app.camera;

import android.app.Activity;
import android.content.DialogInterface;

public final class FinishActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishActivityListener(androidx.fragment.app.FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Activity activity = this.activity;
        if (activity != null) {
            activity.finish();
        }
    }
}
