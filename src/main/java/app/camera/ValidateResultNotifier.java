/*
 * Runs on the UI thread after an Advance-mode check and passes the validateV2 message, the
 * validate result and the owner's current facing to the result callback, reaching the owner
 * through the task's listener.
 */
package app.camera;

import ai.icenter.face3d.native_lib.Utils;

import app.callback.ResultCallback;

public final class ValidateResultNotifier implements Runnable{
    public final CardValidationTask parent;
    public final Utils.MESSAGE message;
    public final boolean valid;

    public ValidateResultNotifier(final CardValidationTask parent, final Utils.MESSAGE message, final boolean valid) {
        this.parent = parent;
        this.message = message;
        this.valid = valid;
    }

    @Override
    public final void run() {
        final Camera2Fragment owner = ((Camera2Fragment)this.parent.listener.owner);
        // Without a callback the result is dropped.
        if (owner.resultCallback != null) {
            ((ResultCallback)owner.resultCallback).onResult(this.message, this.valid, owner.facing);
        }
    }
}
