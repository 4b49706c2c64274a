/*
 * Connects the SDK dialog's close and retry choices to a single identity activity, which the
 * listener keeps until it is discarded.
 */
package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptIdentityActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

/**
 * Closing finishes VnptIdentityActivity. Retry passes its permissions array and 20190 to ActivityCompat.requestPermissions
 * again.
 */
public final class IdentityActivityCallback implements SdkDialogListener
{
    public final VnptIdentityActivity activity;

    public IdentityActivityCallback(VnptIdentityActivity identityActivity) {
        activity = identityActivity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onRetry() {
        // cameraPermissions is taken from the activity when retry is pressed; the answer comes
        // back to that activity's onRequestPermissionsResult tagged 20190.
        androidx.core.app.ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 20190);
    }
}
