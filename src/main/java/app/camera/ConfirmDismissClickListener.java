/*
 * Button handler that marks the scan completed, may notify the fragment's listener, and then
 * dismisses the fragment's alert dialog if there is one.
 */
package app.camera;

import android.view.View;

public final class ConfirmDismissClickListener implements View.OnClickListener {

    public final QrScanFragment fragment;
    public final boolean invokeCallbackOnConfirm;

    public ConfirmDismissClickListener(QrScanFragment fragment, boolean invokeCallbackOnConfirm) {
        this.fragment = fragment;
        this.invokeCallbackOnConfirm = invokeCallbackOnConfirm;
    }

    @Override
    public void onClick(View view) {
        this.fragment.scanCompleted = true;
        // onConfirm runs only when this flag is false and a listener is set. The listener must
        // implement ConfirmListener, or the cast fails.
        if (!this.invokeCallbackOnConfirm) {
            if (this.fragment.listener != null) {
                ((ConfirmListener) this.fragment.listener).onConfirm();
            }
        }
        if (this.fragment.alertDialog != null) {
            this.fragment.alertDialog.dismiss();
        }
    }

}
