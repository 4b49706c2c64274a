/*
 * One abstract method, so the card camera's listener can also be written as a lambda.
 */
package app.callback;

import ai.icenter.face3d.native_lib.Utils;

/** What the card camera reports to its activity: a frame check message, whether to show it, and the side. */
public interface ResultCallback {
    void onResult(Utils.MESSAGE message, boolean isShow, int index);
}
