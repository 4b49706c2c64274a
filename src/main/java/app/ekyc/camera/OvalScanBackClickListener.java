/*
 * Click handler for the oval scan screen's back button: the host activity handles a back press
 * first, and only after that does the fragment record the clicked view.
 */
package app.ekyc.camera;

import android.view.View;

// Simple ClickListener for navigation and back button
public final class OvalScanBackClickListener implements View.OnClickListener {
    public final OvalScanFragment owner;

    public OvalScanBackClickListener(OvalScanFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Simply navigate back
        owner.getHostActivity().onBackPressed();

        // Call button clicked handler
        owner.recordClick(view);
    }
}
