/*
 * Callback that ConfirmDismissClickListener raises when its button is pressed.
 */
package app.camera;

public interface ConfirmListener {

    void onConfirm();

}
