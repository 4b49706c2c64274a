package app.camera;

import android.view.View;

import j.l_2;

public final class ExitDialogClickListener implements View.OnClickListener {
    public final l_2 dialog;

    public ExitDialogClickListener(l_2 exitDialog) {
        dialog = exitDialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.e();
        // System.exit ends the whole process, not just this activity, right after the dialog call.
        System.exit(0);
    }
}
