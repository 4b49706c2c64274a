/*
 * Builds and shows the timeout dialog that Camera2Fragment.showExitDialog posts to the UI thread.
 * The cancel button is hidden, and the one visible button, relabelled with the retry string, sends
 * clicks through DialogClickListener to a TimeoutCallback tied to this task. The dialog can't be
 * dismissed with the back key or an outside tap.
 */
package app.camera;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.DialogClickListener;
import com.telviren.idg.sdk.utils.SdkDialogUtils;

public final class ShowExitDialogTask implements Runnable {

    public final Camera2Fragment fragment;

    public ShowExitDialogTask(Camera2Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context ctx = fragment.requireActivity();
        SdkDialogUtils.SdkDialogListener dialogListener = new TimeoutCallback(this);

        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    ctx,
                    R.style.EkycAlertDialogCustom
            );

            View dialogView = LayoutInflater.from(ctx)
                    .inflate(R.layout.ekyc_dialog_confirm_exit, null);

            TextView confirmBtn = dialogView.findViewById(R.id.btnYes);
            TextView cancelBtn  = dialogView.findViewById(R.id.btnNo);
            TextView messageTxt = dialogView.findViewById(R.id.tvContent);

            messageTxt.setText(
                    ctx.getString(R.string.ekyc_tv_process_reset)
            );
            cancelBtn.setVisibility(View.GONE);
            confirmBtn.setText(
                    ctx.getString(R.string.ekyc_str_retry)
            );

            confirmBtn.setOnClickListener(
                    new DialogClickListener(dialogListener)
            );

            builder.setView(dialogView);

            // dismiss any old dialog
            if (SdkDialogUtils.dialog != null) {
                SdkDialogUtils.dialog.dismiss();
            }
            // Stored in the shared SdkDialogUtils.dialog so that the next dialog shown this way
            // can dismiss this one first.
            SdkDialogUtils.dialog = builder.create();
            SdkDialogUtils.dialog.setCancelable(false);
            // A transparent window background leaves the inflated layout to define the dialog's
            // visible shape.
            SdkDialogUtils.dialog.getWindow()
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            SdkDialogUtils.dialog.show();

        } catch (Exception e) {
            // Any failure while building or showing is printed, and no dialog appears.
            e.printStackTrace();
        }
    }
}
