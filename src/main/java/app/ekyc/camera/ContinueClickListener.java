package app.ekyc.camera;

import android.view.View;

import callbacks.ConfirmListener;

import com.telviren.idg.sdk.utils.SdkConfig;

// Continue button click listener - triggers confirmation callback
public final class ContinueClickListener implements View.OnClickListener {
    public final OvalScanFragment owner;

    public ContinueClickListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // faceCaptureListener must also be a ConfirmListener, or the cast throws.
        // With no listener, the flag stays unset and no confirmation fires. recordClick runs
        // in every case.
        if (owner.faceCaptureListener != null) {
            // Set flag that user clicked continue
            SdkConfig.continueClicked = true;

            // Trigger confirmation callback
            ((ConfirmListener) owner.faceCaptureListener).onConfirm("");
        }

        owner.recordClick(view);
    }
}
