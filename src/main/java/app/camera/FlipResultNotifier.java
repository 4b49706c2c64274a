/*
 * Forwards a flip-mode message to the owner's result callback on the UI thread, always with valid
 * set to true and with the facing read when it runs rather than when posted; without a callback
 * nothing happens.
 */
package app.camera;

import ai.icenter.face3d.native_lib.Utils;

import app.callback.ResultCallback;

public final class FlipResultNotifier implements Runnable{

    public final Camera2Fragment owner;
    public final Utils.MESSAGE message;

    public FlipResultNotifier(final Camera2Fragment owner, final Utils.MESSAGE message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run() {
        if (this.owner.resultCallback != null) {
            ((ResultCallback)this.owner.resultCallback).onResult(this.message, true, this.owner.facing);
        }
    }
}
