/*
 * Forwards the SDK dialog's buttons to the OCR activity it was built with, keeping it in a final
 * field.
 */
package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptOcrActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

/**
 * Closing finishes VnptOcrActivity. Retry passes its cameraPermissions array and 20190 to
 * ActivityCompat.requestPermissions.
 */
public final class OcrActivityCallback implements SdkDialogListener
{
    public final VnptOcrActivity activity;

    public OcrActivityCallback(VnptOcrActivity ocrActivity) {
        activity = ocrActivity;
    }

    @Override
    public final void onClose() {
        activity.finish();
    }

    @Override
    public final void onRetry() {
        // The outcome of this request reaches the activity's onRequestPermissionsResult with code
        // 20190, and the array is read when retry is pressed.
        androidx.core.app.ActivityCompat.requestPermissions(activity, activity.cameraPermissions, 20190);
    }
}
