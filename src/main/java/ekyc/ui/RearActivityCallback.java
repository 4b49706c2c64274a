/*
 * Routes a dialog's buttons to one rear capture activity: close finishes it, and retry asks again
 * for its cameraPermissions with request code 20210, which the activity's
 * onRequestPermissionsResult then receives.
 */
package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptRearActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

public final class RearActivityCallback implements SdkDialogListener
{
    public final VnptRearActivity activity;

    public RearActivityCallback(VnptRearActivity rearActivity) {
        activity = rearActivity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onRetry() {
        androidx.core.app.ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 20210);
    }
}
