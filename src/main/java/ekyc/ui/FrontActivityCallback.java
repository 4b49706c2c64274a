/*
 * Adapts the SDK's two-button dialog listener to one front capture activity, held in a final field
 * for the listener's lifetime.
 */
package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptFrontActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

/**
 * Closing finishes VnptFrontActivity. Retry passes its permissions array and 20190 to ActivityCompat.requestPermissions.
 */
public final class FrontActivityCallback implements SdkDialogListener
{
    public final VnptFrontActivity activity;

    public FrontActivityCallback(VnptFrontActivity frontActivity) {
        activity = frontActivity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onRetry() {
        // The activity's permissions field is read at the moment of retry, and 20190 is the
        // request code its onRequestPermissionsResult will receive.
        androidx.core.app.ActivityCompat.requestPermissions(activity, activity.permissions, 20190);
    }
}
