/*
 * Confirm-button handler for HelpCardFragment: it calls onUnderstood on the fragment's listener,
 * which must implement GuideCallback, and then logs the click.
 */
package app.camera;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {
    public final HelpCardFragment fragment;

    public FragmentClickListener(HelpCardFragment helpFragment) {
        fragment = helpFragment;
    }

    @Override
    public void onClick(final View view) {
        if (null != fragment.listener) {
            ((GuideCallback) fragment.listener).onUnderstood();
        }
        fragment.recordClick(view);
    }

}
