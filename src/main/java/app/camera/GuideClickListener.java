/*
 * Understand either switches the help screen from step one to step two in place, when skipStepOne
 * is set, or tells the listener the guide was understood; Back and Force exit defer to the hosting
 * BaseEkycActivity.
 */
package app.camera;

import android.view.View;

import com.telviren.idg.sdk.R;
import com.telviren.idg.sdk.utils.SdkConfig;

import ekyc.ui.BaseEkycActivity;

/**
 * Handles the help-screen buttons. Double clicks are ignored, and every other click reaches
 * recordClick whether or not its id matched.
 */
public final class GuideClickListener implements View.OnClickListener {

    public final HelpCardFragment fragment;

    public GuideClickListener(final HelpCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        if (!this.fragment.isDoubleClick()) {
            final int id = view.getId();
            if (id == R.id.btnUnderstand) {
                // With skipStepOne the fragment stays on screen and the listener is not called.
                if (SdkConfig.skipStepOne) {
                    this.fragment.stepOneContainer.setVisibility(View.GONE);
                    this.fragment.stepTwoContainer.setVisibility(View.VISIBLE);
                } else if (this.fragment.listener != null) {
                    ((GuideCallback) this.fragment.listener).onUnderstood();
                }
            } else if ((id == R.id.btnForceExit || id == R.id.btnBack) && this.fragment.getActivity() != null && this.fragment.getActivity() instanceof BaseEkycActivity) {
                ((BaseEkycActivity) this.fragment.getActivity()).onBackPressed();
            }
            this.fragment.recordClick(view);
        }
    }
}
