/*
 * Handles the confirm click of a custom SDK dialog; it uses SdkDialogUtils' shared dialog field
 * and its package-private positive call, so it must stay in that package.
 */
package com.telviren.idg.sdk.utils;

import android.view.View;

/** The confirm button of a custom SDK dialog: closes it and gives the listener its positive call. */
public final class DialogClickListener implements View.OnClickListener {

    public final SdkDialogUtils.SdkDialogListener listener;

    public DialogClickListener(SdkDialogUtils.SdkDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (SdkDialogUtils.dialog != null) SdkDialogUtils.dialog.dismiss();
        SdkDialogUtils.positive(listener);
    }
}
