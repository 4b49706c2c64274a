/*
 * Click handler for the message dialog's button: it dismisses the dialog, then ends the whole
 * process with exit status 0.
 */
package app.camera;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public ExitDialogClickListener(AlertDialog exitDialog) {
        dialog = exitDialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
        System.exit(0);
    }
}
