/*
 * Dialog button handler that finishes the given activity whichever button was pressed.
 * CameraPreviewFragment's permission-denied message uses it to close the screen.
 */
package app.camera;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

public final class FinishActivityClickListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public FinishActivityClickListener(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.finish();
    }

}
