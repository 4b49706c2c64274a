/*
 * Handles the timeout dialog built by ShowExitDialogTask. onTimeout drops the fragment's captured
 * images and reports TIME_EXCEED with false and the fragment's facing to its result callback;
 * onCancelled does nothing.
 */
package app.camera;

import ai.icenter.face3d.native_lib.Utils;

import com.telviren.idg.sdk.utils.SdkDialogUtils;

import app.callback.ResultCallback;
import ekyc.ui.BaseEkycActivity;

public final class TimeoutCallback implements SdkDialogUtils.SdkDialogListener {

    public final ShowExitDialogTask owner;

    public TimeoutCallback(ShowExitDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onCancelled() {
        // no-op
    }

    @Override
    public void onTimeout() {
        ShowExitDialogTask holder = this.owner;

        if (holder.fragment.capturedImages != null) {
            holder.fragment.capturedImages.clear();
        }

        // Skipped once onDestroyView has cleared resultCallback.
        if (holder.fragment.resultCallback != null) {
            BaseEkycActivity activity = holder.fragment.resultCallback;
            ((ResultCallback) activity).onResult(
                    Utils.MESSAGE.TIME_EXCEED,
                    false,
                    holder.fragment.facing
            );
        }
    }
}
