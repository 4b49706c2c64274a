/*
 * Creates and shows, on the UI thread, the loading dialog held by BaseEkycActivity, which
 * ActivityRunnable kind 21 later dismisses.
 */
package dialog;

import android.app.AlertDialog;

import ekyc.ui.BaseEkycActivity;

/**
 * Shows the SDK's loading dialog on the UI thread (kind 14): the dialog built from the builder
 * becomes the activity's loadingDialog, unless the activity is already finishing.
 */
public final class LoadingDialogRunnable implements Runnable {
    public final BaseEkycActivity activity;
    public final int kind;
    public final AlertDialog.Builder builder;

    public LoadingDialogRunnable(BaseEkycActivity activity, int kind, AlertDialog.Builder builder) {
        this.activity = activity;
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public void run() {
        // Any kind but 14 does nothing, and a finishing activity gets no dialog, so nothing is
        // shown on a closing window.
        if (kind != 14 || activity.isFinishing()) {
            return;
        }
        activity.loadingDialog = builder.create();
        activity.loadingDialog.show();
    }
}
