/*
 * Reports guide completion to the fragment's callback when one is set, then passes the view to
 * recordClick. The callback must implement OnGuideCompleteListener.
 */
package app.ekyc.camera;

import android.view.View;

/**
 * Click listener dành cho btnUnderstand.
 */
public final class UnderstandClickListener implements View.OnClickListener {

    public final HelpOvalFragment fragment;

    public UnderstandClickListener(HelpOvalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.callback != null) {
            ((OnGuideCompleteListener) fragment.callback).onComplete();
        }
        fragment.recordClick(view);
    }
}
