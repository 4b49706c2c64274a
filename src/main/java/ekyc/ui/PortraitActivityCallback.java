package ekyc.ui;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;
import com.telviren.idg.sdk.utils.SdkDialogUtils.SdkDialogListener;

/**
 * Closing finishes VnptPortraitActivity. Retry passes its permissions array and 20190 to c0.g_2.e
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
        c0.g_2.e(activity, activity.permissions, 20190);
    }
}
