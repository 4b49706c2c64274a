package app.ekyc.camera;

import android.app.Activity;
import android.view.View;

// Simple ClickListener for navigation and back button
public final class OvalScanBackClickListener implements View.OnClickListener {
    public final OvalScanFragment owner;

    public OvalScanBackClickListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        OvalScanFragment fragment = this.owner;
        Activity activity = fragment.getHostActivity();

        // Simply navigate back
        activity.onBackPressed();

        // Call button clicked handler
        fragment.onButtonClicked(view);
    }
}
