/*
 * A StateHandler for a disabled state, whose initializeState always reports false.
 */
package app.runtime;

public final class DisabledStateHandler extends StateHandler {
    public DisabledStateHandler(AppController appController) {
        super(appController);
    }

    @Override
    public final boolean initializeState() {
        return false;
    }
}
