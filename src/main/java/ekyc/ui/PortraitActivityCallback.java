/*
 * Binds the SDK's dialog listener to one portrait activity so that its close and retry buttons act
 * on that screen.
 */
package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

/**
 * Closing finishes VnptPortraitActivity. Retry passes its permissions array and 20190 to ActivityCompat.requestPermissions
 * again.
 */
public final class PortraitActivityCallback implements SdkDialogListener
{
    public final VnptPortraitActivity activity;

    public PortraitActivityCallback(VnptPortraitActivity portraitActivity) {
        activity = portraitActivity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onRetry() {
        // Permissions are read from the activity at retry time; the outcome is delivered to its
        // onRequestPermissionsResult with request code 20190.
        androidx.core.app.ActivityCompat.requestPermissions(activity, activity.permissions, 20190);
    }
}
