/*
 * Runs one of two UI-thread tasks chosen by kind, casting payload to the activity that task needs.
 * A payload of the wrong type throws ClassCastException, and any other kind does nothing.
 */
package common;

import com.telviren.idg.sdk.activity.VnptPortraitActivity;

import ekyc.ui.BaseEkycActivity;

/**
 * The SDK activities' work posted to the UI thread, picked by kind: 21 closes the loading
 * dialog, 22 closes it and returns the portrait screen's result once its server checks are done.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final Object payload;

    public ActivityRunnable(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (kind) {
            case 21:
                BaseEkycActivity activity = (BaseEkycActivity) payload;
                // Dismisses only a dialog that exists and is still showing, so running this twice
                // does no harm.
                if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                    activity.loadingDialog.dismiss();
                }
                break;
            case 22:
                VnptPortraitActivity portraitActivity = (VnptPortraitActivity) payload;
                // The dialog closes before the result check runs.
                portraitActivity.dismissDialog();
                VnptPortraitActivity.validateFinalResult(portraitActivity);
                break;
            default:
                break;
        }
    }
}
