package app.ekyc.camera;

import android.view.View;

/** Click không làm gì. */
public final class NoOpClickListener implements View.OnClickListener {

    public final LoadingFragment owner;

    public NoOpClickListener(LoadingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The click is consumed with no effect.
    }
}
